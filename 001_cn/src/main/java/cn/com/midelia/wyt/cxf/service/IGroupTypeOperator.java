/*
 * Published group-type contract. The create, delete, fetch and name-check operations each take an
 * identityID string plus typed arguments instead of JSON, and getAllGroupTypes takes none.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGroupTypeOperator {
	/**
	 * parentID is a boxed Integer, so a request may leave it null.
	 */
	Integer createGroupType(@WebParam(name = "identityID") String identityID, @WebParam(name = "typeName") String typeName, @WebParam(name = "teamRemark") String teamRemark,
			@WebParam(name = "parentID") Integer parentID);

	Integer deleteGroupTypeByID(@WebParam(name = "identityID") String identityID, @WebParam(name = "typeID") Integer typeID);

	String getGroupTypeByID(@WebParam(name = "identityID") String identityID, @WebParam(name = "typeID") Integer typeID);

	String getAllGroupTypes();

	Integer isTypeNameExists(@WebParam(name = "identityID") String identityID, @WebParam(name = "typeName") String typeName);
}
