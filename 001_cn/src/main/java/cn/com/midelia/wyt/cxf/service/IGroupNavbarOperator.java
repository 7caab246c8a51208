/*
 * Published web-service contract for group navigation bars, the groups and hot creators attached
 * to them, and group collecting. Nearly all operations take one jsonString and return an int
 * status or a String.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGroupNavbarOperator {

	int addGroupNavbar(@WebParam(name = "jsonString") String jsonString);

	int delGroupNavbar(@WebParam(name = "jsonString") String jsonString);

	int groupNavbarSort(@WebParam(name = "jsonString") String jsonString);

	String getGroupNavbarReturnPage(@WebParam(name = "jsonString") String jsonString);

	int addGroupToNavbar(@WebParam(name = "jsonString") String jsonString);

	int delGroupNavbarRelations(@WebParam(name = "jsonString") String jsonString);

	/**
	 * This name starts with a capital letter, and JAX-WS uses the method name as the operation
	 * name, so clients call it as GroupNavbarRelationsSort.
	 */
	int GroupNavbarRelationsSort(@WebParam(name = "jsonString") String jsonString);

	String getGroupNavbarRelationsReturnPage(@WebParam(name = "jsonString") String jsonString);

	int updateGroupCurrentSize(@WebParam(name = "jsonString") String jsonString);

	/**
	 * Takes a typed Integer navbarId rather than JSON, as does autoAddHotTalkGroup below.
	 */
	int addHotGroupToNavbar(@WebParam(name = "navbarId") Integer navbarId);

	String getGroupCreator(@WebParam(name = "jsonString") String jsonString);

	String getHotGroupCreator(@WebParam(name = "jsonString") String jsonString);

	int addGroupHotCreator(@WebParam(name = "jsonString") String jsonString);

	int delGroupHotCreator(@WebParam(name = "jsonString") String jsonString);

	int groupHotCreatorSort(@WebParam(name = "jsonString") String jsonString);

	int modifNavbarName(@WebParam(name = "jsonString") String jsonString);

	/**
	 * One of two operations here with no parameters at all, the other being
	 * getAutoHotGroupCreator.
	 */
	int autoAddHotGroupCreator();

	int autoAddHotTalkGroup(@WebParam(name = "navbarId") Integer navbarId);

	String getGroupNavbarById(@WebParam(name = "jsonString") String jsonString);

	int updateNavbarCurrentSize(@WebParam(name = "jsonString") String jsonString);

	/**
	 * Returns a sum as a primitive int, so the total must fit within int range.
	 */
	int getGroupCurrentSizeSum(@WebParam(name = "jsonString") String jsonString);

	String getAutoGroup(@WebParam(name = "jsonString") String jsonString);

	String getAutoHotGroupCreator();

	String getAutoHotTalkGroup(@WebParam(name = "jsonString") String jsonString);

	String groupCollectList(@WebParam(name = "jsonString") String jsonString);

	int collectGroup(@WebParam(name = "jsonString") String jsonString);

	int cancelCollectGroup(@WebParam(name = "jsonString") String jsonString);
}
