/*
 * Declares the web-service contract for adding, deleting and reading a user's friends, each call
 * taking one JSON string named jsonString. The constants are the JSON keys for the user flag,
 * other user, branch, friend id and name, self-group and relations.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IUserFriendOperator {
	
	/**
	 * 关键key:
	 */
	public final static String USER_FLAG = "flag";
	
	public final static String USER_OTHERID = "otherid";
	
	public final static String USER_BRANCHID = "branchID";	
	
	public final static String FRIEND_ID = "fid";

	public final static String FRIEND_NAME = "fname";

	public final static String FRIEND_SELF_GROUP = "sgid";
	
	public final static String FRIEND_SELF_GROUP_NAME = "sgname";

	public final static String FRIEND_RELATIONS = "r";

	public int add(@WebParam(name = "jsonString") String jsonString);

	public int delete(@WebParam(name = "jsonString") String jsonString);

	public String get(@WebParam(name = "jsonString") String jsonString);
}
