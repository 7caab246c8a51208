/*
 * Reads pay banks with HQL through the inherited common DAO and tells the base class which entity
 * it serves.
 */
package cn.com.midelia.wyt.model.alipay.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.alipay.dao.IWytPayBankDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytPayBank;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 支付方式相关的服务
 */
@Repository
public class WytPayBankDao extends BaseDao<WytPayBank, Integer> implements IWytPayBankDao {

    /**
     * 获取所有的支付方式
     * 
     * @return
     */
    @Override
    public List<WytPayBank> getAllWytPayBank() {
    	return this.getCommonDao().find("from WytPayBank ");
    }

	@Override
	public WytPayBank getBankName(String bankName) {
		// Exact name match; valiBankName treats a null result as the name being free.
		return (WytPayBank) commonDao.uniqueResult("from WytPayBank where bankName=?", new Object[] { bankName });
	}

	@Override
	public void listPage(WytPayBank wytPayBank, PageResult pageResult) {
		// Lists every bank with no condition or ordering; the page is written into pageResult.
		StringBuilder hql = new StringBuilder("from WytPayBank ");
		this.getCommonDao().listPage(hql.toString(), pageResult);
		
	}

	@Override
	protected Class<WytPayBank> getEntityClass() {
		// Entity class the generic base DAO uses for its inherited operations.
		return WytPayBank.class;
	}
}
