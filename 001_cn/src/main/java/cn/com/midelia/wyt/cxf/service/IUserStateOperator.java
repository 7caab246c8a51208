/*
 * Web-service contract for listing state types as id/name/parent JSON and for reading state from a
 * JSON string.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IUserStateOperator {

	/**
	 * @return [{"id":int , "name":string , "parent":int}]
	 */
	public String getStateTypes();

	public String get(@WebParam(name = "jsonString") String jsonString);

}
