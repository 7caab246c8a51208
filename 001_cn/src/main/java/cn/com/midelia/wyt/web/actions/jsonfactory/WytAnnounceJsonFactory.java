/*
 * Turns personal announcements into JSON strings: one method gives a page of announcements with
 * their display settings and dates, the other gives the merged recipients of one announcement.
 * Both build a JSONObject holding "totalCount" and a "data" array, then return its string form.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.po.std.WytAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 个人公告 - json转换工厂
 */

@SuppressWarnings("unchecked")
public class WytAnnounceJsonFactory extends AbstractAnnouceJsonFactory<WytAnnouncement>{

	/**
	 * totalCount comes from the pagination's total, but data holds only the current page's list,
	 * so the count can be larger than the array.
	 */
	@Override
	public String getAnnouceList(Pagination pagination) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pagination.getTotalCount());
		
		JSONArray data = new JSONArray();
		// Creation time keeps hours to seconds, while the expiry and effective dates are
		// date-only. New formatters are made on each call because SimpleDateFormat instances are
		// not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		List<WytAnnouncement> list = pagination.getList();
		for (WytAnnouncement ann : list) {
			JSONObject a = new JSONObject();
			a.put("id", ann.getId());
			// The three dates and annReceiveType are read without null checks, so each
			// announcement needs all of them set.
			a.put("createTimer", sdf.format(ann.getCreateTime()));
			a.put("frequency", ann.getFrequency());
			a.put("announcementType", ann.getAnnounceType());
			a.put("url", ann.getUrl());
			a.put("title", ann.getTitle());
			a.put("content", ann.getContent());
			
			a.put("sendType", ann.getSendType());
			a.put("display", ann.getDisplay());
			a.put("showDelay", ann.getShowDelay());
			a.put("receiveType", ann.getReceiveType());
			a.put("closeDelay", ann.getCloseDelay());
			
			a.put("position", ann.getPosition());
			a.put("width", ann.getWidth());
			a.put("height", ann.getHeight());
			a.put("enabled", ann.isEnable());
			a.put("sender", ann.getSender());
			a.put("expiredDate",sdf1.format(ann.getExpiredDate()));
			a.put("effectiveDate", sdf1.format(ann.getEffectiveDate()));
			a.put("annReceiveType", ann.getAnnReceiveType().intValue());
			data.add(a);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * Merges users, roles and role levels into one array. Each id gets a prefix ("u-", "r-",
	 * "l-"), so user 5 and role 5 become "u-5" and "r-5" and stay distinct. Each value is an icon
	 * img tag followed by the HTML-escaped name, so a name is shown as text and is not parsed as
	 * markup.
	 */
	public String getReList(WytAnnouncement announcement) {
		JSONObject o = new JSONObject();
		List<WytUser> userList = announcement.getUsers();
		List<WytRole> roleList = announcement.getRoles();
		List<WytRoleLevel> levelList = announcement.getLevels();
		// A null list counts as 0. For example, 2 users, null roles and 3 levels give 5.
		o.put("totalCount", ((userList == null ? 0 : userList.size()) + (roleList == null ? 0 : roleList.size()) + (levelList == null ? 0 : levelList.size())));
		JSONArray data = new JSONArray();
		if (userList != null){
			for (WytUser user : userList) {
				JSONObject u = new JSONObject();
				u.put("id", "u-" + user.getId());
				u.put("value", "<img src='s/c/js/ext/resources/images/common/icons/prj-user.png' alt='会员' align='middle'>" + StringEscapeUtils.escapeHtml(user.getDisplayAccount()));
				data.add(u);
			}
		}
		
		if (roleList != null){
			for (WytRole role : roleList) {
				JSONObject r = new JSONObject();
				r.put("id", "r-" + role.getId());
				r.put("value", "<img src='s/c/js/ext/resources/images/common/icons/role.png' alt='会员组' align='middle'>" + StringEscapeUtils.escapeHtml(role.getName()));
				data.add(r);
			}	
		}
		
		if (levelList != null){
			for (WytRoleLevel roleLevel : levelList) {
				JSONObject l = new JSONObject();
				l.put("id", "l-" + roleLevel.getId());
				l.put("value", "<img src='s/c/js/ext/resources/images/common/icons/role.png' alt='会员组级别' align='middle'>" + StringEscapeUtils.escapeHtml(roleLevel.getName()));
				data.add(l);
			}
		}
		o.put("data", data);
		return o.toString();
	}

}
