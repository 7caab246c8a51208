/*
 * Lists one page of members of the group whose id is bound as groupId, for the "showuser" view.
 */
package cn.com.midelia.wyt.web.actions.me.group;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class MeGroupMngAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	@Resource
	private IWytGroupsUserBiz wytGroupsUserBiz;

	private Integer groupId;

	/**
	 * @param groupId the groupId to set
	 */
	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	/**
	 * @return the groupId
	 */
	public Integer getGroupId() {
		return groupId;
	}

	/**
	 * Overrides the base class's page-result accessors so that request binding and the listing
	 * share this instance.
	 */
	PageResult pageResult = new PageResult();

	@Override
	public PageResult getPageResult() {

		return pageResult;
	}

	@Override
	public void setPageResult(PageResult pageResult) {
		this.pageResult = pageResult;
	}

	List<WytGroupsUser> list = new ArrayList<WytGroupsUser>();

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<WytGroupsUser> list) {
		this.list = list;
	}

	/**
	 * @return the list
	 */
	public List<WytGroupsUser> getList() {
		return list;
	}

	public String getGroupUserByGid() throws Exception {
		// The business call fills pageResult in place; list then points at that page's entries.
		this.wytGroupsUserBiz.listPageByGroupId(getGroupId(), pageResult);
		list = this.pageResult.getList();
		return "showuser";
	}
}
