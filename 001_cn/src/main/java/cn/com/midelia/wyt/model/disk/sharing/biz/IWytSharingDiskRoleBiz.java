/*
 * Declares role management for a sharing disk: listing roles by project id, assigning users to a
 * role, and modifying, deleting and saving roles.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz;

import cn.com.midelia.wyt.model.po.std.WytSharingDiskRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRole;

import java.io.Serializable;
import java.util.List;

public interface IWytSharingDiskRoleBiz 
{  
	 public List<WytSharingDiskRole> getByPrjID(Long prjId);
	 public void addUsersToRole(Long roleId,List<WytSharingDiskUserRole> users);
	 public void modifyRole(Integer modifier,WytSharingDiskRole role);
	 /**
	  * Takes the acting user and the project id as well as the role id.
	  */
	 public void delete(Integer deleter,Long prjId,Long roleId);
	 public Serializable save(WytSharingDiskRole role);
}
