/*
 * Pages pay-order records as JSON: doSearch passes the JSON filter and getAll passes none. Neither
 * passes a user id, unlike the user-scoped pay-order handlers in UserAccountAction. Both set start
 * and limit on the inherited page result, let the biz object fill it, and send it through the
 * pay-order JSON factory.
 */
package cn.com.midelia.wyt.web.action.account;

import cn.com.midelia.wyt.model.alipay.biz.IWytPayOrderBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.action.jsonFactory.UserPayorderJsonFactory;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@SuppressWarnings("serial")
@Scope(value = "prototype")
@Controller
public class UserRchAction extends SysBaseAction {
	private static final long serialVersionUID = 3773556365910249107L;
	@Resource
	IWytPayOrderBiz wytPayOrderBiz;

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
		wytPayOrderBiz.getWytPayorders(this.getJson(),getPageResult());
		return this.sendJson(UserPayorderJsonFactory
				.getUserPayorderJsonString(getPageResult()));
	}

	public String getAll() {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytPayOrderBiz.getAll(getPageResult());
		return this.sendJson(UserPayorderJsonFactory
				.getUserPayorderJsonString(getPageResult()));
	}
}
