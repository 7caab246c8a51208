/*
 * Declares membership management for a sharing disk: moving members between roles, listing users
 * by role or project, removing users, and a paged project-user search.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRole;

import java.util.List;

public interface IWytSharingDiskUserRoleBiz 
{  
	  
	 /**
	  * 更换角色成员角色
	  * @param updater
	  * @param oldRole
	  * @param newRole
	  */
	 public void updateUserRole(Integer updater, Long oldRole,Long newRole);
	 public List<WytSharingDiskUserRole> getUsersByRole(Long roleId);
	 public List<WytCorpUser> getUsersByPID( Long prjId);
	 public void deleteByRole(Long roleId);
	 /**
	  * Takes a project id rather than a role id, unlike addUserToRole below.
	  */
	 public void addUsersToDefaultRole(Integer adder,Long projectId,List<WytSharingDiskUserRole> users);
	  
	 /**
	  * 删除项目成员
	  * @param deleter
	  * @param prjId
	  * @param userId
	  */
	 public Long deleteUserFromProject(Integer deleter,Long prjId, Integer ...userId); 
	 public void addUserToRole(Integer adder,Long roleId,List<WytSharingDiskUserRole> users);
	 /**
	  * Returns nothing, so matching users can only come back to the caller through the supplied
	  * PageResult.
	  */
	 public void getProjectUsers( Long prjId,String name,PageResult page);
}
