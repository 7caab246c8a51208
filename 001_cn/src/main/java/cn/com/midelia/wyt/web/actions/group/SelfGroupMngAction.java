/*
 * Serves the logged-in user's self-defined groups and, for one chosen group, the related users,
 * turning each list into JSON through SelfGroupJsonFactory. In both handlers the user id comes
 * from getCurrentUser, not from the request.
 */
package cn.com.midelia.wyt.web.actions.group;

import cn.com.midelia.wyt.model.group.biz.IWytSelfGroupBiz;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.SelfGroupJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class SelfGroupMngAction extends CorpBaseAction {

	private static final long serialVersionUID = -8210945061261310989L;
	
	@Resource
	private IWytSelfGroupBiz wytSelfGroupBiz;
	private WytSelfGroup selfGroup;
	
	@Resource
	private IWytUserRelationsBiz wytUserRelationsBiz;
	
	public String getSelfGroupByUserId() throws Exception{
		Integer userId = getCurrentUser().getId();
		List<WytSelfGroup> list = wytSelfGroupBiz.getByUserId(userId);
		// The user id goes to the factory as well as to the lookup.
		return sendJson(SelfGroupJsonFactory.getSelfJson(list,userId));
	}
	
	public String getUserRelations() throws Exception{
		Integer userId = getCurrentUser().getId();
		// selfGroup must be set before this handler runs. Only its id is read, and it is paired
		// with the current user's id for the relation lookup.
		Integer groupId = selfGroup.getId();
		List<WytUserRelations> list = wytUserRelationsBiz.getGroupsAndUser(userId, groupId);
		return sendJson(SelfGroupJsonFactory.getUserRelationsJson(list));
	}
	
	public WytSelfGroup getSelfGroup() {
		return selfGroup;
	}

	public void setSelfGroup(WytSelfGroup selfGroup) {
		this.selfGroup = selfGroup;
	}

}
