/*
 * Turns organization announcements into JSON strings. It writes a page of announcements with the
 * same fields and date formats as the personal variant, and a merged recipient list of users,
 * branches and roles. Each method returns a JSONObject with "totalCount" and a "data" array, as a
 * string.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringEscapeUtils;

@SuppressWarnings("unchecked")
public class WytCorpAnnounceJsonFactory extends AbstractAnnouceJsonFactory<WytCorpAnnouncement>{

	
	/**
	 * totalCount is the pagination total, not the size of the page list that fills data.
	 */
	@Override
	public String getAnnouceList(Pagination pagination) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pagination.getTotalCount());
		
		JSONArray data = new JSONArray();
		// Only creation time carries a time of day; expiry and effective dates are written as
		// yyyy-MM-dd. Creating the formatters per call keeps them unshared, since SimpleDateFormat
		// is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		List<WytCorpAnnouncement> list = pagination.getList();
		for (WytCorpAnnouncement ann : list) {
			JSONObject a = new JSONObject();
			a.put("id", ann.getId());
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
			a.put("sender", ann.getSender());
			a.put("enabled", ann.isEnable());
			
			// Both dates and annReceiveType are read with no null check, so every announcement on
			// the page needs them.
			a.put("expiredDate",sdf1.format(ann.getExpiredDate()));
			a.put("effectiveDate", sdf1.format(ann.getEffectiveDate()));
			a.put("annReceiveType", ann.getAnnReceiveType().intValue());
			data.add(a);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * Recipient ids here use upper-case prefixes "U-", "B-" and "R-". These differ from the
	 * lower-case ones in the personal variant, so code that parses them must match this set. Names
	 * are HTML-escaped after a fixed icon tag, so they show as plain text.
	 */
	public String getReList(WytCorpAnnouncement corpAnnouncement) {
		JSONObject o = new JSONObject();
		List<WytUser> userList = corpAnnouncement.getUsers();
		List<WytCorpBranchs> branchList = corpAnnouncement.getBranchs();
		List<WytCorpRole> corpRoleList = corpAnnouncement.getRoles();
		// Null lists add 0. For example, 1 user, 4 branches and a null role list give totalCount
		// 5.
		o.put("totalCount", ((userList == null ? 0 : userList.size()) + (branchList == null ? 0 : branchList.size()) + (corpRoleList == null ? 0 : corpRoleList.size())));
		JSONArray data = new JSONArray();
		if (userList != null){
			for (WytUser user : userList) {
				JSONObject u = new JSONObject();
				u.put("id", "U-" + user.getId());
				u.put("value", "<img src='s/c/js/ext/resources/images/common/icons/prj-user.png' alt='用户' align='middle'>" + StringEscapeUtils.escapeHtml(user.getDisplayAccount()));
				data.add(u);
			}
		}
		
		if (branchList != null){
			for (WytCorpBranchs branch : branchList) {
				JSONObject b = new JSONObject();
				b.put("id", "B-" + branch.getId());
				b.put("value", "<img src='s/c/js/ext/resources/images/common/icons/role.png' alt='部门' align='middle'>" + StringEscapeUtils.escapeHtml(branch.getBranchName()));
				data.add(b);
			}	
		}
		
		if (corpRoleList != null){
			for (WytCorpRole corpRole : corpRoleList) {
				JSONObject r = new JSONObject();
				r.put("id", "R-" + corpRole.getId());
				r.put("value", "<img src='s/c/js/ext/resources/images/common/icons/role.png' alt='角色' align='middle'>" + StringEscapeUtils.escapeHtml(corpRole.getRoleName()));
				data.add(r);
			}	
		}
		
		o.put("data", data);
		return o.toString();
	}

}
