/*
 * Answers client requests about one group, located by the group id the request binds.
 * getGroupCardInfo builds a card JSON with the group's fields, category text and its creator's
 * cached account details. getGroupChecking reports whether the current user is the group's creator
 * along with the parent's card data. saveGroupChecking lets only the creator change the group's
 * validation mode, and the password when that mode is 3. The group field holds the values bound
 * from the request, not the stored group.
 */
package cn.com.midelia.wyt.web.actions.android.group;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsTypeBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.web.actions.pc.card.StandardGroupInfoCardAction;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AndroidGroupInfoAction extends StandardGroupInfoCardAction{

	private static final long serialVersionUID = 1L;
	@Resource
	private IWytGroupsBiz wytGroupsBiz;
	
	@Resource
	private IWytGroupsTypeBiz wytGroupsTypeBiz;
	
	public WytGroups getGroup() {
		return group;
	}

	public void setGroup(WytGroups group) {
		this.group = group;
	}

	private WytGroups group;

	/**
	 * A missing group still succeeds, with an empty JSON object.
	 */
	public String getGroupCardInfo() {
		JSONObject o=new JSONObject();
		WytGroups group = wytGroupsBiz.get(getGroupId());
		if(group == null){
			return sendSuccess(o.toString());
		}
		o.put("gid",group.getId());
		o.put("glogo", group.getGroupHeadUrl());
		o.put("gname",group.getTeamCaption());
		o.put("gdesc", group.getTeamIntro());
		o.put("gvalidate", group.getTeamValidate());
		o.put("gremark", group.getRemark());
		o.put("tags",group.getTags());
		o.put("grouplevel",group.getType().getValue());
		o.put("teamCallBoard",group.getTeamCallBoard());
		// Category text is added only when the type value is not 2; it reads "parent - own type",
		// with an empty parent part when no parent type is found.
		if(group.getType().getValue()!=2){
            WytGroupsType gtype = wytGroupsTypeBiz.get(group.getParentTypeId());
            o.put("gcategroy",(gtype!=null?gtype.getTypeName():"") + " - " + group.getWytGroupsType().getTypeName());
        }
		// Creator account and display name come from UserInfoManager, which may read the database;
		// both keys are left out when it returns null.
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(group.getWytUser().getId());
		if(uinfo!=null){
			o.put("gcreater",uinfo.getAccount());
			o.put("displayName",uinfo.getDisplayName());
		}
		return  sendSuccess(o.toString());
	}
	public String getGroupChecking() {
		int uid=currentUser().getId();
		boolean rank = false;
		WytGroups group = wytGroupsBiz.get(getGroupId());
		int groupuserid = group.getWytUser().getId();
		// rank becomes true only when the current user's id equals the creator's id and the group
		// has at least one member entry.
		for (int i = 0; i < group.getWytGroupsUsers().size(); i++) {
			if(uid == groupuserid){
				rank=true;
				break;
			}
		}
		JSONObject json = cardInfoResult();
		json.put("rank", rank);
		return sendSuccess(json.toString());		
	}

	public String saveGroupChecking() {

			// New values are read from the request-bound group before the stored group is loaded
			// into the local variable.
			Integer validate = getGroup().getTeamValidate();
			String password = getGroup().getPassword();
			WytGroups group = wytGroupsBiz.get(getGroupId());
			// A user who is not the creator gets a success response with rank false, and nothing
			// is saved.
			if (!currentUser().getId().equals(group.getWytUser().getId())) {
				JSONObject json = new JSONObject();
				json.put("rank", false);
				return sendSuccess(json.toString());
			}
			group.setId(getGroupId());
			group.setTeamValidate(validate);
			// The password is written only when the new validation mode is 3; for any other mode
			// the stored password is kept.
			if (group.getTeamValidate() == 3) {
				group.setPassword(password);
			}
			wytGroupsBiz.modifyGroup(group);

		return sendSuccess();
	}
}
