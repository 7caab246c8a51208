/*
 * Plain, unannotated contract for adding, modifying and listing corporate users. The add and
 * modify operations take the same nine positional parameters, all boxed so that any of them may be
 * null.
 */
package cn.com.midelia.wyt.cxf.service;

public interface ICorpUserOperator {

	Integer addCorpUser(String post, Integer branchId, Integer gradeId, Integer corpId, String loginNumber, Long uid, String cornetId, String phoneNumber, Integer invite);

	Integer modifyCorpUser(String post, Integer branchId, Integer gradeId, Integer corpId, String loginNumber, Long uid, String cornetId, String phoneNumber, Integer invite);
	
	String getUsersInfo(String companyCode, String typeString);
}
