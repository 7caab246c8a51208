/*
 * Client for three calls, each passing null as the first argument to the inherited operator call.
 * validate maps the whole JSON response onto a Validate bean. login and getServiceTicket return
 * only the response's "result" string. Instances come either from a lazily built default or from a
 * per-code cache.
 */
package cn.com.midelia.im.client.service.sso;

import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;
import cn.com.midelia.im.client.service.sso.entity.SSOLogin;
import cn.com.midelia.im.client.service.sso.entity.Validate;

import java.util.HashMap;

import net.sf.json.JSONObject;

/**
 * 单点登陆
 * 
 */
@Operator("sso")
public class SSOOperator extends ServiceOperator {

	private static HashMap<String, SSOOperator> operators = new HashMap<String, SSOOperator>();

	/**
	 * 构造函数
	 */
	protected SSOOperator(String code) {
		super(code);
	}

	private static class SSOOperatorHolder {
		static SSOOperator ado = new SSOOperator(null);
	}

	/**
	 * The holder class is initialised on the first call, so this instance is built once and
	 * lazily; it is not the instance that getInstance(null) caches in the map.
	 */
	public static SSOOperator getInstance() {
		return SSOOperatorHolder.ado;
	}

	private static Object syncHelper = new Object();

	/**
	 * Same per-code cache as the other operators: lookups under the lock on a plain HashMap, one
	 * instance kept per code including null.
	 */
	public static SSOOperator getInstance(String code) {
		synchronized (syncHelper) {
			if (!operators.containsKey(code))
				operators.put(code, new SSOOperator(code));
			return operators.get(code);
		}
	}
	
	public Validate validate(String ticket) throws InvokeServiceException {
		// json-lib's toBean copies the response properties onto a new Validate, and the result is
		// cast to that type.
		return (Validate) JSONObject.toBean(operator(null, ticket), Validate.class);
	}
	
	public String login(String appId, String account) throws InvokeServiceException {
		// Wraps both values in an SSOLogin and reads "result" as a string; getString throws if the
		// key is absent.
		return operator(null, new SSOLogin(appId, account)).getString("result");
	}
	
	public String getServiceTicket(String mainticket) throws InvokeServiceException{
		return operator(null, mainticket).getString("result");
	}
}
