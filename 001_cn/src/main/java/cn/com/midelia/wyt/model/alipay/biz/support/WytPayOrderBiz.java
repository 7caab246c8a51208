/*
 * Spring service for payment orders that passes lookups to the order DAO, which writes paged
 * results into the given PageResult. It saves orders in two ways. A back-office recharge creates
 * an order already marked finished and credits the user's balance through the money service. A
 * payment request is recorded as waiting for payment and leaves the balance alone. getSumTotalFee
 * adds up the fees of the orders the DAO counts as paid.
 */
package cn.com.midelia.wyt.model.alipay.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.alipay.biz.IWytPayOrderBiz;
import cn.com.midelia.wyt.model.alipay.dao.IWytPayOrderDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytPayOrder;
import cn.com.midelia.wyt.model.user.biz.IWytUserMoneyBiz;

import com.alipay.util.UtilDate;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytPayOrderBiz extends BaseBiz<WytPayOrder, Integer> implements IWytPayOrderBiz {

	@Resource
	IWytPayOrderDao wytPayOrderDao;
	@Resource
	private IWytUserMoneyBiz wytUserMoneyBiz;
	
	@Override
	public IBaseDao<WytPayOrder, Integer> getBaseDao() {
		return wytPayOrderDao;
	}
	
	
	/**
	 * Matches any order whose number contains keyStr, newest first.
	 */
	@Override
	public void getWytPayorders(String keyStr, PageResult pageResult) {
		wytPayOrderDao.getWytParOrders(keyStr,pageResult);
	}



	@Override
	public void getAll(PageResult pageResult) {
		wytPayOrderDao.getAll(pageResult);
		
	}


	/**
	 * Same partial order-number match, limited to the given user's orders.
	 */
	@Override
	public void getWytPayorders(String keyStr, Integer userId, PageResult pageResult) {
		wytPayOrderDao.getWytParOrders(keyStr,userId,pageResult);
		
	}





	@Override
	public WytPayOrder getWytPayOrder(String orderNo) {
		// Exact order-number match; the number is the one stored when the order was saved.
		return wytPayOrderDao.getWytPayOrderByOrderNo(orderNo);
	}


	@Override
	public void getWytPayOrderByUserId(Integer userId, PageResult pageResult) {
		wytPayOrderDao.getWytPayOrderByUserId(userId,pageResult);
	}


	@Override
	public void saveWytPayOrder(Map<String, String> params) {
			 WytPayOrder wytPayOrder=new WytPayOrder();
			 // Every parse, save and balance update runs in this try, so a failure is rethrown and
			 // the transaction rolls back.
			 try {
				// userId, orderFee and upersonNo must all be present and numeric, or the parse
				// throws before anything is saved.
				Integer userId = Integer.parseInt(params.get("userId"));
				double orderFee = Double.parseDouble(params.get("orderFee"));
					Integer upersonNo = Integer.parseInt(params.get("upersonNo"));
					Date date = new Date();
					wytPayOrder.setUserId(userId);
					wytPayOrder.setOrderName("后台充值");
					wytPayOrder.setOrderFee(orderFee);
					// Saved as finished, so the DAO query behind getSumTotalFee counts this order
					// straight away.
					wytPayOrder.setOrderStatus("TRADE_FINISHED");
					wytPayOrder.setOrderNote(params.get("orderNote"));
					wytPayOrder.setOrderDate(date);
					// The order number is generated here, not taken from params.
					wytPayOrder.setOrderNo(UtilDate.getOrderNum());//自动生成订单订单号
					wytPayOrder.setOrderPaymethod(params.get("orderPaymethod"));
					wytPayOrder.setUpersonNo(upersonNo);
					wytPayOrder.setUdate(new Date());
					// The order is written before the balance is credited, and both share one
					// transaction, so a failed credit also drops the order.
					this.wytPayOrderDao.saveWytPayOrder(wytPayOrder);
					wytUserMoneyBiz.saveWytUserMoney(userId,orderFee);
			 } catch (Exception e) {
					throw new RuntimeException(e);
				}
		
	}


	@Override
	public void saveWytPayOrder(Map<String, String> sParaTemp,Integer userId) {
		 // Failures here are rethrown too, so a missing or non-numeric total_fee
		 // leaves no order and the caller sees the error.
		 try {
			WytPayOrder wytPayOrder = new WytPayOrder();
			// The order number is the caller's out_trade_no, which later lookups by order number
			// use.
			wytPayOrder.setOrderNo(sParaTemp.get("out_trade_no"));
			wytPayOrder.setUserId(userId);
			wytPayOrder.setOrderName(sParaTemp.get("subject"));
			wytPayOrder.setOrderFee(Double.parseDouble(sParaTemp.get("total_fee")));
			wytPayOrder.setOrderPaymethod(sParaTemp.get("paymethod"));
			wytPayOrder.setOrderDefaultBank(sParaTemp.get("defaultbank"));
			// Orders saved here start as waiting for payment and are not counted by getSumTotalFee
			// until their status becomes finished or success.
			wytPayOrder.setOrderStatus("WAIT_BUYER_PAY");
			wytPayOrder.setOrderBuyerEmail(sParaTemp.get("buyer_email"));
			wytPayOrder.setOrderNote(sParaTemp.get("body"));
			wytPayOrder.setOrderDate(new Date());
			this.wytPayOrderDao.saveWytPayOrder(wytPayOrder);
		 } catch (Exception e) {
				throw new RuntimeException(e);
			} 

	}


	@Override
	public double getSumTotalFee(Integer userId) {
		// The DAO returns only this user's orders with a finished or success status.
		List<WytPayOrder> wytPayOrders = wytPayOrderDao.wytPayOrderList(userId);
		double sum = 0;
		// A null or empty list gives a total of 0.
		if(wytPayOrders==null || wytPayOrders.size()==0){
			return sum;
		}
		// Adds each fee in turn: fees 10.5 and 20 give 30.5.
		for(int i =0;i<wytPayOrders.size();i++){
			sum = sum +wytPayOrders.get(i).getOrderFee();
		}
		return sum;
	}

}
