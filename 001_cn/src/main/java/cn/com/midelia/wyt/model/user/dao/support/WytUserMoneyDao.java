/*
 * Hibernate DAO for each user's fee record, keyed by user id, whose SMS count methods read the
 * record, change it and save it again.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserMoney;
import cn.com.midelia.wyt.model.user.dao.IWytUserMoneyDao;

import org.springframework.stereotype.Repository;

/**
 * 用户费用情况
 * 
 */
@Repository
public class WytUserMoneyDao extends BaseDao<WytUserMoney, Integer> implements IWytUserMoneyDao {

	@Override
	protected Class<WytUserMoney> getEntityClass() {
		return WytUserMoney.class;
	}

	@Override
	public WytUserMoney getWytUserMoneyByUserId(Integer userId) {
		
		// Looks up the record by its userId property, not through the inherited key lookup.
		String hql = "from WytUserMoney where userId=?" ;
		return (WytUserMoney) this.commonDao
						.uniqueResult(hql, userId);
		
	}
	
	/**
	 * 扣除一条实时短信
	 */
	@Override
	public boolean deductSMSNumber(int userId){
		// Returns false and saves nothing when there is no record or the count is not positive.
		// Otherwise it takes one off and saves, for example 5 becomes 4 and the call returns true.
		WytUserMoney userMoney = this.get(userId) ;
		boolean result = false ;
		if(userMoney != null){
			int oldNumber = userMoney.getSmsNumber() ;
			if(oldNumber > 0){
				userMoney.setSmsNumber(oldNumber - 1);
				this.saveOrUpdate(userMoney) ;
				result = true ;
			}
		}
		return result ;
	}

	/**
	 * 退还一条扣除的实时短信
	 */
	@Override
	public void replyDeductSMSNumber(int userId) {
		// With no record, a new one is created for the user before the increment. Otherwise one is
		// added back, for example 4 becomes 5, and saveOrUpdate inserts or updates as needed.
		WytUserMoney userMoney = this.get(userId) ;
		if(userMoney == null){
	        userMoney = new WytUserMoney() ;
	        userMoney.setUserId(userId) ;
		}
        int oldNumber = userMoney.getSmsNumber() ;
        userMoney.setSmsNumber(oldNumber+1);
		this.saveOrUpdate(userMoney);
	}

	@Override
	public void rechargeSMSNumber(int userId, int smsNumber) {
		WytUserMoney userMoney = get(userId);
		if (userMoney == null) {
			userMoney = new WytUserMoney();
			userMoney.setUserId(userId);
		}
	}

}
