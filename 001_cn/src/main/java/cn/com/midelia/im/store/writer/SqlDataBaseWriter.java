/*
 * Runs SQL updates that arrive as SqlDataBase messages through an ICommonDao, flushes them, and
 * logs the statement, its parameters and the outcome at debug level. The DAO is not injected; it
 * is fetched from SpringContext on the first message and reused after that. A message that carries
 * parameters uses the parameterised executeUpdate, and one without parameters runs bare.
 */
package cn.com.midelia.im.store.writer;

import cn.com.midelia.im.cluster.database.SqlDataBase;
import cn.com.midelia.im.store.BaseWriter;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.dao.ICommonDao;

import com.hazelcast.core.Message;

import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class SqlDataBaseWriter extends BaseWriter<SqlDataBase>{
	
	ICommonDao commonDao;
	
	@Override
	protected Class<SqlDataBase> getClassType() {
		return SqlDataBase.class;
	}

	public void onMessage(Message<SqlDataBase> message) {
		// Lazy lookup: the first message pays for the bean fetch, and later messages reuse the
		// field.
		if(commonDao==null){
			commonDao = SpringContext.getInstance().getBean(ICommonDao.class);
		}
		SqlDataBase sqlDataBase = message.getMessageObject();
		String params = "";
		boolean success = false;
		try {
			if(sqlDataBase.getParameter()!=null){
				commonDao.executeUpdate(sqlDataBase.getSql(), sqlDataBase.getParameter());
				// The parameter text is built only for the log. For example, parameters 1 and "a"
				// give ",1,a", which becomes "[1,a]". An empty parameter list gives "[]", and null
				// parameters leave the text empty.
				for(Object o : sqlDataBase.getParameter()){
					params +=","+o;
				}
				params = "["+(params.isEmpty() ? "" : params.substring(1))+"]";
			}else{
				commonDao.executeUpdate(sqlDataBase.getSql());
			}
			commonDao.flushAll();
			success = true;
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
		
		if(log.isDebugEnabled()){
			log.debug("执行 [" + DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "][" + sqlDataBase.getSql() + "]"+params+" "+(success?"成功":"失败")+"!");
		}
	}

}
