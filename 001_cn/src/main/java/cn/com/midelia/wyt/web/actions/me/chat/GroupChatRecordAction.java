/*
 * Lists a group's chat history for a member: meSearchGroupChatLogs checks that the current user is
 * in the group, fills page through groupChatLogsBiz, then turns each log on that page into a
 * ChatRecordDto in list1 for the view to read. groupId and page must be set before the call.
 */
package cn.com.midelia.wyt.web.actions.me.chat;

import cn.com.midelia.util.FacesConverter;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.dto.ChatRecordDto;
import cn.com.midelia.wyt.model.chat.biz.IGroupChatLogsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives each request its own instance, so page, logs and list1 are not shared
 * between requests.
 */
@Scope("prototype")
@Controller
public class GroupChatRecordAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	@Resource
	private FacesConverter facesConverter;

	private Integer groupId;

	public final static String PAGE_RESULT = "pageResult";

	PageResult page = new PageResult();

	public PageResult getPage() {
		return this.page;
	}

	public void setPage(PageResult page) {
		this.page = page;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	List<WytGroupMessageLogs> logs = new ArrayList<WytGroupMessageLogs>();

	List<ChatRecordDto> list1 = new ArrayList<ChatRecordDto>();

	public List<ChatRecordDto> getList1() {
		return list1;
	}

	public void setList1(List<ChatRecordDto> list1) {
		this.list1 = list1;
	}

	@Resource
	private IGroupChatLogsBiz groupChatLogsBiz;
	@Resource
	private IWytGroupsUserBiz wytGroupsUserBiz;

	public String meSearchGroupChatLogs() throws Exception {
		// 只有群成员可以查看该群的聊天记录
		if (!wytGroupsUserBiz.isUserInGroup(this.getGroupId(), currentUser().getId())) {
			// Non-members get an exception before any search runs.
			throw new IllegalArgumentException("groupId");
		}
		// The search writes its results into page, and logs is read back from it.
		this.groupChatLogsBiz.search(this.page, this.getGroupId(), 0, "");
		logs = page.getList();
		for (int i = 0; i < logs.size(); i++) {
			ChatRecordDto chatRecord = new ChatRecordDto();
			// The first record always carries a date; each later one carries it only when the
			// first 11 characters of its send time differ from the previous record's, so three
			// messages on one day show the date once.
			if (i == 0) {
				chatRecord.setRiqi(logs.get(i).getSendTime().toString()
						.substring(0, 11));
			} else {
				String time1 = logs.get(i).getSendTime().toString()
						.substring(0, 11);
				String time2 = logs.get(i - 1).getSendTime().toString()
						.substring(0, 11);
				if (time1.equals(time2)) {
					chatRecord.setRiqi(null);
				} else {
					chatRecord.setRiqi(time1);
				}
			}
			chatRecord.setNeirong(logs.get(i).getContent());
			chatRecord.setNicheng(logs.get(i).getSender().getDisplayName());
			// Characters 11 to 18 of the send time become the time shown.
			chatRecord.setShijian(logs.get(i).getSendTime().toString()
					.substring(11, 19));
			list1.add(chatRecord);
		}

		return "success";
	}

}
