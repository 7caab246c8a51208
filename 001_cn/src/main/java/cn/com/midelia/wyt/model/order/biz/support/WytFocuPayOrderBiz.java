/*
 * Transactional Spring service for pay orders that passes each query straight to the injected
 * IWytFocuPayOrderDao, which writes its results into the PageResult the caller supplied. Saving
 * goes through saveOrUpdate, inherited from BaseBiz, and getBaseDao hands that base class the same
 * DAO. The injected DAO is the only state the class holds.
 */
package cn.com.midelia.wyt.model.order.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.order.biz.IWytFocuPayOrderBiz;
import cn.com.midelia.wyt.model.order.dao.IWytFocuPayOrderDao;
import cn.com.midelia.wyt.model.po.std.WytFocuPayOrder;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytFocuPayOrderBiz extends
		BaseBiz<WytFocuPayOrder, Integer> implements
		IWytFocuPayOrderBiz {
	@Resource
	IWytFocuPayOrderDao wytFocuPayOrderDao;

	/**
	 * Hands the injected pay-order DAO to the BaseBiz base class; savePayOrder relies on the
	 * inherited saveOrUpdate rather than calling the DAO itself.
	 */
	@Override
	public IBaseDao<WytFocuPayOrder, Integer> getBaseDao() {
		return wytFocuPayOrderDao;
	}

	@Override
	public void doSearch(String keyStr, PageResult pageResult) {
		wytFocuPayOrderDao.doSearch(keyStr, pageResult);
	}

	@Override
	public void getAll(PageResult pageResult) {
		wytFocuPayOrderDao.getAll(pageResult);
	}

	@Override
	public void getWytFocuPayorder(Integer userId, PageResult pageResult) {
		wytFocuPayOrderDao.getWytFocuPayOrder(userId, pageResult);
	}

	@Override
	public void getWytFocuPayorder(String keyStr, Integer userId, PageResult pageResult) {
		wytFocuPayOrderDao.getWytFocuPayOrder(keyStr, userId, pageResult);
	}

	@Override
	public void savePayOrder(WytFocuPayOrder wytFocuPayOrder) {
		// Whether this inserts or updates is decided by the inherited saveOrUpdate, not here.
		saveOrUpdate(wytFocuPayOrder);
	}

	@Override
	public WytFocuPayOrder getWytFocuPayOrder(String orderNo) {
		// Returns whatever the DAO's single-result query by order number gives.
		return wytFocuPayOrderDao.getWytFocuPayOrder(orderNo);
	}

}
