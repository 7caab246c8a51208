/*
 * Holds each user's money balance and SMS allowance, keyed by user id. A deposit adds to the
 * existing balance or creates a new record. An expense subtracts only when a record exists. SMS
 * deductions, their reversal and recharges are passed straight to the DAO. All methods run in the
 * class-level transaction, so the read and the write in the deposit and expense methods happen in
 * one transaction.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserMoney;
import cn.com.midelia.wyt.model.user.biz.IWytUserMoneyBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserMoneyDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>WytUserMoney</code> 数据实体操作接口实现类
 */
@Transactional
@Service
public class WytUserMoneyBiz extends BaseBiz<WytUserMoney, Integer> implements IWytUserMoneyBiz {

    @Resource
    private IWytUserMoneyDao wytUserMoneyDao;

    @Override
    public IBaseDao<WytUserMoney, Integer> getBaseDao() {
        return wytUserMoneyDao;
    }

    /**
     * 保存账户余额
     */
    @Override
    public void saveWytUserMoney(Integer userId, double money) {
        // Example: with a stored balance of 10.0 and `money` of 5.0 the saved balance is 15.0.
        // With no record, a new record for the user is saved with 5.0.
        WytUserMoney wytUserMoney = wytUserMoneyDao.selectPk(userId);
        double sum = money;
        if (wytUserMoney != null) {
            sum += wytUserMoney.getMoney();
        }
        // Same null test as above; the second check only builds the missing record, so the sum
        // already holds just `money`.
        if (wytUserMoney == null) {
            wytUserMoney = new WytUserMoney();
            wytUserMoney.setUserId(userId);
        }
        wytUserMoney.setMoney(sum);
        wytUserMoneyDao.saveOrUpdate(wytUserMoney);
    }

    /**
     * 消费
     * 
     * @param userId
     * @param money
     */
    @Override
    public void userExpend(Integer userId, double money) {
        // No record for the user means nothing is changed and no error is raised. No lower bound
        // is applied: a balance of 3.0 minus 5.0 is stored as -2.0.
        WytUserMoney wytUserMoney = wytUserMoneyDao.selectPk(userId);
        if (wytUserMoney != null) {
            double sum = wytUserMoney.getMoney() - money;
            wytUserMoney.setMoney(sum);
            wytUserMoneyDao.update(wytUserMoney);
        }
    }

    @Override
    public WytUserMoney getWytUserMoney(Integer userId) {
        // Uses the DAO's user-id query rather than `selectPk`, unlike the two balance methods
        // above.
        return wytUserMoneyDao.getWytUserMoneyByUserId(userId);
    }

    @Override
    public WytUserMoney getWytUserMoneyBySmsExtensionNumber(String smsExtensionNumber) {
        // Looks up a single record whose `smsExtensionNumber` property equals the argument.
        return wytUserMoneyDao.findUniqueByProperty("smsExtensionNumber", smsExtensionNumber);
    }

    /**
     * 扣减短信条数
     * @param userId
     * @return
     */
	@Override
	public boolean deductSMSNumber(int userId) {
		// Returns the DAO's boolean unchanged, so its meaning comes from `deductSMSNumber` in the
		// DAO.
		return wytUserMoneyDao.deductSMSNumber(userId);
	}

	/**
	 * 回退短信
	 */
	@Override
	public void replyDeductSMSNumber(int userId) {
		// Reverses one earlier deduction through the DAO; the method returns nothing.
		wytUserMoneyDao.replyDeductSMSNumber(userId);
		
	}

	@Override
	public void rechargeSMSNumber(int userId, int smsNumber) {
		wytUserMoneyDao.rechargeSMSNumber( userId,  smsNumber);
	}
}
