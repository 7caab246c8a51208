/*
 * Published web-service contract for address-book branches and their users. Every operation takes
 * one jsonString parameter and returns an int, Integer or String. Four branch key-name constants
 * follow at the end.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAddrBookOperator {
	int joinToBranchs(@WebParam(name = "jsonString") String jsonString);

	int addBranchsToCorp(@WebParam(name = "jsonString") String jsonString);

	int deleteBranchsFromCorp(@WebParam(name = "jsonString") String jsonString);

	int deleteUsersFromBranchs(@WebParam(name = "jsonString") String jsonString);

	/**
	 * From here on results are boxed Integer, so an implementation may return null where the int
	 * operations above cannot.
	 */
	Integer isBranchsExists(@WebParam(name = "jsonString") String jsonString);

	Integer updateBranchInfo(@WebParam(name = "jsonString") String jsonString);

	Integer regulationCorpUserFromBranch(@WebParam(name = "jsonString") String jsonString);

	Integer regulationBranchs(@WebParam(name = "jsonString") String jsonString);

	Integer syncToClient(@WebParam(name = "jsonString") String jsonString);

	Integer arrowBranchs(@WebParam(name = "jsonString") String jsonString);

	Integer arrowUser(@WebParam(name = "jsonString") String jsonString);

	String getCorpbranchsByPid(@WebParam(name = "jsonString") String jsonString);

	String getBranchUsersByBid(@WebParam(name = "jsonString") String jsonString);

	/**
	 * Key strings for branch code, parent code, name and short name, inlined into callers as
	 * constants.
	 */
	static final String BRANCH_CODE = "bcode";
	static final String BRANCH_P_CODE = "pcode";
	static final String BRANCH_NAME = "bname";
	static final String BRANCH_S_NAME = "sname";
}
