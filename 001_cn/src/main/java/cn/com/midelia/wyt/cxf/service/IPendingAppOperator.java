/*
 * Published contract for adding and deleting pending applications and adding their state, each
 * from one jsonString and returning an int.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPendingAppOperator {
	int add(@WebParam(name = "jsonString") String jsonString);

	int delete(@WebParam(name = "jsonString") String jsonString);

	int addState(@WebParam(name = "jsonString") String jsonString);
}
