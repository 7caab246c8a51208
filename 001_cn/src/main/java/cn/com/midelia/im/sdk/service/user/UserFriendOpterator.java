/*
 * Wraps the user friend remote calls: each method serializes its entity to JSON, URL-encodes it as
 * UTF-8 under "jsonString", posts it through the inherited postReturnString and reads the
 * response. Add and delete read the body as an integer status and throw only for statuses below
 * -1. Get treats a numeric body as an error code and any other body as the result. Each method
 * rethrows its own exception type ahead of a catch-all so it is not wrapped again.
 */
package cn.com.midelia.im.sdk.service.user;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.exception.ServiceException;
import cn.com.midelia.im.sdk.service.user.entity.UserFriendAdd;
import cn.com.midelia.im.sdk.service.user.entity.UserFriendDelete;
import cn.com.midelia.im.sdk.service.user.entity.UserFriendGet;
import cn.com.midelia.im.sdk.service.user.exception.UserFriendAddException;
import cn.com.midelia.im.sdk.service.user.exception.UserFriendDeleteException;
import cn.com.midelia.im.sdk.service.user.exception.UserFriendGetException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 用户好友服务
 * @see UserFriendDelete
 * @see UserFriendGet
 * @see UserFriendAdd
 */
@Operator(value="ufriend")
public class UserFriendOpterator extends ServiceOperator {
	/**
	 * Holds the single instance, created when getInstance first loads this class; class
	 * initialization makes that thread safe.
	 */
	private static class UserFriendOperatorHoder{
		static UserFriendOpterator userFriendOpterator = new UserFriendOpterator();
	}
	public static UserFriendOpterator getInstance(){
		return UserFriendOperatorHoder.userFriendOpterator;
	}
	/**
	  * 添加好友
	  * @param ufa 传入必须的参数信息 UserFriendAdd
	  * @return 添加结果
	  * @throws UserFriendAddException 
	  */
	public Integer add(UserFriendAdd ufa) throws UserFriendAddException{
		try {
			JSONObject json = JSONObject.fromObject(ufa);
			Map<String,String> params = new HashMap<String,String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			String rs = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(rs);
			}
			Integer status = Integer.valueOf(rs);
			// The threshold is below -1, so -1, 0 and positive values all reach the caller.
			// Example: "-2" throws the -2 message, "-3" the generic one, "-1" returns -1.
			if(status < -1){
				switch (status) {
				case -2:
					throw new UserFriendAddException(status,"要添加的数据为没有顺利提交到后台");
				default:
					throw new UserFriendAddException(status,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}			
			return status;
		} catch (UserFriendAddException e) {
			// This catch must precede the Exception catch, or the status exception thrown above
			// would be rewrapped by it.
			throw e;
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch (Exception e) {
			// Covers what is left, such as NumberFormatException for a non-numeric body or an
			// encoding failure, wrapping it with its message.
			throw new UserFriendAddException(e.getMessage(), e);
		}
	}
	/**
	  * 删除好友
	  * @param ufd 传入必须用户名与朋友id UserFriendDelete
	  * @return 删除是否成功(-2： 数据传输不稳定，请稍候再进行操作)
	  * @throws UserFriendDeleteException 
	  */
	public Integer delete(UserFriendDelete ufd) throws UserFriendDeleteException{
		try {
			JSONObject json = JSONObject.fromObject(ufd);
			Map<String,String> params = new HashMap<String,String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			String rs = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(rs);
			}
			Integer status = Integer.valueOf(rs);
			// Same threshold as add: only statuses below -1 throw.
			if(status < -1){
				switch (status) {
				case -2:
					throw new UserFriendDeleteException(status,"数据传输不稳定，请稍候再进行操作");
				default:
					throw new UserFriendDeleteException(status,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}			
			return status;
		} catch (UserFriendDeleteException e) {
			throw e;
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
		 catch (Exception e) {
			throw new UserFriendDeleteException(e.getMessage(), e);
		}
		
	}
	/**
	 * 获取好友群组信息
	 * @param ufg 传入必要的好友名信息 UserFriendGet
	 * @return 获取好友群组信息
	 * @throws UserFriendGetException 
	 */
	public String get(UserFriendGet ufg) throws UserFriendGetException{
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(ufg);
			Map<String,String> params = new HashMap<String,String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			rs = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(rs);
			}
			// A numeric body always ends in a throw: 0 gets its own message and any other integer
			// the generic one.
			Integer status = Integer.valueOf(rs);
			switch (status) {
			case 0:
				throw new UserFriendGetException(status,"获取数据失败");
			default:
				throw new UserFriendGetException(status,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
			}
		} catch (UserFriendGetException e) {
			throw e;
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
		 catch (Exception e) {
			new UserFriendGetException(e.getMessage(), e);
			// A non-numeric body, the normal data case, reaches here through NumberFormatException
			// and is returned as is; if the failure came before the post returned, rs still holds
			// its initial empty value.
			return rs;
		}
	}
}
