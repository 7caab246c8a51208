/*
 * Shared base for the web-service operators: it decodes URL-encoded JSON arguments, can record
 * each call in the log table, and builds the JSON reply envelopes. decoderParam is the entry point
 * for incoming strings. When the DEBUG setting is on, it uses getInvokeInterfaceName to find the
 * calling service method and getRequestIP for the client address, then inserts one WytLog row
 * through the injected DAO. The send helpers give every reply the same shape, keyed by SUCCESS,
 * ERROR and RESULT.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.wyt.model.log.dao.IWytLogDao;
import cn.com.midelia.wyt.model.po.std.WytLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSON;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;

public class BaseOperator {
	/**
	 * 操作是否成功的标志
	 */
	public final static String SUCCESS = "success";

	/**
	 * 操作错误类型
	 */
	public final static String ERROR = "error";

	public final static String RESULT = "result";

	public final static String TYPE_ID = "id";

	public final static String TYPE_NAME = "name";

	public final static String TYPE_PARENT = "parent";

	public final static String UID_FLAG = "flag";

	public final static String MANY_USER = "users";

	public final static String MANY_GROUP = "groups";

	/**
	 * 通用错误，参数格式错误
	 */
	public final static int PARAMS_FORMAT_ERROR = 0;

	/**
	 * 发送串数据时，用户不存在
	 */
	public final static int USER_LOGIN_NAME_OR_ID_NOT_EXISTS_ERROR = 20;

	@Resource
	private IWytLogDao wytLogDao;
	
	/**
	 * Returns {class, method, text} for stack frame 2. Frame 0 is this method and frame 1 is its
	 * caller, so when this is reached through decoderParam, frame 2 is the service method that
	 * called decoderParam.
	 */
	public static String[] getInvokeInterfaceName() {
		StringBuffer sb = new StringBuffer();
		StackTraceElement[] stacks = new Throwable().getStackTrace();
		String[] params = new String[3];
		try {
			sb.append("{\n\tclass:\n\t");
			sb.append(params[0] =stacks[2].getClassName());
			sb.append("\n}");
			sb.append("\n{\n\tmethod:\n\t");
			sb.append(params[1] = stacks[2].getMethodName());
			sb.append("\n}");
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		params[2] = sb.toString();
		return params;
	}

	/**
	 * json字符串的解码,主要针对 json格式中包含特殊字符字符
	 * 
	 * @return String
	 */
	protected String decoderParam(String jsonString) {
		// Read once so that both debug blocks agree; invokeInfo is only filled and read when this
		// is true.
		final boolean debug = ConfigurationManager.getInstance().is("DEBUG");
		StringBuffer sb = new StringBuffer();
		String[] invokeInfo = null;
		if (debug) {
			sb.append("--------------------debug info[interface invoke]begin----------------------------\n");
			invokeInfo = getInvokeInterfaceName();
			sb.append(invokeInfo[2]);
			sb.append("\n{\n\tparameters-encode:\n\t");
			sb.append(jsonString);
			sb.append("\n}");
		}
		String s = null;
		try {
			s = URLDecoder.decode(jsonString, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// If decoding gives a blank string, the original argument is returned unchanged.
		if (StringUtils.isNotBlank(s)) {
			jsonString = s;
		}
		if (debug) {
			sb.append("\n{\n\tparameters-decode:\n\t");
			sb.append(jsonString);
			sb.append("\n}");
			sb.append("\nremote ip:" + getRequestIP());
			sb.append("\n--------------------debug info[interface invoke]end----------------------------");
			WytLog log = new WytLog();			
			log.setClassName(invokeInfo[0]);
			log.setMethodName(invokeInfo[1]);
			log.setCreateTimeLong(System.currentTimeMillis());
			log.setLevel(3);
			log.setInfo(sb.toString());
			wytLogDao.insert(log);
		}
		return jsonString;
	}

	protected String getRequestIP() {
		HttpServletRequest request = ServletActionContext.getRequest();
		String ip = null;
		// Prefers the x-forwarded-for header value exactly as sent, and falls back to the socket's
		// remote address when that header is absent.
		if (request.getHeader("x-forwarded-for") == null) {
			ip = request.getRemoteAddr();
		} else {
			ip = request.getHeader("x-forwarded-for");
		}
		return ip;
	}

	/**
	 * For example, sendError(20) gives {"success":false,"error":20}.
	 */
	protected String sendError(int error) {
		JSONObject json = new JSONObject();
		json.put(SUCCESS, false);
		json.put(ERROR, error);
		return json.toString();
	}

	protected String sendSuccess(JSON json) {
		JSONObject rs = new JSONObject();
		rs.put(SUCCESS, true);
		rs.put(RESULT, json);
		return rs.toString();
	}

	/**
	 * Adds the flag to the caller's own object instead of nesting it under RESULT, so the passed
	 * object is changed in place.
	 */
	protected String sendSuccessUnwrapped(JSONObject json) {
		json.put(SUCCESS, true);
		return json.toString();
	}
}
