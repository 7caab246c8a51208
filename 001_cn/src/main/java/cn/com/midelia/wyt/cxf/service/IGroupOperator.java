/*
 * Published web-service contract for groups. It covers lookups by user, id, keyword, type, market
 * or region; type and category trees; and creation, update, deletion and membership changes. Most
 * operations take a jsonString, while the id-based ones take groupId, flag and groupNumber as
 * separate ints.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGroupOperator {

	String getGroupByUser(@WebParam(name = "jsonString") String jsonString);

	/**
	 * The same three ints, groupId, flag and groupNumber, also identify the group in getUsers and
	 * del.
	 */
	String getGroupById(@WebParam(name = "groupId") int groupId, @WebParam(name = "flag") int flag, @WebParam(name = "groupNumber") int groupNumber);

	String getGroupByKeyWord(@WebParam(name = "jsonString") String jsonString);

	String getGroupByType(@WebParam(name = "jsonString") String jsonString);

	String getGroupByMarket(@WebParam(name = "jsonString") String jsonString);

	String getGroupByProvince(@WebParam(name = "jsonString") String jsonString);

	String getGroupByCity(@WebParam(name = "jsonString") String jsonString);

	String getGroupTypes(@WebParam(name = "parent") int parent);

	/**
	 * parent is a boxed Integer here but a primitive int in getGroupTypes, so only this lookup can
	 * receive null.
	 */
	String getGroupCategories(@WebParam(name = "parent") Integer parent);

	String getGroupLevelsByCateId(@WebParam(name = "cateId") int cateId);

	int create(@WebParam(name = "jsonString") String jsonString);

	/**
	 * create1 takes the same single jsonString parameter as create but returns a String instead of
	 * an int.
	 */
	String create1(@WebParam(name = "jsonString") String jsonString);

	int update(@WebParam(name = "jsonString") String jsonString);

	int addUsers(@WebParam(name = "jsonString") String jsonString);

	String getUsers(@WebParam(name = "groupId") int groupId, @WebParam(name = "flag") int flag, @WebParam(name = "groupNumber") int groupNumber);

	int delUsers(@WebParam(name = "jsonString") String jsonString);

	int del(@WebParam(name = "groupId") int groupId, @WebParam(name = "flag") int flag, @WebParam(name = "groupNumber") int groupNumber);

	String getByUser(@WebParam(name = "jsonString") String jsonString);

	int groupSortByType(@WebParam(name = "jsonString") String jsonString);

	int groupSortByMarketOrProvinceSort(@WebParam(name = "jsonString") String jsonString);

	String getGroupByParentTypes(@WebParam(name = "jsonString") String jsonString);
	
	String getSelfGroupByPid(@WebParam(name = "jsonString") String jsonString);

	static final String GROUP_LEVEL_ID = "glevel";
	static final String GROUP_TYPE_ID = "gtype";
	static final String GROUP_NAME = "gname";
	static final String GROUP_ID = "gid";
	static final String GROUP_INTRO = "intro";
	static final String GROUP_NOTICE = "notice";
	static final String GROUP_VALIDATE = "validate";
	/**
	 * These three user key values match the same-named constants in the user operator interface
	 * exactly.
	 */
	static final String USER_LOGIN_NAME = "loginName";
	static final String USER_ID = "uid";
	static final String USER_LOGIN_NUMBER = "loginNumber";
}
