/*
 * Produces JSON for the offline message screens: the plans a service has joined, a page of visitor
 * offline messages, and a single message. The paged and single forms write the same fields.
 * Visitor and service become ids, and the message time is formatted as yyyy-MM-dd HH:mm:ss.
 */
package cn.com.midelia.wyt.web.actions.csm.jsonfactory;

import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServicePlan;
import cn.com.midelia.csm.model.po.VisitorOfflineMessage;
import cn.com.midelia.util.PageResult;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class VisitorOfflineMessageMngJsonFactory {

	public static String getCustomerPlan(CustomerService service){
		JSONObject o = new JSONObject();
		// Only joined plans are listed, and this output has no totalCount key.
		List<CustomerServicePlan> list = service.getJoinedPlans();
		JSONArray ja = new JSONArray();
		for(CustomerServicePlan plan:list){
			JSONObject jo = new JSONObject();
			jo.put("id", plan.getId());
			jo.put("name", plan.getName());
			ja.add(jo);
		}
		o.put("data", ja);
		return o.toString();
	}

	public static String getOfflineMessage(PageResult page) {
		JSONObject o = new JSONObject();
		List<VisitorOfflineMessage> list = page.getList();
		// totalCount is the page result's total record count, while data holds only this page's
		// messages.
		o.put("totalCount", page.getTotalRecord());
		JSONArray ja = new JSONArray();
		// HH prints hour 0 at midnight.
		SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for(VisitorOfflineMessage vo:list){
			JSONObject v = new JSONObject();
			v.put("id", vo.getId());
			// The visitor and the service are read without a null check, so every message in the
			// page must have both.
			v.put("visitor", vo.getVisitor().getId());
			v.put("name", vo.getName());
			v.put("service", vo.getService().getId());
			v.put("email", vo.getEmail());
			v.put("content", vo.getContent());
			v.put("phone", vo.getPhone());
			v.put("msgTime", sdf.format(vo.getMsgTime()));
			// plan is put as the whole value that getPlan returns, not as an id, so its JSON form
			// depends on how json-lib converts that value.
			v.put("plan",vo.getPlan());
			ja.add(v);
		}
		o.put("data", ja);
		return o.toString();
	}

	public static String getMessageById(VisitorOfflineMessage message) {
		JSONObject o = new JSONObject();
		SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A null message gives an empty object. The same not-null rule for visitor and service
		// applies as in getOfflineMessage.
		if(message!=null){
			o.put("id", message.getId());
			o.put("visitor", message.getVisitor().getId());
			o.put("name", message.getName());
			o.put("service", message.getService().getId());
			o.put("email", message.getEmail());
			o.put("content", message.getContent());
			o.put("phone", message.getPhone());
			o.put("msgTime", sdf.format(message.getMsgTime()));
			o.put("plan", message.getPlan());
		}
		return o.toString();
	}

}
