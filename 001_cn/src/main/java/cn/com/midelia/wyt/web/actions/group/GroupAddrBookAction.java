/*
 * Serves three JSON actions: a group's member cards, one member's card, and edits to the current
 * user's own card. Each action reads groupId, bound from the request, and hands lookup and saving
 * to the injected card-info business service. The update action also needs the DTO fields bound
 * before it runs.
 */
package cn.com.midelia.wyt.web.actions.group;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.dto.WytGroupUserCardInfoDTO;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserCardInfoBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonmyfactory.GroupUserCardJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * <p>
 * Title: 群通讯录Action类
 */
@Controller
@Scope("prototype")
public class GroupAddrBookAction extends BaseAction {

	private static final long serialVersionUID = 5960737423072962223L;
	@Resource
	IWytGroupsUserCardInfoBiz groupUserCardInfoBiz;// 群员业务

	private Integer groupId;
	private WytGroupUserCardInfoDTO wytGroupUserCardInfoDTO;

	public WytGroupUserCardInfoDTO getWytGroupUserCardInfoDTO() {
		return wytGroupUserCardInfoDTO;
	}

	public void setWytGroupUserCardInfoDTO(WytGroupUserCardInfoDTO wytGroupUserCardInfoDTO) {
		this.wytGroupUserCardInfoDTO = wytGroupUserCardInfoDTO;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	/**
	 * 通过groupid得到该群id中所有的卡片用户信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getAllGroupUserCardInfo() throws Exception {
		Integer currentUserId = this.currentUser().getId();
		// getStart and getLimit page the list, and the current user's id goes to the JSON factory
		// together with the page and groupId.
		Pagination pagination = groupUserCardInfoBiz.getAllGroupUserCardInfo(getStart(), getLimit(), groupId);
		return sendJson(GroupUserCardJsonFactory.takeGroupUserCardToJson(pagination, groupId, currentUserId));
	}

	/**
	 * @description：得到当前用户卡片的信息
	 * @return
	 * @throws Exception
	 */
	public String getCurCardInfo() throws Exception {
		// The member id arrives as the raw JSON request body, so a non-numeric body throws
		// NumberFormatException before any lookup happens.
		WytGroupsUserCardInfo wuc = groupUserCardInfoBiz.getGroupUserCardInfo(Integer.parseInt(this.getJson()),
				groupId);
		return sendJson(GroupUserCardJsonFactory.takeCurCardInfoToJson(wuc));

	}

	/**
	 * @description：修改当前用户卡片的信息
	 * @return
	 * @throws Exception
	 */
	public String updateCurCardInfo() throws Exception {
		// The card is looked up for the logged-in user, not for any id from the request, so the
		// edit always targets the caller's own card in this group. The loaded entity is then
		// overwritten field by field from the DTO and saved.
		WytGroupsUserCardInfo wuc = groupUserCardInfoBiz.getGroupUserCardInfo(this.currentUser().getId(),
				groupId);
		wuc.setEmail(wytGroupUserCardInfoDTO.getEmail());
		wuc.setDisplayName(wytGroupUserCardInfoDTO.getDisplayName());
		// The DTO's tel field is stored as the card's phone.
		wuc.setPhone(wytGroupUserCardInfoDTO.getTel());
		wuc.setRemark(wytGroupUserCardInfoDTO.getRemark());
		wuc.setSex(wytGroupUserCardInfoDTO.getSex());
		groupUserCardInfoBiz.saveUpdate(wuc);
		return sendSuccess();
	}

}
