/*
 * Runs HQL queries on payment orders through the inherited common DAO. The paged queries write
 * their results into the given PageResult, and most list newest first. Other methods look up one
 * order by its number, save an order, and return a user's paid orders for the fee total.
 */
package cn.com.midelia.wyt.model.alipay.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.alipay.dao.IWytPayOrderDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytPayOrder;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 订单相关的服务
 */
@Repository
public class WytPayOrderDao extends BaseDao<WytPayOrder, Integer> implements IWytPayOrderDao {

	
	@Override
	public void getAll(PageResult pageResult) {
		// Every order, newest first.
		String hql = " from  WytPayOrder order By orderDate desc ";
		commonDao.listPage(hql, pageResult);

	}

	@Override
	protected Class<WytPayOrder> getEntityClass() {
		return WytPayOrder.class;
	}


	@Override
	public void getWytParOrders(final String keyStr, final PageResult pageResult) {
		List<Object> params = new ArrayList<Object>();
		// keyStr is wrapped in % so that it matches anywhere in the number: "A12" matches "XA123".
		// A null keyStr becomes the text "%null%".
		params.add("%" + keyStr + "%");
		StringBuilder hql =new StringBuilder(" from WytPayOrder order where order.orderNo like ? order by order.orderDate desc ");
		 commonDao.listPage(hql.toString(),pageResult,params);
		
	}

	@Override
	public void getWytParOrders(String keyStr, Integer userId, PageResult pageResult) {
		List<Object> params = new ArrayList<Object>();
		params.add("%" + keyStr + "%");
		// The user id is written into the query text, while the order-number pattern is bound as a
		// parameter.
		StringBuilder hql =new StringBuilder("from WytPayOrder order where order.orderNo like ? and order.userId=").append(userId).append(" order by order.orderDate desc ");
		commonDao.listPage(hql.toString(),pageResult,params);
		
	}


	@Override
	public void getWytPayOrderByUserId(Integer userId, PageResult pageResult) {
		List<Object> params = new ArrayList<Object>();
		params.add(userId);
		// Here the user id is bound as a parameter, newest first.
		String hql="from WytPayOrder order where order.userId=? order By order.orderDate desc ";
		commonDao.listPage(hql, pageResult,params);
		
	}

	@Override
	public WytPayOrder getWytPayOrderByOrderNo(String orderNo) {
		String hql="from WytPayOrder where orderNo=?";
		return (WytPayOrder) commonDao.uniqueResult(hql, new Object[]{orderNo});
	}

	@Override
	public void saveWytPayOrder(WytPayOrder wytPayOrder) {
		// saveOrUpdate inserts a new order or updates one that is already persistent.
		commonDao.saveOrUpdate(wytPayOrder);
		
	}

	@Override
	public List<WytPayOrder> wytPayOrderList(Integer userId) {
		// Only TRADE_FINISHED and TRADE_SUCCESS orders are returned, so orders still waiting for
		// payment stay out of the fee total.
		StringBuilder hql = new StringBuilder("from WytPayOrder where (orderStatus='TRADE_FINISHED' OR orderStatus='TRADE_SUCCESS') and userId=").append(userId);
		return commonDao.find(hql.toString());
	}

}
