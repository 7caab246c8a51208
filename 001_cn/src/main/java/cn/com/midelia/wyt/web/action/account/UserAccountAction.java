/*
 * Serves account screens as JSON: it lists pay banks, pages user accounts and a user's pay orders,
 * and saves a pay order. Each paged handler copies the start and limit into the inherited page
 * result, has a biz object fill that same page result, and sends it through a JSON factory. The
 * handlers read wytUser, wytPayOrder, uperson and amount from fields set through the setters. They
 * throw NullPointerException where wytUser or wytPayOrder is null.
 */
package cn.com.midelia.wyt.web.action.account;

import cn.com.midelia.wyt.model.account.biz.IWytUserAccountBiz;
import cn.com.midelia.wyt.model.alipay.biz.IWytPayBankBiz;
import cn.com.midelia.wyt.model.alipay.biz.IWytPayOrderBiz;
import cn.com.midelia.wyt.model.po.std.WytPayBank;
import cn.com.midelia.wyt.model.po.std.WytPayOrder;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.action.jsonFactory.PayBankJsonFactory;
import cn.com.midelia.wyt.web.action.jsonFactory.UserAccJsonFactory;
import cn.com.midelia.wyt.web.action.jsonFactory.UserPayorderJsonFactory;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives a new instance each time the container supplies one, so these per-call
 * fields are not shared between those instances.
 */
@SuppressWarnings("serial")
@Scope(value="prototype")
@Controller
public class UserAccountAction extends SysBaseAction {

	private static final long serialVersionUID = 1L;

	@Resource
	private IWytUserAccountBiz wytUserAccountBiz;

	@Resource
	private IWytPayOrderBiz wytPayOrderBiz;

	@Resource
	IWytPayBankBiz wytPayBankBiz;
	
	private WytPayOrder wytPayOrder;
	private WytUser wytUser;
	private Integer uperson;
	private double amount;

	public WytPayOrder getWytPayOrder() {
		return wytPayOrder;
	}
	
	public String getAllPaybank(){
		List<WytPayBank> list = wytPayBankBiz.getAllWytPayBank();
		return sendJson(PayBankJsonFactory.getAll(list));
	}

	public void setWytPayOrder(WytPayOrder wytPayOrder) {
		this.wytPayOrder = wytPayOrder;
	}

	public Integer getUperson() {
		return uperson;
	}

	public void setUperson(Integer uperson) {
		this.uperson = uperson;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}
	

	/**
	 * This pages the same way as getPayOrders but also passes the JSON filter from getJson, so the
	 * search is narrowed by both the filter and the user's id.
	 */
	public String doSearchPayorder() {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytPayOrderBiz.getWytPayorders(this.getJson(), wytUser.getId(),getPageResult());
		return this.sendJson(UserPayorderJsonFactory.getUserPayorderJsonString(getPageResult()));
	}
	
	public String getPayOrders() {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytPayOrderBiz.getWytPayOrderByUserId(wytUser.getId(),getPageResult());
		return this.sendJson(UserPayorderJsonFactory.getUserPayorderJsonString(getPageResult()));
	}

	public String doSearch() {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytUserAccountBiz.getUserAccounts(this.getJson(), getPageResult());
		return this.sendJson(UserAccJsonFactory.getUserJsonString(getPageResult()));
	}



	/**
	 * Saves a pay order from a string map rather than from the bound entity. String.valueOf turns
	 * an amount of 12.5 into "12.5", an unset amount into "0.0", and a null uperson into "null".
	 * It replies with sendSuccess without checking any result from the save.
	 */
	public String updateUserAccount() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", String.valueOf(wytUser.getId()));
		params.put("orderFee", String.valueOf(amount));
		params.put("upersonNo", String.valueOf(uperson));
		params.put("orderPaymethod", wytPayOrder.getOrderPaymethod());
		params.put("orderNote", wytPayOrder.getOrderNote());
		wytPayOrderBiz.saveWytPayOrder(params);
		
		return sendSuccess();
	}

	public String getUserAccounts() {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());;
		// A failure in listPage is only printed; the JSON is still sent from whatever state the
		// page result is in.
		try {
			// Passes null as the first argument, so unlike doSearch no filter is given.
			wytUserAccountBiz.listPage(null, getPageResult());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return this.sendJson(UserAccJsonFactory
				.getUserJsonString(getPageResult()));
	}
}
