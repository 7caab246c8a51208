/*
 * Creates, deletes, updates, pages through and looks up role-based authority records, answering
 * each request as JSON through the inherited send helpers. The record bound through the setter
 * carries every handler's input. The injected business object persists it, and the current user
 * supplies the grantor and the lookup scope.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRole;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives each container lookup its own instance, so the bound record field is not
 * shared between lookups.
 */
@Scope("prototype")
@Controller
public class WytCorpUserAuthorityByRoleAction extends CorpBaseAction{
	private static final long serialVersionUID = 3151650441736797122L;
	private WytCorpUserAuthorityByRole wytCorpUserAuthorityByRole;
	@Resource
	IWytCorpUserAuthorityByRoleBiz wytCorpUserAuthorityByRoleBiz;
	
	public WytCorpUserAuthorityByRole getWytCorpUserAuthorityByRole() {
		return wytCorpUserAuthorityByRole;
	}

	public void setWytCorpUserAuthorityByRole(
			WytCorpUserAuthorityByRole wytCorpUserAuthorityByRole) {
		this.wytCorpUserAuthorityByRole = wytCorpUserAuthorityByRole;
	}

	public String doAdd() throws Exception{
		// The grantor is always the logged-in user, replacing any grant user bound from input.
		getWytCorpUserAuthorityByRole().setGrantUser(getCurrentUser());
		wytCorpUserAuthorityByRoleBiz.save(getWytCorpUserAuthorityByRole());
		return sendSuccess();
	}
	
	public String doDel() throws Exception{
		wytCorpUserAuthorityByRoleBiz.delete(WytCorpUserAuthorityByRole.class,getWytCorpUserAuthorityByRole().getId());
		return sendSuccess();
	}
	
	public String doModify() throws Exception{
		wytCorpUserAuthorityByRoleBiz.update(getWytCorpUserAuthorityByRole());
		return sendSuccess();
	}
	
	public String toList() throws Exception{
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		this.wytCorpUserAuthorityByRoleBiz.listPage(null,getPageResult());
		JsonConfig jsonConfig = new JsonConfig();
		// An empty exclude list means every property of the page's records is serialised.
		jsonConfig.setExcludes(new String[] {});
		return sendJson("{totalCount:" + getPageResult().getTotalRecord() + ",data:"+ JSONArray.fromObject(getPageResult().getList(),jsonConfig).toString()+ "}");
	}
	
	public String getByUserId() throws Exception{
		// The inner id of the bound record's composite key selects whose authorities are listed,
		// together with the current user's id.
		Integer uid = getWytCorpUserAuthorityByRole().getId().getId();

		List<WytCorpUserAuthorityByRole> list = wytCorpUserAuthorityByRoleBiz.getByUserId(getCurrentUser().getId(),uid);
		String jsonStr = "[";
		for (int i = 0; i < list.size(); i++) {
			WytCorpUserAuthorityByRole WCUABR = list.get(i);
			// Each element is built by hand. "id" is the 1-based position and not a database key,
			// and the whole composite key goes in "ids". Two rows give
			// [{"id":1,...},{"id":2,...}], with a comma only before the second.
			jsonStr += (i == 0 ? "" : ",") + "{\"id\":" + (i+1)+ ",\"ids\":" + JSONObject.fromObject(WCUABR.getId())
			   +",\"wytCorpRole\":{\"roleName\":\"" + WCUABR.getWytCorpRole().getRoleName() + "\"},"
			   +"\"canTalk\":" + WCUABR.isCanTalk() + ","
			   +"\"canChange\":" + WCUABR.isCanChange()+","
			   +"\"canView\":" + WCUABR.isCanView() +","
			   +"\"canAuth\":" + WCUABR.isCanAuth()+","
			   +"\"corpLevel\":" + WCUABR.getWytCorpRole().isCorpLevel()+"}";
		}
		jsonStr += "]";
		// An empty result gives totalCount:0 with data [].
		return sendJson("{totalCount:" + list.size() + ",data:"+ jsonStr+ "}");
		
	}
}
