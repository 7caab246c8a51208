/*
 * Serializes a page of WytPayOrder records into grid JSON, including who made the top-up on the
 * user's behalf. The sys-user biz is fetched from SpringContext once, when the class is first
 * loaded, so the Spring context must be ready before this factory is first used.
 */
package cn.com.midelia.wyt.web.action.jsonFactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.WytPayOrder;
import cn.com.midelia.wyt.model.po.sys.SysUser;
import cn.com.midelia.wyt.model.user.biz.ISysUserMngBiz;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class UserPayorderJsonFactory {

	public static ISysUserMngBiz sysUserMngBiz = null;
	static {
		sysUserMngBiz = SpringContext.getInstance().getBean(ISysUserMngBiz.class);
	}
	public static String getUserPayorderJsonString(PageResult pageResult) {
		List<WytPayOrder> orders = (List<WytPayOrder>) pageResult.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
 		JSONArray da = new JSONArray();
 		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for(WytPayOrder order :orders){
			JSONObject uo = new JSONObject();
			uo.put("orderNo", order.getOrderNo());
			uo.put("trade_no", order.getTrade_no());
			uo.put("userId", order.getUserId());
			uo.put("orderName", order.getOrderName());
			uo.put("orderFee", order.getOrderFee());
			uo.put("orderPaymethod", order.getOrderPaymethod());
			uo.put("orderDefaultBank", order.getOrderDefaultBank());
			uo.put("orderStatus", order.getOrderStatus());
			uo.put("orderBuyerEmail", order.getOrderBuyerEmail());
			uo.put("orderNote", order.getOrderNote());
			uo.put("orderDate", sdf.format( order.getOrderDate()));
			//充值人(某个代理或者admin给用户代冲值，该项不为空)
			if(order.getUpersonNo() != null&&!order.getUpersonNo().equals("")&&order.getUpersonNo()!=0){
				uo.put("upersonNo", order.getUpersonNo());
			}else{
				uo.put("upersonNo", 0);
			}
			try {
				//充值人的名字，如果该名字为空，说明是用户自己充值
				if(order.getUpersonNo()!=null){
					SysUser user = sysUserMngBiz.getById(order.getUpersonNo());
					if(user!=null){
						uo.put("upersonName", user.getLoginName());
					}else{
						uo.put("upersonName", "");
					}
				}else{
					uo.put("upersonName", "");
				}
			} catch (Exception e) {
				// A failing lookup is printed and the row is still added, only without
				// upersonName.
				e.printStackTrace();
			}
			da.add(uo);
		}
		o.put("data", da);
		return o.toString();
	}

}
