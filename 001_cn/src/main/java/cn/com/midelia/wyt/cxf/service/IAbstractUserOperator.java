/*
 * Contract for user-account operations. Each takes a single string parameter named jsonString and
 * returns an int, a long or a String. The interface also defines the fixed key names shared by
 * every implementer.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;

public interface IAbstractUserOperator {
	int register(@WebParam(name = "jsonString") String jsonString);

	int isLoginNameExists(@WebParam(name = "jsonString") String jsonString);

	int isEmailExists(@WebParam(name = "jsonString") String jsonString);

	int isMobileExists(@WebParam(name = "jsonString") String jsonString);

	int isLoginNumberExists(@WebParam(name = "jsonString") String jsonString);

	int passwd(@WebParam(name = "jsonString") String jsonString);

	String get(@WebParam(name = "jsonString") String jsonString);

	int update(@WebParam(name = "jsonString") String jsonString);

	int delete(@WebParam(name = "jsonString") String jsonString);

	/**
	 * onlineTime is the only operation here that returns long rather than int or String.
	 */
	long onlineTime(@WebParam(name = "jsonString") String jsonString);

	int authentication(@WebParam(name = "jsonString") String jsonString);

	int restore(@WebParam(name = "jsonString") String jsonString);

	int administratorLogin(@WebParam(name = "jsonString") String jsonString);

	/**
	 * Interface fields are implicitly public static final, so these key strings are compile-time
	 * constants inlined into callers. Changing a value means recompiling those callers.
	 */
	static final String USER_LOGIN_NAME = "loginName";
	static final String USER_ID = "uid";
	static final String USER_PASSWORD = "password";
	static final String USER_REGISTERED_TIME = "registeredTime";
	static final String USER_EMAIL = "email";
	static final String USER_ALLOW_EMAIL_LOGIN = "allowEmailLogin";
	static final String USER_MOBILE = "mobile";
	static final String USER_ALLOW_MOBILE_LOGIN = "allowMobileLogin";
	static final String USER_DISPLAY_NAME = "displayName";
	static final String USER_BIRTHDAY = "birthday";
	static final String USER_AGE = "age";
	static final String USER_SEX = "sex";
	static final String USER_COUNTRY = "country";
	static final String USER_PROVINCE = "province";
	static final String USER_DISTRICT = "district";
	static final String USER_CITY = "city";
	static final String USER_GRADE = "grade";
	static final String USER_TYPE = "type";
	static final String USER_LOGIN_NUMBER = "loginNumber";
	// 角色ID
	static final String USER_ROLE_ID = "role";
	// 角色品味ID
	static final String USER_ROLE_LEVEL_ID = "level";
	static final String USER_WATCHWORD = "watchword";
}
