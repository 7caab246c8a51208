package cn.com.midelia.wyt.model.alipay.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytPayOrder;

import java.util.List;

/**
 * 订单
 */
public interface IWytPayOrderDao extends IBaseDao<WytPayOrder, Integer> {

	
	
//根据条件查询订单列表
	public void getWytParOrders(final String keyStr,final PageResult pageResult);
//全部查询订单列表	
	public void getAll(PageResult pageResult);
//根据条件查询用户订单列表	
	public void getWytParOrders(String keyStr, Integer userId, PageResult pageResult);
//查询用户订单
	public void getWytPayOrderByUserId(final Integer userId, final PageResult pageResult);
//	根据订单号查询
	public WytPayOrder getWytPayOrderByOrderNo(String ordeNo);

	
	/**
	 * 支付宝支付后保存的订单对象
	 * @param wytPayOrder
	 */
	public void saveWytPayOrder(WytPayOrder wytPayOrder);
	
	/**
	 * 获取所有已经交易的订单
	 * @return
	 */
	public List<WytPayOrder> wytPayOrderList(Integer userId);

}
