/*
 * Handles adding, deleting and updating user-to-user authority grants, a paged listing of them,
 * and a per-user lookup, returning JSON or a success response. Every action except toList reads
 * the bound wytCorpUserAuthorityByUser, so that object must be populated before the call, while
 * toList uses only the paging values. All persistence goes through the injected biz service.
 * getByUserId writes its rows by hand, while toList leaves serialisation to json-lib.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByUser;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpUserAuthorityByUserAction extends CorpBaseAction
{

	private static final long serialVersionUID = 6818312262601662101L;

	private WytCorpUserAuthorityByUser wytCorpUserAuthorityByUser;
	@Resource
	IWytCorpUserAuthorityByUserBiz wytCorpUserAuthorityByUserBiz;

	public WytCorpUserAuthorityByUser getWytCorpUserAuthorityByUser()
	{
		return wytCorpUserAuthorityByUser;
	}

	public void setWytCorpUserAuthorityByUser(
			WytCorpUserAuthorityByUser wytCorpUserAuthorityByUser)
	{
		this.wytCorpUserAuthorityByUser = wytCorpUserAuthorityByUser;
	}

	public String doAdd() throws Exception
	{
		// The grantor comes from getCurrentUser(), so any grantUser sent in the request is
		// overwritten before saving.
		getWytCorpUserAuthorityByUser().setGrantUser(getCurrentUser());
		wytCorpUserAuthorityByUserBiz.save(getWytCorpUserAuthorityByUser());
		return sendSuccess();
	}

	public String doDel() throws Exception
	{
		// Only the key of the bound object is used; its other fields are ignored.
		wytCorpUserAuthorityByUserBiz.delete(getWytCorpUserAuthorityByUser()
				.getId());
		return sendSuccess();
	}

	public String doModify() throws Exception
	{
		wytCorpUserAuthorityByUserBiz.update(getWytCorpUserAuthorityByUser());
		return sendSuccess();
	}

	public String toList() throws Exception
	{
		// Paging values from the request are copied into the page result; listPage then fills it,
		// and its list and total are read back below.
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		// A null filter is passed, so no criteria narrow the listing.
		wytCorpUserAuthorityByUserBiz.listPage(null, getPageResult());
		JsonConfig jsonConfig = new JsonConfig();
		// An empty exclude list means json-lib serialises every bean property of each row.
		jsonConfig.setExcludes(new String[] {});
		return sendJson("{totalCount:" + getPageResult().getTotalRecord()
				+ ",data:"
				+ JSONArray.fromObject(getPageResult().getList(), jsonConfig)
						.toString() + "}");
	}
	public String getByUserId() throws Exception
	{
		// Takes the user id from inside the composite key; the current user's id is passed to the
		// biz call beside it.
		Integer uid = getWytCorpUserAuthorityByUser().getId().getId();
		List<WytCorpUserAuthorityByUser> list =wytCorpUserAuthorityByUserBiz.getByUserId(getCurrentUser().getId(),uid);
		String jsonStr = "[";
		for (int i = 0; i < list.size(); i ++){
			WytCorpUserAuthorityByUser WCUABR = list.get(i);
			jsonStr += (i==0) ? "" : ","; 
			// Rows have the same shape as the role-based listing: id is the 1-based position and
			// ids carries the serialised key. The field named loginName is filled from the display
			// account.
			jsonStr += "{\"id\":"+(i+1)+","+
				"\"ids\":"+ JSONObject.fromObject(WCUABR.getId()) +","+
			    "\"wytUserByUserId\":{"+"\"loginName\":"+"\""+WCUABR.getWytUserByUserId().getDisplayAccount()+"\"},"+
			    "\"canTalk\":"+WCUABR.isCanTalk()+","+
			    "\"canChange\":"+WCUABR.isCanChange()+","+
			    "\"canView\":"+WCUABR.isCanView()+","+
			    "\"canAuth\":"+WCUABR.isCanAuth()+","+
			    "\"corpLevel\":"+WCUABR.isCorpLevel()+
			 "}";
		}
		jsonStr += "]";
		// totalCount equals the number of rows returned, as no paging applies.
		return sendJson("{totalCount:" + list.size() + ",data:"
				+ jsonStr + "}");
	}
}
