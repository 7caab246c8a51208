/*
 * Declares two deletes, one by group id and one by group and user id.
 */
package cn.com.midelia.wyt.model.group.dao;

public interface IWytGroupsValidateDao {
	
	public void deleteByGroup(Integer groupId);
	
	public void deleteByGroupUser(Integer groupId,Integer userId);
}
