/*
 * Handles the Android friend-request flow for the logged-in user. Both actions split the
 * comma-separated friendinfo parameter: field 3 is the friend's id and field 5 the request reason.
 * addFriendConfirm reports the existing relation's selfGroupId, or -1 if there is none, together
 * with the caller's id. addFriendConfirmInfo then submits the application.
 */
package cn.com.midelia.wyt.web.actions.android.search;

import cn.com.midelia.im.cluster.logic.IAddFriendLogic;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class AndroidAddFriendConfirmAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	@Resource
	private IAddFriendLogic addFriendLogic;

	@Resource
	private IWytUserRelationsBiz wytUserRelationsBiz;

	private WytUserRelations wytUserRelations;

	private String friendinfo;

	public String getFriendinfo() {
		return friendinfo;
	}

	public void setFriendinfo(String friendinfo) {
		this.friendinfo = friendinfo;
	}

	public WytUserRelations getWytUserRelations() {
		return wytUserRelations;
	}

	public void setWytUserRelations(WytUserRelations wytUserRelations) {
		this.wytUserRelations = wytUserRelations;
	}

	public String addFriendConfirm() throws Exception {

		JSONObject json = new JSONObject();
		// Needs at least four fields and a numeric field 3, else it throws; for "a,b,c,42" the
		// friend id is 42.
		String[] user = getFriendinfo().split(",");
		int friendid = Integer.parseInt(user[3]);
		wytUserRelations = wytUserRelationsBiz.getByUserIdOtherId(
				getCurrentUser().getId(), friendid);
		if (wytUserRelations != null) {

			json.put("selfGroupId", wytUserRelations.getSelfGroupId());
			json.put("myid", getCurrentUser().getId());

			return sendSuccess(json.toString());
		} else {
			json.put("selfGroupId", -1);
			json.put("myid", getCurrentUser().getId());
			return sendSuccess(json.toString());
		}

	}

	public String addFriendConfirmInfo() {

		String[] user = getFriendinfo().split(",");
		int friendid = Integer.parseInt(user[3]);
		// Needs at least six fields; the literal "undefined" sent by the client counts as no
		// reason.
		String reas = user[5];
		if (reas.equals("undefined")) {
			reas = "";
		}
		addFriendLogic.applyForAddFriend(getCurrentUser().getId(), friendid,
				reas, 1, "");
		return sendSuccess();
	}
}
