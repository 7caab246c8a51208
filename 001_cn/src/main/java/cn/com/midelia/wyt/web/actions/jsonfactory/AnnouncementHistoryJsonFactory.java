/*
 * Turns a page of announcements into a JSON string. totalCount comes from the Pagination, and the
 * data array holds id, title, timestamp, content, url and type for each row.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.po.base.Announcement;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 系统信息记录 
 */
public class AnnouncementHistoryJsonFactory {

	public static String getAnnHistoryJson(Pagination page) {
		JSONObject o = new JSONObject();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		o.put("totalCount", page.getTotalCount());		
		JSONArray data = new JSONArray();
		// The unchecked cast assumes the page holds Announcement objects; any other element fails
		// with ClassCastException inside the loop.
		List<Announcement> list = (List<Announcement>) page.getList();
		for (Announcement history : list) {
			JSONObject obj = new JSONObject();
			obj.put("id", history.getId());
			obj.put("title", history.getTitle());
			// createTime is formatted to the second and announceType is unboxed with intValue, so
			// a null in either throws.
			obj.put("createTime", sdf.format(history.getCreateTime()));
			obj.put("content", history.getContent());
			obj.put("url", history.getUrl());
			obj.put("annType", history.getAnnounceType().intValue());
			data.add(obj);
		}
		o.put("data", data);
		return o.toString();
	}
}
