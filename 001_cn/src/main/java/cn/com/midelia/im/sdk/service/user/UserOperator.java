/*
 * Client-side wrapper for a remote user-account service. Each call turns its argument into JSON
 * (json-lib bean conversion, or a hand-built object for the two login checks). It URL-encodes that
 * JSON as UTF-8 into a single form parameter, jsonString, and sends it through the inherited
 * postReturnString. It then reads the reply, usually a bare integer status code, where positive
 * values mean success and known non-positive codes become typed exceptions with messages. get
 * instead reads a JSON reply, and a single shared instance is handed out through getInstance.
 */
package cn.com.midelia.im.sdk.service.user;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.exception.ServiceException;
import cn.com.midelia.im.sdk.service.user.entity.User;
import cn.com.midelia.im.sdk.service.user.entity.UserDelete;
import cn.com.midelia.im.sdk.service.user.entity.UserEmailExists;
import cn.com.midelia.im.sdk.service.user.entity.UserGet;
import cn.com.midelia.im.sdk.service.user.entity.UserLoginNameExists;
import cn.com.midelia.im.sdk.service.user.entity.UserLoginNumberExists;
import cn.com.midelia.im.sdk.service.user.entity.UserMobileExists;
import cn.com.midelia.im.sdk.service.user.entity.UserOnlineTime;
import cn.com.midelia.im.sdk.service.user.entity.UserPasswd;
import cn.com.midelia.im.sdk.service.user.entity.UserRegister;
import cn.com.midelia.im.sdk.service.user.entity.UserRestore;
import cn.com.midelia.im.sdk.service.user.entity.UserUpdate;
import cn.com.midelia.im.sdk.service.user.exception.AuthenticationException;
import cn.com.midelia.im.sdk.service.user.exception.UserDeleteException;
import cn.com.midelia.im.sdk.service.user.exception.UserEmailExistsException;
import cn.com.midelia.im.sdk.service.user.exception.UserGetException;
import cn.com.midelia.im.sdk.service.user.exception.UserLoginNameExistsException;
import cn.com.midelia.im.sdk.service.user.exception.UserLoginNumberExistsException;
import cn.com.midelia.im.sdk.service.user.exception.UserMobileExistsException;
import cn.com.midelia.im.sdk.service.user.exception.UserOnlineTimeException;
import cn.com.midelia.im.sdk.service.user.exception.UserPasswdException;
import cn.com.midelia.im.sdk.service.user.exception.UserRegisterException;
import cn.com.midelia.im.sdk.service.user.exception.UserRestoreException;
import cn.com.midelia.im.sdk.service.user.exception.UserUpdateException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

/**
 * The class keeps no instance fields: every method builds its own parameter map, so calls share
 * only the inherited logger and posting helper.
 */
@Operator("user")
public class UserOperator extends ServiceOperator {

	/**
	 * Private so that the only instance is the one created by the holder class below.
	 */
	private UserOperator() {

	}

	/**
	 * Lazy holder idiom: the JVM initialises this nested class, and so creates the instance, only
	 * when getInstance first reads the field, and class initialisation runs once.
	 */
	private static class UserOperatorHolder {
		static UserOperator userOperator = new UserOperator();
	}

