/*
 * Pages cost records as JSON using the inherited page result. Each handler sets start and limit,
 * has the biz object fill the page, and sends it through the cost JSON factory. doSearch and
 * getAll pass no user id, with and without the JSON filter. doCostSearch and getUserCost do the
 * same but are limited to wytUser's id.
 */
package cn.com.midelia.wyt.web.action.account;

import cn.com.midelia.wyt.model.order.biz.IWytFocuPayOrderBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.action.jsonFactory.UserCostPayorderJsonFactory;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope(value = "prototype")
@Controller
public class UserCostAction extends SysBaseAction {
	private static final long serialVersionUID = 3773556365910249107L;
	@Resource
	IWytFocuPayOrderBiz wytFocuPayOrderBiz;

	private WytUser wytUser;

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public String doSearch() {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytFocuPayOrderBiz.doSearch(this.getJson(),getPageResult());
		return this.sendJson(UserCostPayorderJsonFactory
				.getUserCostPayorderJsonString(getPageResult()));
	}

	public String getAll() {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytFocuPayOrderBiz.getAll(getPageResult());
		return this.sendJson(UserCostPayorderJsonFactory
				.getUserCostPayorderJsonString(getPageResult()));
	}
	
	/**
	 * Needs wytUser to be set; a null wytUser throws NullPointerException before any query runs.
	 */
	public String doCostSearch() {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());;
		wytFocuPayOrderBiz.getWytFocuPayorder(this.getJson(),wytUser.getId(),getPageResult());
		return this.sendJson(UserCostPayorderJsonFactory
				.getUserCostPayorderJsonString(getPageResult()));
	}
	public String getUserCost() {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());;
		wytFocuPayOrderBiz.getWytFocuPayorder(wytUser.getId(),getPageResult());
		return this.sendJson(UserCostPayorderJsonFactory
				.getUserCostPayorderJsonString(getPageResult()));
	}
}
