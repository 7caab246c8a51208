/*
 * Struts action covering the two steps of adding a friend, with its fields bound from request
 * parameters through the setters. addFriendConfirm looks up the relation between the session user
 * and friendId and leads to the "addconfirm" view. It sets selfId to that relation's group id, or
 * to -1 when no relation exists. addFriendConfirmInfo then sends the application with reason and
 * selfGroupID to the add-friend logic and returns "success".
 */
package cn.com.midelia.wyt.web.actions.me.search;

import cn.com.midelia.im.cluster.logic.IAddFriendLogic;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AddFriendConfirmAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	@Resource
	private IAddFriendLogic addFriendLogic ;
	@Resource 
	private IWytUserRelationsBiz wytUserRelationsBiz;
	//自己和好友关系及共有属性
	private WytUserRelations wytUserRelations;
	//好友id
	private Integer friendId;
	//好友头像
	private String headFileName;
	//登录名（账号）
	private String loginName;
	//显示名（用户名）
	private String displayName;
	private Integer addFriendType;
	
	/**
	 * Group used for the request when the client binds none.
	 */
	private Integer selfGroupID = 1;
	
	//验证信息
	private String reason  ="";
	//用户id
	private Integer uid;	
	
	/**
	 * Holds the relation's self group id, or -1 as the marker for "not yet a friend".
	 */
	private Integer selfId;	
	
	public Integer getSelfId() {
		return selfId;
	}

	public void setSelfId(Integer selfId) {
		this.selfId = selfId;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Integer getFriendId() {
		return friendId;
	}

	public void setFriendId(Integer friendId) {
		this.friendId = friendId;
	}


	public Integer getAddFriendType() {
		return addFriendType;
	}

	public void setAddFriendType(Integer addFriendType) {
		this.addFriendType = addFriendType;
	}

	public Integer getSelfGroupID() {
		return selfGroupID;
	}

	public void setSelfGroupID(Integer selfGroupID) {
		this.selfGroupID = selfGroupID;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getHeadFileName() {
		return headFileName;
	}

	public void setHeadFileName(String headFileName) {
		this.headFileName = headFileName;
	}

	public WytUserRelations getWytUserRelations() {
		return wytUserRelations;
	}

	public void setWytUserRelations(WytUserRelations wytUserRelations) {
		this.wytUserRelations = wytUserRelations;
	}

	
	
	public String addFriendConfirm()throws Exception{
		// uid is filled from the session user, not from the request, so a client-supplied uid is
		// overwritten here.
		setUid(getCurrentUser().getId());
		// The lookup is keyed by (current user, friendId); a null result means no relation row
		// exists.
		wytUserRelations = wytUserRelationsBiz.getByUserIdOtherId(getUid(),getFriendId());
		if(wytUserRelations != null){
			setSelfId(wytUserRelations.getSelfGroupId());
		}else{
			// 表明他不是好友
			setSelfId(-1);
		}
		return "addconfirm";
	}
	
	public String addFriendConfirmInfo(){
		setUid(getCurrentUser().getId());
		// The applicant id is read straight from the session, reason defaults to "" when unbound,
		// and an empty string is passed as the final argument.
		addFriendLogic.applyForAddFriend(getCurrentUser().getId(), getFriendId(), getReason(), getSelfGroupID(), "");
		return "success";
	}
}