	/**
	 * 恢复IM账号状态(仅针对删除的IM账号)
	 * 
	 * @param loginNumber
	 * @throws UserRestoreException
	 * 
	 */
	public boolean restore(String loginNumber) throws UserRestoreException {
		try {
			// UserRestore carries the login number, and json-lib turns its bean properties into
			// the JSON request body.
			JSONObject json = JSONObject.fromObject(new UserRestore(loginNumber));
			Map<String, String> params = new HashMap<String, String>();
			// The JSON is URL-encoded because it travels as a form parameter. UTF-8 is a charset
			// every Java platform must support, so the UnsupportedEncodingException branch is not
			// expected to run in practice.
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			// Any IOException from the inherited post is mapped further down to a generic
			// ServiceException that names the server setting to check; the original exception is
			// not attached.
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// The reply must be a plain decimal integer. Empty text, JSON or surrounding
			// whitespace makes Integer.valueOf throw NumberFormatException, which is reported as
			// unexpected data.
			Integer uid = Integer.valueOf(rs);
			// Any positive reply counts as success, and its value is thrown away. The method
			// therefore returns true or throws, and never returns false.
			if (uid <= 0) {
				// Only 0 has its own message (malformed JSON). Any other non-positive value, for
				// example -4, gets the generic message, with the code still carried in the
				// exception.
				switch (uid) {
					case 0:
						throw new UserRestoreException(uid, "JSON格式有误!");
					default:
						throw new UserRestoreException(uid, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return true;
		}
		catch (NumberFormatException e) {
			throw new UserRestoreException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new UserRestoreException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 恢复IM账号状态(仅针对删除的IM账号)
	 * @param uid 
	 * @throws UserRestoreException
	 */
	public boolean restore(Integer uid) throws UserRestoreException {
		try {
			// Same request and reply flow as the login-number overload; only the UserRestore built
			// here is keyed by the numeric user id.
			JSONObject json = JSONObject.fromObject(new UserRestore(uid));
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// Same rule as above: a positive reply is success, 0 means malformed JSON, and every
			// other non-positive code is generic.
			Integer r = Integer.valueOf(rs);
			if (r <= 0) {
				switch (r) {
					case 0:
						throw new UserRestoreException(r, "JSON格式有误!");
					default:
						throw new UserRestoreException(r, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return true;
		}
		catch (NumberFormatException e) {
			throw new UserPasswdException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new UserPasswdException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 注册IM帐号
	 * 
	 * @param userRegister
	 * 
	 * @throws UserRegisterException
	 */
	public Integer register(UserRegister userRegister) throws UserRegisterException {
		try {
			// The whole UserRegister bean becomes the JSON body, so the server receives whatever
			// properties the caller set on it.
			JSONObject json = JSONObject.fromObject(userRegister);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// On success the positive reply is the new user's id and is returned unchanged, so a
			// reply of "1024" returns 1024.
			Integer uid = Integer.valueOf(rs);
			// Codes -1 through -12 each map to a specific registration problem: a missing
			// password, a name or number already taken, a bad email, an exhausted number pool, and
			// so on. A reply of "-7" throws with code -7. A reply of 0 has no case and reaches the
			// generic default.
			if (uid <= 0) {
				switch (uid) {
					case -1:
						throw new UserRegisterException(uid, "没有指定用户密码[password]!");
					case -2:
						throw new UserRegisterException(uid, "别名[loginName]包含不允许注册的词语!");
					case -3:
						throw new UserRegisterException(uid, "别名[loginName]已经存在!");
					case -4:
						throw new UserRegisterException(uid, "Email[loginName]格式有误!");
					case -5:
						throw new UserRegisterException(uid, "Email不允许注册[若不允许重复]");
					case -6:
						throw new UserRegisterException(uid, "Email不允许登录，已经被其他账号使用.");
					case -7:
						throw new UserRegisterException(uid, "IM账号[loginNumber]已经存在!");
					case -8:
						throw new UserRegisterException(uid, "IM账号[loginNumber]为必输项[random=false]");
					case -9:
						throw new UserRegisterException(uid, "手机号码不允许登录,已经被其他账号使用.");
					case -10:
						throw new UserRegisterException(uid, "LoginNumber必须为数字.");
					case -11:
						throw new UserRegisterException(uid, "LoginNumber必须大于等于10000,且不能为手机号码");
					case -12:
						throw new UserRegisterException(uid, "没有足够的号码进行分配,请在系统管理->号码池管理->IM号码管理 中进行生成.");
					default:
						throw new UserRegisterException(uid, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return uid;
		}
		catch (NumberFormatException e) {
			throw new UserPasswdException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new UserPasswdException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 用户在线时间长
	 * 
	 * @param userOnlineTime
	 * @return
	 * @throws UserOnlineTimeException
	 */
	public Integer onlineTime(UserOnlineTime userOnlineTime) throws UserOnlineTimeException {
		try {
			JSONObject json = JSONObject.fromObject(userOnlineTime);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// The reply is the online duration itself, returned as the server sent it; no unit is
			// applied here.
			Integer time = Integer.valueOf(rs);
			// Unlike the other methods, only negative values are errors, so a reply of 0 is a
			// valid result and is returned. "0" returns 0, while "-3" throws for a missing
			// loginName.
			if (time < 0) {
				switch (time) {
					case -1:
						throw new UserOnlineTimeException(time, "找不到要查询的用户!");
					case -2:
						throw new UserOnlineTimeException(time, "参数格式有误!不是标准的json");
					case -3:
						throw new UserOnlineTimeException(time, "参数不足,缺少用户名[loginName]字段或传入的值为空值!");
					case -4:
						throw new UserOnlineTimeException(time, "参数不足,缺少用户ID[uid]字段或传入ID无效(必须大于0)!");
					case -5:
						throw new UserOnlineTimeException(time, "参数不足,缺少IM帐号[loginNumer]字段或传入的值为空值!");
					default:
						throw new UserOnlineTimeException(time, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return time;
		}
		catch (NumberFormatException e) {
			throw new UserPasswdException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new UserPasswdException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 通过别名,编号,IM帐号来获取用户信息
	 * 
	 * @param userGet
	 * @return
	 * @throws UserGetException
	 */
	public User get(UserGet userGet) throws UserGetException {
		try {
			// get is the only method whose reply is a JSON object rather than a bare integer.
			JSONObject json = JSONObject.fromObject(userGet);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			try {
				// If the reply is not parseable JSON, the outer JSONException handler turns it
				// into a UserGetException.
				JSONObject r = JSONObject.fromObject(rs);
				try {
					// A reply with success=false is turned into an exception carrying the numeric
					// error field; error 20 has its own message, and any other value gets the
					// generic one.
					if (!r.getBoolean("success")) {
						int status = r.getInt("error");
						// The switch reads error a second time, so it uses the same value that was
						// stored in status for the exception.
						switch (r.getInt("error")) {
							case 20:
								throw new UserGetException(status, "帐号提供有误!");
							default:
								throw new UserGetException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
						}
					}
					// The user is built only from a result object. When success is true but result
					// is absent, control falls through to return null.
					if (r.has("result")) {
						JSONObject result = r.getJSONObject("result");
						return new User(result);
					}
				}
				catch (JSONException e) {
				}
			}
			catch (JSONException e) {
				throw new UserGetException("返回数据格式有误!", e);
			}
			// Null is also returned when a key lookup inside the inner block fails, for example a
			// missing success or error key. That JSONException is caught by the inner handler and
			// produces no exception.
			return null;
		}
		catch (UnsupportedEncodingException e) {
			// get has no NumberFormatException handler because it never parses the reply as an
			// integer.
			throw new UserPasswdException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 用户修改密码
	 * 
	 * @param userPasswd
	 * @throws UserPasswdException
	 */
	public void passwd(UserPasswd userPasswd) throws UserPasswdException {
		try {
			JSONObject json = JSONObject.fromObject(userPasswd);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			Integer status = Integer.valueOf(rs);
			// Any positive status means the password was changed, and nothing is returned. 0 means
			// no parameters were sent, -1 to -3 have specific messages, and anything lower is
			// generic.
			if (status <= 0) {
				switch (status) {
					case -1:
						throw new UserPasswdException(status, "服务器处理失败!");
					case -2:
						throw new UserPasswdException(status, "帐号提供有误!");
					case -3:
						throw new UserPasswdException(status, "密码[password]不允许修改为空!");
					case 0:
						throw new UserPasswdException(status, "没有提供相应的参数!");
					default:
						throw new UserPasswdException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
		}
		catch (NumberFormatException e) {
			throw new UserPasswdException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new UserPasswdException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 用户信息更新
	 * 
	 * @param userUpdate
	 * @throws UserUpdateException
	 */
	public void update(UserUpdate userUpdate) throws UserUpdateException {
		try {
			JSONObject json = JSONObject.fromObject(userUpdate);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			Integer status = Integer.valueOf(rs);
			// Codes -3 to -8 and 0 have specific messages. -1 and -2 have no case, so they reach
			// the generic default message while keeping their code.
			if (status <= 0) {
				switch (status) {
					case -3:
						throw new UserUpdateException(status, "别名[loginName]不能为空,且大于0!");
					case -4:
						throw new UserUpdateException(status, "用户编号[uid]不能为空!");
					case -5:
						throw new UserUpdateException(status, "IM帐号[loginNumber]不能为空!");
					case -6:
						throw new UserUpdateException(status, "Email格式有误!");
					case -7:
						throw new UserUpdateException(status, "Email已经被其他帐号暂用,不允许登录!");
					case -8:
						throw new UserUpdateException(status, "IM帐号已经被占用!");
					case 0:
						throw new UserUpdateException(status, "没有提供相应的参数!");
					default:
						throw new UserUpdateException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
		}
		catch (NumberFormatException e) {
			throw new UserUpdateException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new UserUpdateException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * Deletes the account described by userDelete; the restore overloads above act only on
	 * accounts removed this way. A positive reply is success, -1 means parameters were missing,
	 * and any other non-positive code is generic.
	 */
	public void delete(UserDelete userDelete) throws UserDeleteException {
		try {
			JSONObject json = JSONObject.fromObject(userDelete);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			Integer status = Integer.valueOf(rs);
			if (status <= 0) {
				switch (status) {
					case -1:
						throw new UserDeleteException(status, "没有提供相应的参数");
					default:
						throw new UserDeleteException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
		}
		catch (NumberFormatException e) {
			throw new UserDeleteException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new UserDeleteException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 检测该用户的IM帐号是否已经存在,有返回该IM帐号,没有就返回-1
	 * 
	 * @param userLoginNumberExists
	 * @return
	 * @throws UserLoginNumberExistsException
	 */
	public Integer isLoginNumberExists(UserLoginNumberExists userLoginNumberExists) throws UserLoginNumberExistsException {
		try {
			JSONObject json = JSONObject.fromObject(userLoginNumberExists);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// The reply is returned as-is: a positive value is the found IM number, and -1 means
			// it does not exist.
			Integer status = Integer.valueOf(rs);
			if (status <= 0) {
				switch (status) {
					// -1 is not an error. break leaves the switch and -1 is returned, so callers
					// must test for -1 rather than catch an exception. -2 means the uid is
					// unknown, and 0 or any other code throws with the generic message.
					case -1:
						break;
					case -2:
						throw new UserLoginNumberExistsException(status, "编号[uid]不存在!");
					default:
						throw new UserLoginNumberExistsException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return status;
		}
		catch (NumberFormatException e) {
			throw new UserLoginNumberExistsException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new UserLoginNumberExistsException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 验证用户账号密码是否正确
	 * 以登录名和密码作为参数,成功返回用户ID,账号错误(-1)或密码错误(-2)时抛出异常.
	 * 
	 * @param account
	 * @param password
	 * @throws AuthenticationException
	 */
	public Integer authentication(String account, String password) throws AuthenticationException {
		try {
			// The JSON is built by hand here instead of from a bean, with exactly two keys,
			// loginName and password, taken from the arguments.
			JSONObject json = new JSONObject();
			json.put("loginName", account);
			json.put("password", password);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// A positive reply is the authenticated user's id. -1 means a wrong account, -2 a
			// wrong password, and any other non-positive value, including 0, throws with the
			// generic message.
			Integer status = Integer.valueOf(rs);
			if (status <= 0) {
				switch (status) {
					case -1:
						throw new AuthenticationException(status, "账号错误!");
					case -2:
						throw new AuthenticationException(status, "密码错误!");
					default:
						throw new AuthenticationException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return status;
		}
		catch (NumberFormatException e) {
			throw new AuthenticationException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new AuthenticationException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 检测该用户的别名是否已经存在,有返回编号,没有就返回-1
	 * 
	 * @param userLoginNameExists
	 * @return
	 * @throws UserLoginNameExistsException
	 */
	public Integer isLoginNameExists(UserLoginNameExists userLoginNameExists) throws UserLoginNameExistsException {
		try {
			JSONObject json = JSONObject.fromObject(userLoginNameExists);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// Same contract as isLoginNumberExists: a positive reply is the existing user's id and
			// is returned, -1 means absent and is returned, -2 means an unknown uid, and anything
			// else throws.
			Integer status = Integer.valueOf(rs);
			if (status <= 0) {
				switch (status) {
					case -1:
						break;
					case -2:
						throw new UserLoginNameExistsException(status, "编号[uid]不存在!");
					default:
						throw new UserLoginNameExistsException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return status;
		}
		catch (NumberFormatException e) {
			throw new UserLoginNameExistsException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new UserLoginNameExistsException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 检测该用户的邮箱是否已经存在,有返回true,没有就返回false
	 * 
	 * @param userEmailExists
	 * @return
	 * @throws UserEmailExistsException
	 */
	public Boolean isEmailExists(UserEmailExists userEmailExists) throws UserEmailExistsException {
		try {
			JSONObject json = JSONObject.fromObject(userEmailExists);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			Integer status = Integer.valueOf(rs);
			// A positive reply means the email is taken. Only non-positive replies reach the
			// switch below.
			if (status > 0) {
				return true;
			}
			// -3 is the "not found" answer and returns false. -1 (empty email) and -2 (unknown
			// uid) throw, and 0 has no case, so it throws the generic exception. For example, "5"
			// returns true, "-3" returns false and "0" throws.
			switch (status) {
				case -1:
					throw new UserEmailExistsException(status, "邮箱[Email]为空或未传入值!");
				case -2:
					throw new UserEmailExistsException(status, "编号[uid]不存在!");
				case -3:
					return false;
				default:
					throw new UserEmailExistsException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
			}
		}
		catch (NumberFormatException e) {
			throw new UserEmailExistsException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new UserEmailExistsException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 检测该用户的手机号是否已经存在,有返回true,没有就返回false
	 * 
	 * @param userMobileExists
	 * @return
	 * @throws UserMobileExistsException
	 */
	public Boolean isMobileExists(UserMobileExists userMobileExists) throws UserMobileExistsException {
		try {
			JSONObject json = JSONObject.fromObject(userMobileExists);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			Integer status = Integer.valueOf(rs);
			// Same three-way mapping as isEmailExists: positive returns true, -3 returns false,
			// and -1, -2, 0 or any other code throws.
			if (status > 0) {
				return true;
			}
			switch (status) {
				case -1:
					throw new UserMobileExistsException(status, "手机号为空或未传入值!");
				case -2:
					throw new UserMobileExistsException(status, "编号[uid]不存在!");
				case -3:
					return false;
				default:
					throw new UserMobileExistsException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
			}
		}
		catch (NumberFormatException e) {
			throw new UserMobileExistsException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new UserMobileExistsException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * 验证管理员用户账号密码是否正确
	 * 以登录名和密码作为参数,成功返回用户ID,账号错误(-1)或密码错误(-2)时抛出异常.
	 * 
	 * @param account
	 * @param password
	 * @throws AuthenticationException
	 */
	public Integer administratorLogin(String account, String password) throws AuthenticationException {
		try {
			// The request body and the reply-code mapping are the same as in authentication:
			// loginName and password in, a positive id returned, -1 or -2 as specific errors.
			JSONObject json = new JSONObject();
			json.put("loginName", account);
			json.put("password", password);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			Integer status = Integer.valueOf(rs);
			if (status <= 0) {
				switch (status) {
					case -1:
						throw new AuthenticationException(status, "账号错误!");
					case -2:
						throw new AuthenticationException(status, "密码错误!");
					default:
						throw new AuthenticationException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return status;
		}
		catch (NumberFormatException e) {
			throw new AuthenticationException("没有返回预期的数据!", e);
		}
		catch (UnsupportedEncodingException e) {
			throw new AuthenticationException("参数传递有误!", e);
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}

	/**
	 * The first call triggers the holder's initialisation, and every call returns that same
	 * instance.
	 */
	public static UserOperator getInstance() {
		return UserOperatorHolder.userOperator;
	}

}
