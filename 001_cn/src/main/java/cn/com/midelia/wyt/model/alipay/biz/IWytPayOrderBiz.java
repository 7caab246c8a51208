package cn.com.midelia.wyt.model.alipay.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytPayOrder;

import java.util.Map;

/**
 * 订单
 */
public interface IWytPayOrderBiz extends IBaseBiz<WytPayOrder, Integer> {
	/**
	 * 根据订单号查询订单
	 * @param keyStr
	 * @param pageResult
	 */
	public void getWytPayorders(String keyStr, PageResult pageResult);
	/**
	 * 所有
	 * @param pageResult
	 */
	void getAll(PageResult pageResult);
	/**
	 * 根据条件获取订单
	 * @param keyStr
	 * @param userId
	 * @param pageResult
	 */
	void getWytPayorders(String keyStr, Integer userId,
			PageResult pageResult);
	/**
	 * 根据userId获取订单
	 * @param userId
	 * @param pageResult
	 */
	void getWytPayOrderByUserId(Integer userId, PageResult pageResult);
	/**
	 * 根据支付参数保存订单
	 * 
	 * @param params
	 * @param userId
	 */
	void saveWytPayOrder(Map<String, String> params,Integer userId);
	/**
	 * 后台充值保存订单
	 * @param params
	 */
	void saveWytPayOrder(Map<String, String> params);
	/**
	 * 根据订单号获取订单
	 * @param no
	 * @return
	 */
	WytPayOrder getWytPayOrder(String no);
	
	/**
	 * 获取总订单金额
	 * @param userId
	 */
	double getSumTotalFee(Integer userId);
	
	
	
}
