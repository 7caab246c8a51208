/*
 * Fetches user state types and a user's state; both methods post through the inherited
 * postReturnString and return the raw response unchecked. ServiceException must be unchecked,
 * since both throw it on an IOException without declaring it.
 */
package cn.com.midelia.im.sdk.service.user;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.exception.ServiceException;
import cn.com.midelia.im.sdk.service.user.entity.UserStateGet;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 用户状态信息服务,用于获取用户状态类型和用户状态.
 * @see #getStateTypes()
 */
@Operator(value="ustate")
public class UserStateOperator extends ServiceOperator {

	/**
	 * Holds the single instance, created when getinstance first loads this class.
	 */
	public static class UserStateOperatorHolder{
		static UserStateOperator userStateOperator = new UserStateOperator();
	}
	public static UserStateOperator getinstance(){
		return UserStateOperatorHolder.userStateOperator;
	}
	
	
	public String getStateTypes(){
		try {
			Map<String,String> params = new HashMap<String,String>();
			String rs = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(rs);
			}
			return rs;
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}
	
	public String get(UserStateGet usg){
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(usg);
			Map<String,String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			rs = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(rs);
			}
			return rs;
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			// Any non-IO failure, such as in JSON serialization or encoding, returns rs, which is
			// non-empty only if the post had already returned.
			return rs;
		}
	}
	
	
}
