/*
 * Shows a group's info page and lets a privileged user change the group's teamValidate setting.
 * getGroupInfo and getGroupChecking both load the group for the bound groupId into the shared
 * group field. getGroupChecking also sets rank when the current user may manage the group, and
 * saveGroupChecking reruns that check before it writes.
 */
package cn.com.midelia.wyt.web.actions.me.group;

import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class MeGroupInfoAction extends BaseAction 
{

	private static final long serialVersionUID = 1L;

	@Resource
	private IWytGroupsBiz wytGroupsBiz;

	private Integer groupId;
	
	private WytGroups group;
	
	/**
	 * Starts false and only getGroupChecking sets it true.
	 */
	private boolean rank=false;
	
	public boolean isRank() {
		return rank;
	}

	public void setRank(boolean rank) {
		this.rank = rank;
	}

	public WytGroups getGroup() {
		return group;
	}

	public void setGroup(WytGroups group) {
		this.group = group;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
	
	public String getGroupInfo()
	{
		group=wytGroupsBiz.get(getGroupId());
		// A group whose type value is 2 gets the "noshowinfo" view instead of its details.
		if(group.getType().getValue()==2)
		{
			return "noshowinfo";
		}
		return "showinfo";
	}
	
	public String getGroupChecking()
	{
		Integer uid=currentUser().getId();
		group=wytGroupsBiz.get(getGroupId());
		// rank becomes true if any member above level 1 is the current user, or if the current
		// user is the group's owner; the owner test sits inside the loop, so a group with no
		// members leaves rank false.
		for(int i=0;i<group.getWytGroupsUsers().size();i++)
		{
			if(((WytGroupsUser)group.getWytGroupsUsers().get(i)).getLevel()>1&&uid!=null&&uid.equals(((WytGroupsUser)group.getWytGroupsUsers().get(i)).getWytUser().getId()))
			{
				rank=true;
				break;
			}
			else if(uid!=null&&uid.equals(group.getWytUser().getId()))
			{
				rank=true;
				break;
			}
		}
		return "showchecking";
	}
	
	public String saveGroupChecking()
	{
		// Keeps the teamValidate value posted into group before getGroupChecking replaces group
		// with the stored one.
		Integer validate=group.getTeamValidate();
		getGroupChecking();
		if(!rank)
		{
			return "showchecking";
		}
		group.setId(getGroupId());
		// Only the posted teamValidate is written onto the freshly loaded group before it is
		// saved.
		group.setTeamValidate(validate);
		wytGroupsBiz.modifyGroup(group);
		return "success";
	}

}
