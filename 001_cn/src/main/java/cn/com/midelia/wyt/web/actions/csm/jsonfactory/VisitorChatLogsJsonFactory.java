/*
 * Writes one page of visitor chat log records as JSON, with the paging totals and each message's
 * text and font styling fields.
 */
package cn.com.midelia.wyt.web.actions.csm.jsonfactory;

import cn.com.midelia.csm.model.po.VisitorChatLogs;
import cn.com.midelia.util.PageResult;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class VisitorChatLogsJsonFactory {

	public static String getChatLogs(PageResult page) {
		JSONObject o = new JSONObject();
		List<VisitorChatLogs> list = page.getList();
		o.put("totalCount", page.getTotalRecord());
		o.put("totalPage", page.getTotalPage());
		// totalPage and currentPage are copied from the page result, so a client can page through
		// the log without computing them.
		o.put("currentPage", page.getCurrent());
		JSONArray da = new  JSONArray(); 
		// HH is the 0-23 hour field, so a send time at midnight prints as 00:00:00.
		SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A new formatter is built on each call, so no formatter instance is shared between calls.
		for(VisitorChatLogs log:list){
			JSONObject vo = new JSONObject();
			vo.put("content",log.getContent());
			vo.put("bold",log.getBold());
			vo.put("sendTime",sdf.format(log.getSendTime()));
			vo.put("size",log.getSize());
			vo.put("fontName",log.getFontName());
			vo.put("color",log.getColor());
			vo.put("italic",log.getItalic());
			vo.put("sender",log.getSender());
			vo.put("underline",log.getUnderline());
			// The visitor is reduced to its id, so getVisitor must be non-null for every log in
			// the page.
			vo.put("visitor",log.getVisitor().getId());
			da.add(vo);
		}
		o.put("data", da);
		return o.toString();
	}

}
