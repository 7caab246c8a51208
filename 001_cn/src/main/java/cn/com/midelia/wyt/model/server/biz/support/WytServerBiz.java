/*
 * Server business service that delegates storage to the injected IWytServerDao. The two uniqueness
 * checks each fetch the record holding the code or name. They pass it, with the id being edited,
 * to one shared rule in compare. Reads run without a transaction, while deletion requires one.
 */
package cn.com.midelia.wyt.model.server.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytServer;
import cn.com.midelia.wyt.model.server.biz.IWytServerBiz;
import cn.com.midelia.wyt.model.server.dao.IWytServerDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytServerBiz extends BaseBiz<WytServer, Integer> implements
		IWytServerBiz {

	@Resource
	private IWytServerDao wytServerDao;

	@Override
	public IBaseDao<WytServer, Integer> getBaseDao() {
		return this.wytServerDao;
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytServer> loadAll() {
		return wytServerDao.select();
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isSCodeExists(Integer sid, String code) {
		WytServer server = this.wytServerDao.getByCode(code);
		return compare(server, sid);
	}

	/**
	 * 功能：统一比较两个对象;
	 * 
	 * @param server
	 * @param sid
	 * @return 存在返回true, 否则返回false
	 */
	private boolean compare(WytServer server, Integer sid) {
		// Example: editing server 5 while the code belongs to server 5 gives false, and to server
		// 7 gives true. With a null sid any holder gives true, and no holder always gives false.
		if (server == null) {
			return false;
		}
		// 新增情况下
		if (sid == null) {
			return true;
		}
		// 修改的是同一条记录
		else if (sid.equals(server.getId())) {
			return false;
		}
		// 否则说明已经存在其他的同编码的记录
		else {
			return true;
		}
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isSNameExists(Integer sid, String name) {
		WytServer server = this.wytServerDao.getByName(name);
		return compare(server, sid);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteByCode(String code) {
		WytServer server = this.wytServerDao.getByCode(code);
		// A code with no matching server is a no-op rather than an error.
		if (server != null) {
			this.wytServerDao.delete(server.getId());
		}
	}

}
