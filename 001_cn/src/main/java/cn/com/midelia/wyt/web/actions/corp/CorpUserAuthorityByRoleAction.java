/*
 * Serves one user's role-based authority rows as JSON for a grid. getByUserId reads the user id
 * from the composite key of the bound wytCorpUserAuthorityByRole, so that object and its key must
 * be set before the call. The biz layer loads the rows, and the action builds the JSON array by
 * hand.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRole;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpUserAuthorityByRoleAction extends CorpBaseAction
{
	private static final long serialVersionUID = 1L;

	@Resource
	private IWytCorpUserAuthorityByRoleBiz wytCorpUserAuthorityByRoleBiz;
	
	private WytCorpUserAuthorityByRole wytCorpUserAuthorityByRole;

	public WytCorpUserAuthorityByRole getWytCorpUserAuthorityByRole()
	{
		return wytCorpUserAuthorityByRole;
	}

	public void setWytCorpUserAuthorityByRole(
			WytCorpUserAuthorityByRole wytCorpUserAuthorityByRole)
	{
		this.wytCorpUserAuthorityByRole = wytCorpUserAuthorityByRole;
	}
	
	public String getByUserId() throws Exception
	{
		// The id is a composite key, and its inner getId() gives the user whose authorities are
		// listed. A null bound object or null key throws NullPointerException here.
		Integer uid = getWytCorpUserAuthorityByRole().getId().getId();
		// The current user's id is passed first, next to the requested uid.
		List<WytCorpUserAuthorityByRole> list =wytCorpUserAuthorityByRoleBiz.getByUserId(getCurrentUser().getId(),uid);
		String jsonStr = "[";
		for (int i = 0; i < list.size(); i ++){
			WytCorpUserAuthorityByRole WCUABR = list.get(i);
			jsonStr += (i==0) ? "" : ","; 
			// Each element's id is its 1-based position in the list, not a database key; the real
			// composite key goes under ids. For three rows the ids are 1, 2 and 3, and a comma is
			// written only before the second and later elements.
			jsonStr += "{\"id\":"+(i+1)+","+
				"\"ids\":"+ JSONObject.fromObject(WCUABR.getId()) +","+
			    "\"wytCorpRole\":{"+"\"roleName\":"+"\""+WCUABR.getWytCorpRole().getRoleName()+"\"},"+
			    "\"canTalk\":"+WCUABR.isCanTalk()+","+
			    "\"canChange\":"+WCUABR.isCanChange()+","+
			    "\"canView\":"+WCUABR.isCanView()+","+
			    "\"canAuth\":"+WCUABR.isCanAuth()+","+
			    "\"corpLevel\":"+WCUABR.getWytCorpRole().isCorpLevel()+
			 "}";
		}
		jsonStr += "]";
		// totalCount is the full list size, since no paging is applied here.
		return sendJson("{totalCount:" + list.size() + ",data:"
				+ jsonStr + "}");
	}
}
