/*
 * Returns one page of customer service styles. The requested page number and the inherited limit
 * go to ICustomerServiceStyleBiz.getByPage, and the whole Pagination is serialized as a JSON
 * object in the success reply.
 */
package cn.com.midelia.wyt.web.actions.csm;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.csm.model.biz.ICustomerServiceStyleBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CustomerServiceStyleAction extends CorpBaseAction {
	private static final long serialVersionUID = 4450811505135628693L;
	@Resource
	private ICustomerServiceStyleBiz customerServiceStyleBiz;

	public Integer pageNo;
	
	
	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * 获取样式
	 * @return
	 * @throws Exception
	 */
	public String getStyles() throws Exception{
		Pagination page = customerServiceStyleBiz.getByPage(pageNo, getLimit());
		// JSONObject.fromObject serializes the bean properties of the Pagination, so the reply's
		// keys follow its getters.
		JSONObject r = JSONObject.fromObject(page);
		return sendSuccess(r.toString());
	}
}
