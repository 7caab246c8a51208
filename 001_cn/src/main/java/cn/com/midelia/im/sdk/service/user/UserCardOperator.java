/*
 * Wraps the user card remote calls: each public method builds a parameter map, sends it through
 * the inherited postReturnString, and turns the raw response string into a return value or an
 * exception. The entity-taking calls serialize the entity to JSON, URL-encode it as UTF-8 and send
 * it under the single key "jsonString", while the type-listing call sends an empty map. Add,
 * delete and update expect a bare integer status and return it only when positive; get expects a
 * JSON object carrying a success flag.
 */
package cn.com.midelia.im.sdk.service.user;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.exception.ServiceException;
import cn.com.midelia.im.sdk.service.user.entity.UserCardAdd;
import cn.com.midelia.im.sdk.service.user.entity.UserCardDelete;
import cn.com.midelia.im.sdk.service.user.entity.UserCardGet;
import cn.com.midelia.im.sdk.service.user.entity.UserCardUpdate;
import cn.com.midelia.im.sdk.service.user.exception.UserCardAddException;
import cn.com.midelia.im.sdk.service.user.exception.UserCardDeleteException;
import cn.com.midelia.im.sdk.service.user.exception.UserCardException;
import cn.com.midelia.im.sdk.service.user.exception.UserCardUpdateException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

/**
 * 用户名片服务
 * 
 * @see cn.com.midelia.im.sdk.service.user.entity.UserCardAdd 添加名片
 * @see cn.com.midelia.im.sdk.service.user.entity.UserCardDelete 删除名片
 * @see cn.com.midelia.im.sdk.service.user.entity.UserCardUpdate 修改名片
 * @see cn.com.midelia.im.sdk.service.user.entity.UserCardGet 获取名片
 *
 */
@Operator(value="ucard")
public class UserCardOperator extends ServiceOperator {
	/**
	 * Private so the holder below is the only place an instance is created.
	 */
	private UserCardOperator(){
	}
	/**
	 * Initialization-on-demand holder: the JVM builds the single instance when getInstance first
	 * touches this class, and class initialization makes that thread safe without locking.
	 */
	private static class UserCardOperatorHolder{
		static UserCardOperator userCardOperator = new UserCardOperator();
	}
	public static UserCardOperator getInstance(){
		return UserCardOperatorHolder.userCardOperator;
		
	}
	
	/**
	 * 获取用户名片类型
	 * @return 用户名片类型
	 * @throws ServiceException 
	 */
	public String getCardTypes() throws ServiceException {
		// Posts an empty map, returns the response unparsed, and translates only an IOException
		// from the post.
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
	
	/**
	  * 删除名片
	  * @param ucd 传入必须用户名、名片id UserCardDelete
	  * @return 删除是否成功(0:没有提供相应的参数  -1:未知错误 )
	  * @throws UserCardDeleteException 
	  */
	public Integer delete(UserCardDelete ucd) throws UserCardDeleteException {
		try {
			JSONObject json = JSONObject.fromObject(ucd);
			Map<String,String> params = new HashMap<String,String>();
			// An UnsupportedEncodingException from this call is reported as a parameter error; its
			// catch must stay before the IOException one, since it is a subclass.
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			String rs = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(rs);
			}
			// Integer.valueOf accepts only a bare integer, so any other body, even one with
			// surrounding whitespace, goes to the NumberFormatException handler. Example: "3"
			// returns 3, "-1" throws with code -1, "-7" throws the generic outdated-client error.
			Integer status = Integer.valueOf(rs);
			if(status <= 0){
				switch (status) {
				case -1:
					throw new UserCardDeleteException(status, "未知错误");
				case 0:
					throw new UserCardDeleteException(status, "没有提供相应的参数");
				default:
					throw new UserCardDeleteException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return status;
		} catch (NumberFormatException e) {
			throw new UserCardDeleteException("没有返回预期的数据!", e);
		} catch (UnsupportedEncodingException e) {
			throw new UserCardDeleteException("参数传递有误!", e);
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}
	
	/**
	  * 添加名片
	  * @param uca 传入必要的用户名片信息 UserCardAdd
	  * @return 添加是否成功(0:取值出现异常；-1：没有提供相应的参数)
	  * @throws UserCardAddException 
	  */
	public Integer add(UserCardAdd uca) throws UserCardAddException {
		try {
			JSONObject json = JSONObject.fromObject(uca);
			Map<String,String> params = new HashMap<String,String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			String rs = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(rs);
			}
			Integer status = Integer.valueOf(rs);
			if(status <= 0){
				// The codes differ from delete: here -1 means missing parameters and 0 a value
				// error, so the two switches cannot be shared.
				switch (status) {
				case -1:
					throw new UserCardAddException(status, "没有提供相应的参数");
				case 0:
					throw new UserCardAddException(status, "取值出现异常");
				default:
					throw new UserCardAddException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return status;
		} catch (NumberFormatException e) {
			throw new UserCardAddException("没有返回预期的数据!", e);
		} catch (UnsupportedEncodingException e) {
			throw new UserCardAddException("参数传递有误!", e);
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}
	
	/**
	  * 修改名片
	  * @param ucu 传入必须的用户的名片修改信息UserCardUpdate
	  * @return 修改是否成功（-1：要修改的用户可能不存在，无法完成更新）
	  * @throws UserCardUpdateException 
	  */
	public Integer update(UserCardUpdate ucu) throws UserCardUpdateException {
		try {
			JSONObject json = JSONObject.fromObject(ucu);
			Map<String,String> params = new HashMap<String,String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			String rs = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(rs);
			}
			Integer status = Integer.valueOf(rs);
			if(status <= 0){
				// Only -1 has its own message here; 0 falls to the generic branch.
				switch (status) {
				case -1:
					throw new UserCardUpdateException(status, "要修改的用户可能不存在，无法完成更新");
				default:
					throw new UserCardUpdateException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return status;
		} catch (NumberFormatException e) {
			throw new UserCardUpdateException("没有返回预期的数据!", e);
		} catch (UnsupportedEncodingException e) {
			throw new UserCardUpdateException("参数传递有误!", e);
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}
	
	/**
	 * 获取名片
	 * @param uCardGet 传入必要的用户名参数信息 UserCardGet
	 * @return 获取名片接口 
	 * @throws UserCardException 
	 */
	public String get(UserCardGet uCardGet) throws UserCardException{
		try {
			JSONObject json = JSONObject.fromObject(uCardGet);
			Map<String,String> params = new HashMap<String,String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			String rs = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(rs);
			}
			try {
				// A body that is not a JSON object makes fromObject throw JSONException, which the
				// outer handler reports as a format error.
				JSONObject r = JSONObject.fromObject(rs);
				try{
					// If "success" is missing or not boolean, or "error" is missing, getBoolean or
					// getInt throws JSONException, which the empty inner catch swallows, so the
					// body is returned as if successful. Example: {"success":false,"error":0}
					// throws code 0; {"success":true} is returned.
					if(!r.getBoolean("success")){	//不成功，尝试找到error
						if(!r.getBoolean("success")){
							int error = r.getInt("error");
							switch (error) {
							case -1:
								throw new UserCardException(error, "帐号提供有误!");
							case 0:
								throw new UserCardException(error, "后台取值出现异常");
							default:
								throw new UserCardException(error, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
							}
						}
					}
				}catch(JSONException e){}
				// Returns the raw response text, not the parsed object.
				return rs;
			} catch (JSONException e) {
				throw new UserCardException("返回数据格式有误!", e);
			}
		} catch (UnsupportedEncodingException e) {
			throw new UserCardException("参数传递有误!", e);
		}  catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}
}
