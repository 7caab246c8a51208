/*
 * Serves the province dictionary as JSON: a paged list, add, delete, modify, a name-uniqueness
 * check and a list of all provinces of one country. Each method reads the inherited paging or json
 * values, or the bound province, passes them to IProvinceMngBiz and answers with sendJson or
 * sendSuccess. The bound province must be set before add, modify, the check or getAll runs.
 */
package cn.com.midelia.wyt.web.actions.dic;

import cn.com.midelia.wyt.model.dic.biz.IProvinceMngBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.ProvinceJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope(value="prototype")
public class ProvinceMngAction extends BaseAction {
	private static final long serialVersionUID = 2535898577398402823L;

	@Resource private IProvinceMngBiz provinceMngBiz;
	private WytBaseProvince province;
	
	public String doGetAll() throws Exception{
		// The page result is given its offset and size before listPage reads them and writes the
		// page back into it.
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		this.provinceMngBiz.listPage(this.getPageResult());
		return this.sendJson(ProvinceJsonFactory.listPage(this.getPageResult()));
	}
	public String doAdd() throws Exception{
		this.provinceMngBiz.addProvince(province);
		return this.sendSuccess();
	}
	public String doDel() throws Exception{
		// Java's split drops trailing empty entries, so "1,2," deletes ids 1 and 2.
		String[] ids = this.getJson().split(",");
		this.provinceMngBiz.delProvince(ids);
		return this.sendSuccess();
	}
	public String doModify() throws Exception{
		this.provinceMngBiz.change(province);
		return this.sendSuccess();
	}
	public String valiProvinceName() throws Exception{
		// The name comes first and the id second. False gives ProvinceJsonFactory.valiFail and
		// true gives a plain success.
		boolean isVali = provinceMngBiz.valiProvinceName(province.getProvinceName(),province.getId());
		if(!isVali){
			return sendJson(ProvinceJsonFactory.valiFail());
		}else{
			return sendSuccess();			
		}
	}
	
	public String getAll() throws Exception{
		// The result is unpaged. The country id is narrowed with intValue before the call, so
		// province and its wytBaseCountry must both be set.
		List<WytBaseProvince> list = provinceMngBiz.getAllProvince(province.getWytBaseCountry().getId().intValue());
		return this.sendJson(ProvinceJsonFactory.getAll(list));
	}
	
	public WytBaseProvince getProvince() {
		return province;
	}
	public void setProvince(WytBaseProvince province) {
		this.province = province;
	}
}
