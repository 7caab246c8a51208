/*
 * Published single sign-on contract with an authority check and a login. Without @WebParam, its
 * parameters appear on the wire as arg0, arg1 and arg2.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebService;

@WebService
public interface ISSOOperator {
	String isAuthority(boolean isEmail, String loginName, String corpCode);

	String login(boolean isEmail, String loginName, String password);
}
