/*
 * Writes a page of meetings as a JSON string for the given current user. Each row repeats the
 * current user's id and name, then the creator, the schedule, the state and the per-feature
 * settings of the meeting. The password is filled in only when the viewer created the meeting.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytMeeting;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 会议进行时json转化
 */
@SuppressWarnings("unchecked")
public class WytMeetingJsonFactory {

	/**
	 * totalCount is the PageResult total, not the number of rows on this page.
	 */
	public static String getAllJSonString(PageResult pageResult, WytUser user) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		List<WytMeeting> list = pageResult.getList();
		JSONArray data = new JSONArray();
		for (WytMeeting meeting : list) {
			JSONObject m = new JSONObject();
			m.put("cfId", meeting.getCfId());
			// The viewer's id and name appear on every row, next to the creator's id, so each row
			// carries both for comparison.
			m.put("currentUserId", user.getId());
			m.put("currentUserName", user.getDisplayAccount());
			m.put("cfCreateId", meeting.getWytUser().getId());
			m.put("cfCreateName", meeting.getWytUser().getDisplayAccount());
			m.put("cfPassport", meeting.getCfPassport());
			// Ids are compared as strings, so equal numbers match whatever boxed type or instance
			// holds them. For example, viewer 7 on a meeting created by 7 gets the password, while
			// viewer 8 gets "".
			m.put("cfPassword", String.valueOf(user.getId()).equals(String.valueOf(meeting.getWytUser().getId())) ? meeting.getCfPassword() : "");
			m.put("cfName", meeting.getCfName());
			m.put("cfTmbg", meeting.getCfTmbg());
			m.put("cfTmed", meeting.getCfTmed());
			m.put("cfState", meeting.getCfState());
			m.put("cfIsdel", meeting.getCfIsdel());
			m.put("cfDesp", meeting.getCfDesp());
			m.put("cfMmbcnt", meeting.getCfMmbcnt());
			m.put("cfMcuid", meeting.getCfMcuid());
			m.put("cfAtrvideo", meeting.getCfAtrvideo());
			m.put("cfAtrvidsize", meeting.getCfAtrvidsize());
			m.put("cfAtraudio", meeting.getCfAtraudio());
			m.put("cfAtrtextchat", meeting.getCfAtrtextchat());
			m.put("cfAtrwhiteboard", meeting.getCfAtrwhiteboard());
			m.put("cfAtrpoll", meeting.getCfAtrpoll());
			m.put("cfAtrfile", meeting.getCfAtrfile());
			m.put("cfAtrappshare", meeting.getCfAtrappshare());
			m.put("cfAtrnotepad", meeting.getCfAtrnotepad());
			m.put("cfAtrmode", meeting.getCfAtrmode());
			m.put("cfAtrfilebox", meeting.getCfAtrfilebox());
			m.put("cfAtrbrowser", meeting.getCfAtrbrowser());
			m.put("cfAtrmovie", meeting.getCfAtrmovie());
			m.put("cfAtrrecord", meeting.getCfAtrrecord());
			m.put("cfViewtype", meeting.getCfViewtype());
			data.add(m);
		}
		o.put("data", data);
		return o.toString();
	}
}
