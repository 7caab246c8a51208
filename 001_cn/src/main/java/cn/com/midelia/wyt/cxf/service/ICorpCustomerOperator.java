/*
 * Corporate-customer contract whose three operations are all marked @WebMethod(exclude = true).
 * The generated service therefore exposes none of them, though they remain callable as plain Java
 * methods.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ICorpCustomerOperator {

	@WebMethod(exclude = true)
	int saveCorpCustomer(@WebParam(name = "jsonString") String jsonString);

	@WebMethod(exclude = true)
	int delCorpCustomer(@WebParam(name = "jsonString") String jsonString);

	@WebMethod(exclude = true)
	String getCustomersReturnPage(@WebParam(name = "jsonString") String jsonString);

}
