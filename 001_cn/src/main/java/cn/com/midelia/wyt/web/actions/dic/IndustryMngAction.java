/*
 * Serves the industry dictionary as JSON: a paged list, add, delete by comma-separated ids, modify
 * and a name check. Each method sends the inherited paging or json values, or the bound
 * wytBaseIndustry, to IWytBaseIndustryBiz and answers with sendJson or sendSuccess. The bean is
 * prototype-scoped, so the bound entity belongs to one action instance.
 */
package cn.com.midelia.wyt.web.actions.dic;

import cn.com.midelia.wyt.model.dic.biz.IWytBaseIndustryBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.IndustryJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope(value="prototype")
public class IndustryMngAction extends BaseAction{
	private static final long serialVersionUID = 1L;
	@Resource
	private IWytBaseIndustryBiz wytBaseIndustryBiz;
	private WytBaseIndustry wytBaseIndustry;
	
	public WytBaseIndustry getWytBaseIndustry() {
		return wytBaseIndustry;
	}
	public void setWytBaseIndustry(WytBaseIndustry wytBaseIndustry) {
		this.wytBaseIndustry = wytBaseIndustry;
	}
	public String doGetAll() throws Exception{
		// The offset and size are set on the shared page result first, because listPage fills that
		// object and getListPageJson serialises it.
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		this.wytBaseIndustryBiz.listPage(this.getPageResult());
		return this.sendJson(IndustryJsonFactory.getListPageJson(this.getPageResult()));
	}
	public String doAdd() throws Exception{
		this.wytBaseIndustryBiz.addIndustry(this.wytBaseIndustry);
		return this.sendSuccess();
	}
	public String doDel() throws Exception{
		// "2,5" gives ids 2 and 5; an empty json string gives one empty id.
		String[] ids = this.getJson().split(",");
		this.wytBaseIndustryBiz.delIndustry(ids);
		return this.sendSuccess();
	}
	public String doModify() throws Exception{
		this.wytBaseIndustryBiz.modifyIndustry(this.wytBaseIndustry);
		return this.sendSuccess();
	}
	/**
	 * 行业名   验证
	 * @return
	 * @throws Exception
	 */
	public String validIndsName() throws Exception{
		// The argument order here is id then name, the reverse of the city, country and province
		// checks. A failed check gets a literal {"success":false} body rather than one built by a
		// factory.
		if(!this.wytBaseIndustryBiz.validIndustryName(this.wytBaseIndustry.getId(), this.wytBaseIndustry.getIndustryName())){
			return this.sendJson("{\"success\":false}");
		}
		return this.sendSuccess();
	}
}
