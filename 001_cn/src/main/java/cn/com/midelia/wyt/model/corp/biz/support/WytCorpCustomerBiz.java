/*
 * Removes a corporation's customers by building a composite key from the corp id and each user id
 * and deleting that row. The class-level @Transactional covers the whole loop. A non-numeric uid
 * throws NumberFormatException.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpCustomerBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpCustomerDao;
import cn.com.midelia.wyt.model.po.std.WytCorpCustomerId;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpCustomerBiz implements IWytCorpCustomerBiz {

	@Resource
	private IWytCorpCustomerDao wytCorpCustomerDao;
	
	@Override
	public void delCorpCustomer(Integer corpId, String[] uids) {
		for(String uid : uids){
			WytCorpCustomerId wytCorpCustomerId = new WytCorpCustomerId(corpId, Integer.valueOf(uid));
			wytCorpCustomerDao.delete(wytCorpCustomerId);
		}
	}

}
