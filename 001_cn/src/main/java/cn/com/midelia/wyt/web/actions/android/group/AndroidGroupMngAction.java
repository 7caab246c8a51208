/*
 * Android-facing group management endpoints that reply with JSON and read their request parameters
 * from the bound groupId and info fields. The member listing pages through this class's own
 * PageResult. SSO ticket issuance, relation lookup and friend requests each test or parse info,
 * which is a comma-separated string for the last two. Member deletion adds a per-group
 * owner-or-admin check and hands over to the inherited deletion only when every requested entry
 * passes.
 */
package cn.com.midelia.wyt.web.actions.android.group;

import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.im.cluster.logic.IAddFriendLogic;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.group.GroupMngAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytGroupJsonFactory;

import javax.annotation.Resource;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AndroidGroupMngAction extends GroupMngAction {

	private static final long serialVersionUID = 1L;
	
	@Resource
	private IWytGroupsUserBiz wytGroupsUserBiz;
	
	@Resource
	IWytUserCardBiz wytUserCardBiz;
	
	@Resource
	private IWytUserRelationsBiz wytUserRelationsBiz;
	
	@Resource
	private IAddFriendLogic addFriendLogic;
	
	@Resource
	private IWytGroupsBiz   wytGroupsBiz;
	
	private WytUserRelations wytUserRelations;
	
	
	
	public WytUserRelations getWytUserRelations() {
		return wytUserRelations;
	}

	public void setWytUserRelations(WytUserRelations wytUserRelations) {
		this.wytUserRelations = wytUserRelations;
	}

	

	/**
	 * Replaces the inherited page state: the overridden getter and setter below expose this field,
	 * so parameter binding and getGroupUserByGid use the same instance.
	 */
	PageResult pageResult=new PageResult();
	

	@Override
	public PageResult getPageResult() {
		return pageResult;
	}

	@Override
	public void setPageResult(PageResult pageResult) {
		this.pageResult = pageResult;
	}

	/**
	 * Defaults to 0 when the request gives no groupId.
	 */
	private Integer groupId = 0;
	
	
	private String info;
	

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
	
	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
	
	//获取群用户信息
	public String getGroupUserByGid() throws Exception {
       // Fills pageResult in place; the JSON factory then reads the list and the counts from it.
       wytGroupsUserBiz.listPageByGroupId(getGroupId(), pageResult);
		String json = WytGroupJsonFactory.getGroupUserJson(pageResult);
		return sendSuccess(json);
	}
	public String getUserInfo() throws JSONException {
		JSONObject json = new JSONObject();
		// Only whether info is present matters here; without it the reply is an empty JSON object.
		// With it, a main SSO ticket is created for the current login name and exchanged for a
		// service ticket, which is returned as clientKey.
		if (getInfo() != null) {
			String mainTicket = SSOAuthorityManager.getInstance().login(
					getCurrentUser().getLoginName());
			String serviceTicket = SSOAuthorityManager.getInstance()
					.getServiceTicket(mainTicket);			
			json.put("clientKey", serviceTicket);
		}
		return sendSuccess(json.toString());
	}
	public String getGroupUserInfo() throws Exception {
		//获取我与群用户的关系

		JSONObject json = new JSONObject();
		// Only the first comma-separated field is used, parsed as the other user's id; a
		// non-numeric value throws NumberFormatException.
		String[] friendinfo = getInfo().split(",");

		wytUserRelations = wytUserRelationsBiz.getByUserIdOtherId(getCurrentUser().getId(), Integer.parseInt(friendinfo[0]));
		if(wytUserRelations!=null){
	    json.put("selfGroupId", wytUserRelations.getSelfGroupId());
	    json.put("myid",getCurrentUser().getId());
	    return sendSuccess(json.toString());}
	    else{
	    // -1 in selfGroupId stands for no relation found between the current user and that user.
	    json.put("selfGroupId", -1);
	    json.put("myid",getCurrentUser().getId());
	    return sendSuccess(json.toString());
	    }
	}
	
	public String addFriendConfirmInfo(){
		// info needs at least six comma-separated fields: field 0 is the friend's id and field 5
		// the reason. String.split drops trailing empty fields, so an empty final reason leaves
		// fewer than six elements and user[5] throws.
		String[] user = getInfo().split(",");
		int friendid = Integer.parseInt(user[0]);
		String reas = user[5] ;
		// The literal text 'undefined' is treated as no reason.
		if(reas.equals("undefined"))reas = "" ;
		addFriendLogic.applyForAddFriend(this.getCurrentUser().getId(), friendid, reas, 1, "");
		return sendSuccess();
	}
	/**
	 * 手机端删除群成员：只有群主和群管理员（level 2、3，同 GroupLogic.deleteGroupUser）能删除本群的成员，
	 * 企业管理后台的 groupMng_deleteGroupUsers 不受此限
	 */
	@Override
	public String deleteGroupUsers() throws Exception {
		// Every entry is checked before any deletion. The first entry that fails returns a
		// failure, and super.deleteGroupUsers is never reached, so nothing is deleted.
		for (String id : this.getJson().split(",")) {
			// id 形如 "userId-groupId"
			WytGroups group = wytGroupsBiz.getByGroupId(Integer.valueOf(id.substring(id.indexOf("-") + 1)));
			if (group == null) {
				return sendFailure();
			}
			WytGroupsUser manager = wytGroupsUserBiz.getByUserIdGroupId(group.getId(), getCurrentUser().getId());
			// Passes for the group's creator or for a member record at level 2 or 3; a missing
			// group or any other user fails the whole request.
			if (!group.getWytUser().getId().equals(getCurrentUser().getId())
					&& (manager == null || !(manager.getLevel() == 2 || manager.getLevel() == 3))) {
				return sendFailure();
			}
		}
		return super.deleteGroupUsers();
	}
	public String getGroupinfo(){
		JSONObject json = new JSONObject();
		WytGroups group = wytGroupsBiz.get(getGroupId());
		return "";
	}
	
}
