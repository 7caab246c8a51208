/*
 * Manages user-to-user authority records: a bulk grant from a comma-separated id list, delete by
 * composite key, update, paged listing and a per-user lookup, each answered as JSON. Input comes
 * from the bound record and the raw json string of the base class. The injected business object
 * persists it.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytCorpUserAuthorityByUserAction extends CorpBaseAction{
	private static final long serialVersionUID = 6818312262601662101L;
	@Resource
	IWytCorpUserAuthorityByUserBiz wytCorpUserAuthorityByUserBiz; 
	private WytCorpUserAuthorityByUser wytCorpUserAuthorityByUser;


	public WytCorpUserAuthorityByUser getWytCorpUserAuthorityByUser() {
		return wytCorpUserAuthorityByUser;
	}

	public void setWytCorpUserAuthorityByUser(
			WytCorpUserAuthorityByUser wytCorpUserAuthorityByUser) {
		this.wytCorpUserAuthorityByUser = wytCorpUserAuthorityByUser;
	}

	public String doAdd() throws Exception{
		// The raw json string must be plain comma-separated integers such as "5,9". An empty or
		// non-numeric piece, as in "5,,9", makes Integer.valueOf throw before anything is saved.
		String[] userIDArr = getJson().split(",");
		List<WytCorpUserAuthorityByUser> list = new  ArrayList<WytCorpUserAuthorityByUser>();
		for(String userIDStr : userIDArr){	
			Integer userID = Integer.valueOf(userIDStr);
			WytCorpUserAuthorityByUser wytUser = new WytCorpUserAuthorityByUser() ;
			// Each new record takes the inner id from the bound record's key and one user id from
			// the list. So "5,9" yields two records that differ only in userId. This relies on a
			// new record's key being non-null.
			wytUser.getId().setId(getWytCorpUserAuthorityByUser().getId().getId());
			wytUser.getId().setUserId(userID);
			wytUser.setGrantUser(getCurrentUser());
			list.add(wytUser);
		}
		// All the built records go to the business layer in a single save call.
		wytCorpUserAuthorityByUserBiz.save(list);
		return sendSuccess();
	}
	
	public String doDel() throws Exception{
		// Deletes by the composite key alone, whereas the role-based action also passes the entity
		// class.
		wytCorpUserAuthorityByUserBiz.delete(getWytCorpUserAuthorityByUser().getId());
		return sendSuccess();
	}
	
	public String doModify() throws Exception{
		this.wytCorpUserAuthorityByUserBiz.update(getWytCorpUserAuthorityByUser());

		return sendSuccess();
	}
	
	public String toList() throws Exception{
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		this.wytCorpUserAuthorityByUserBiz.listPage(null,getPageResult());
		JsonConfig jsonConfig = new JsonConfig();
		// An empty exclude list means every property of the page's records is serialised.
		jsonConfig.setExcludes(new String[] {});
		return sendJson("{totalCount:" + getPageResult().getTotalRecord() + ",data:"+ JSONArray.fromObject(getPageResult().getList(),jsonConfig).toString()+ "}");
	}
	
	public String getByUserId() throws Exception{
		Integer uid = getWytCorpUserAuthorityByUser().getId().getId();
		// The current user's id and the inner id of the bound key together select the records.
		List<WytCorpUserAuthorityByUser> list = this.wytCorpUserAuthorityByUserBiz.getByUserId(getCurrentUser().getId(),uid);
		String jsonStr = "[";
		for (int i = 0; i < list.size(); i++) {
			WytCorpUserAuthorityByUser WCUABR = list.get(i);
			// The layout matches the role-based lookup, except that the display account goes under
			// "loginName". Also, corpLevel is read from the record itself rather than from a role.
			jsonStr += (i == 0 ? "" : ",") + "{\"id\":" + (i+1)+ ",\"ids\":" + JSONObject.fromObject(WCUABR.getId())
			   +",\"wytUserByUserId\":{\"loginName\":\"" + WCUABR.getWytUserByUserId().getDisplayAccount() + "\"},"
			   +"\"canTalk\":" + WCUABR.isCanTalk() + ","
			   +"\"canChange\":" + WCUABR.isCanChange()+","
			   +"\"canView\":" + WCUABR.isCanView() +","
			   +"\"canAuth\":" + WCUABR.isCanAuth()+","
			   +"\"corpLevel\":" + WCUABR.isCorpLevel()+"}";
		}
		jsonStr += "]";
		return sendJson("{totalCount:" + list.size() + ",data:"+ jsonStr+ "}");
		
	}
}
