/*
 * Serializes a page of WytFocuPayOrder records into grid JSON. totalCount comes from the page's
 * total record count, and data holds one object per order with its number, user, name, fee, pay
 * method, status, note and formatted date.
 */
package cn.com.midelia.wyt.web.action.jsonFactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytFocuPayOrder;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class UserCostPayorderJsonFactory {
	
	public static String getUserCostPayorderJsonString(PageResult pageResult) {
		List<WytFocuPayOrder> orders = (List<WytFocuPayOrder>) pageResult.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
 		JSONArray da = new JSONArray();
 		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for(WytFocuPayOrder order :orders){
			JSONObject uo = new JSONObject();
			uo.put("orderNo", order.getOrderNo());
			uo.put("userId", order.getUserId());
			uo.put("orderName", order.getOrderName());
			uo.put("orderFee", order.getOrderFee());
			uo.put("orderPaymethod", order.getOrderPaymethod());
			uo.put("orderStatus", order.getOrderStatus());
			uo.put("orderNote", order.getOrderNote());
			// Uses the 24-hour pattern yyyy-MM-dd HH:mm:ss, so an order placed at 2 p.m. shows
			// 14:00:00.
			uo.put("orderDate", sdf.format( order.getOrderDate()));
			da.add(uo);
		}
		o.put("data", da);
		return o.toString();
	}
	
   
}
