/*
 * Turns a page of system users into grid JSON. To each user's own fields it adds the account
 * balance and the login count and online time, taken from the money and state bizzes, plus the
 * live online state from the cluster UserManager. Both biz references are static, fetched from
 * SpringContext on first use and reused by later calls.
 */
package cn.com.midelia.wyt.web.action.jsonFactory;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserMoney;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserMoneyBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class UserAccJsonFactory {
	
	/**
	 * Public and static, so one instance serves every call; it stays null until the first lookup
	 * in getUserJsonString.
	 */
	public static IWytUserStateBiz wytUserStateBiz = null;
	
	public static IWytUserMoneyBiz wytUserMoneyBiz = null;
	
	/**
	 * 
	* 方法描述：   
	* 将系统用户返回给前台json
	*
	* @param pageResult
	* @return
	 */
	public static String getUserJsonString(PageResult pageResult) {
		List<WytUser> users = (List<WytUser>) pageResult.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray da = new JSONArray();
		// A new formatter is made on each call, since a SimpleDateFormat instance keeps mutable
		// state between format calls.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for(WytUser u : users){
			JSONObject uo = new JSONObject();
			uo.put("id", u.getId());//id
			uo.put("loginNumber", u.getLoginNumber());//用户号码
			uo.put("loginName", u.getLoginName());//昵称
			uo.put("enabled", u.isEnable());//用户是否启用
			uo.put("sex", u.getSex());//性别
			uo.put("displayName", u.getDisplayName());//全名
			uo.put("registeredTime", sdf.format( u.getRegisteredTime()));//注册时间
			
			if(wytUserMoneyBiz==null){
				wytUserMoneyBiz = SpringContext.getInstance().getBean(IWytUserMoneyBiz.class);
			}
			// A user without a money record gets 0 instead of a missing key.
			WytUserMoney accMoney = wytUserMoneyBiz.get(u.getId());
			if(accMoney!=null){
				uo.put("money", accMoney.getMoney());//余额
			}else{
				uo.put("money", 0);
			}
			//登录次数、在线时长set进json数据返给前台
			if(wytUserStateBiz==null){
				wytUserStateBiz = SpringContext.getInstance().getBean(IWytUserStateBiz.class);
			}
			// Without a state record, onlineTime and loginFrequency are both sent as 0.
			WytUserState wytUserState = wytUserStateBiz.get(u.getId());
			if(wytUserState!=null){
				uo.put("onlineTime", wytUserState.getOnlineTime());
				uo.put("loginFrequency", wytUserState.getLoginFrequency());
			}else{
				uo.put("onlineTime", 0);
				uo.put("loginFrequency", 0);
			}
			uo.put("corpUser", u.isCorpUser());
			User user = UserManager.getUser(u.getId());
			// Sends 0 when the user is not present in UserManager; otherwise sends the numeric
			// value of the user's state enum.
			uo.put("state", user!=null?user.getUserState().getUserStateEnum().intValue():(Integer)0);//在线状态
			uo.put("deleted", u.isDeleted());//是否删除
			da.add(uo);
		}
		o.put("data", da);
		return o.toString();
	}
	

}
