/*
 * Published contract for industry applications. Add, update, delete and fetch take a jsonString,
 * while changeAppEvents takes identityID and three typed ints.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IIndustryAppsOperator {
	/**
	 * appId, userId and events are primitive ints, so none of them can be null.
	 */
	int changeAppEvents(@WebParam(name = "identityID") String identityID, @WebParam(name = "appId") int appId, @WebParam(name = "userId") int userId, @WebParam(name = "events") int events);

	int addIndustryApps(@WebParam(name = "jsonString") String jsonString);

	int updateIndustryApps(@WebParam(name = "jsonString") String jsonString);

	int delIndustryApps(@WebParam(name = "jsonString") String jsonString);

	String getIndustryApps(@WebParam(name = "jsonString") String jsonString);
}
