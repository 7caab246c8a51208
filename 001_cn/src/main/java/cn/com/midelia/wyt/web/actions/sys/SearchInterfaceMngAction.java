/*
 * JSON endpoints for search-interface records. It provides a paged listing through
 * SearchInterfaceJsonFactory, save, merge-based modify, deletion by comma-separated ids, and a
 * name check. Each one hands the request-bound searchInterface or ids to the injected
 * search-interface service.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.wyt.model.config.biz.IWytSearchInterfaceBiz;
import cn.com.midelia.wyt.model.po.std.WytSearchInterface;
import cn.com.midelia.wyt.web.actions.jsonfactory.SearchInterfaceJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class SearchInterfaceMngAction extends SysBaseAction {

	private static final long serialVersionUID = 7110707816833846515L;
	
	@Resource
	IWytSearchInterfaceBiz wytSearchInterfaceBiz;
	
	private WytSearchInterface searchInterface;
	
	public String listPage()throws Exception{
		this.getPageResult().setCurrent(getStart());
		this.getPageResult().setPageSize(getLimit());
		// listPage fills the page result in place, and the factory then reads it.
		wytSearchInterfaceBiz.listPage(this.getPageResult());
		return sendJson(SearchInterfaceJsonFactory.getSearchInterfaceJson(getPageResult()));
	}
	
	public String doAdd() throws Exception{
		this.wytSearchInterfaceBiz.save(searchInterface);
		return this.sendSuccess();
	}
	
	public String doDel()throws Exception{
		// For example, "2,5" gives the ids "2" and "5".
		String[] idArr = this.getJson().split(",");
		this.wytSearchInterfaceBiz.delete(idArr);
		return this.sendSuccess();
	}
	
	public String doModify() throws Exception{
		// Modify goes through merge while add uses save.
		wytSearchInterfaceBiz.merge(searchInterface);
		return sendSuccess();
	}
	
	public String doValidName()throws Exception{
		// Here true means the name is acceptable and is answered as success; false is answered as
		// failure.
		boolean isValid=wytSearchInterfaceBiz.validName(searchInterface);
		if(isValid)
			return this.sendSuccess();
		return this.sendFailure();
	}

	public WytSearchInterface getSearchInterface() {
		return searchInterface;
	}

	public void setSearchInterface(WytSearchInterface searchInterface) {
		this.searchInterface = searchInterface;
	}

}
