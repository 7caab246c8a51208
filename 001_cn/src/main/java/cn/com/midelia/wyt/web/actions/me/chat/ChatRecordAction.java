/*
 * Loads one page of single-chat logs between the current user and the bound friend id and turns
 * each log into a ChatRecordDto for the "showchat" view. The search fills page, and its list
 * becomes logs. Each entry's send-time string is split at character 11: the first part goes into
 * riqi and the rest into shijian. riqi is set only on the first entry and where it differs from
 * the previous entry's, so a view can show it once for each run of messages that share it.
 */
package cn.com.midelia.wyt.web.actions.me.chat;

import cn.com.midelia.util.FacesConverter;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.dto.ChatRecordDto;
import cn.com.midelia.wyt.model.chat.biz.ISingleChatLogsBiz;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class ChatRecordAction extends BaseAction {
	@Resource
	private ISingleChatLogsBiz singleChatLogsBiz;
	@Resource
	IWytUserRelationsBiz wytUserRelationsBiz;

	@Resource
	private FacesConverter facesConverter;

	private Integer friend;

	/**
	 * @return the friend
	 */
	public Integer getFriend() {
		return friend;
	}

	/**
	 * @param friend
	 *            the friend to set
	 */
	public void setFriend(Integer friend) {
		this.friend = friend;
	}

	/**
	 * Passed to the search, which fills its list; the action then reads the logs back from it.
	 */
	private PageResult page = new PageResult();

	public PageResult getPage() {
		return this.page;
	}

	public void setPage(PageResult page) {
		this.page = page;
	}

	List<WytChatLogs> logs = new ArrayList<WytChatLogs>();

	/**
	 * Receives one DTO per log, in page order; it is only appended to, and the prototype scope
	 * gives each retrieval a fresh, empty list.
	 */
	List<ChatRecordDto> list1 = new ArrayList<ChatRecordDto>();

	public List<ChatRecordDto> getList1() {
		return list1;
	}

	public void setList1(List<ChatRecordDto> list1) {
		this.list1 = list1;
	}

	public String searchSingleChatLogs() throws Exception {

		// The current user's id and the bound friend id select the conversation; the result lands
		// in this.page rather than being returned.
		this.singleChatLogsBiz.search(this.page, getCurrentUser().getId(),
				this.getFriend(), "");
		logs = page.getList();
		// An empty page adds nothing to list1 and still returns "showchat".
		for (int i = 0; i < logs.size(); i++) {
			ChatRecordDto chatRecord = new ChatRecordDto();
			if (i == 0) {
				chatRecord.setRiqi(logs.get(i).getSendTime().toString()
						.substring(0, 11));
			} else {

				// Compares the first 11 characters of this entry and the previous one; for two
				// consecutive logs whose prefixes match, the second gets a null riqi.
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
			// A send-time string shorter than 11 characters throws StringIndexOutOfBoundsException
			// here and in the prefix reads above.
			chatRecord.setShijian(logs.get(i).getSendTime().toString()
					.substring(11));
			list1.add(chatRecord);
		}

		return "showchat";
	}
}
