/*
 * Declares role-based permission operations on a single sharing-disk file, with the same
 * signatures as the directory version: Boolean flag setters over varargs Long role ids, a manager
 * check and grant listing.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz;

import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByRole;

import java.util.List;

public interface IWytSharingDiskFileAuthorityByRoleBiz 
{ 
	 public void updateRead( Boolean canRead,Long objId,Long ...roles); 
	 public void updateWrite( Boolean canWrite,Long objId,Long ...roles); 
	 public void updateSetting( Boolean canSpecial,Long objId,Long ...roles); 
	 public Boolean isManager( Long objId,Long roleId);
	 
	 /**
	  * 获取授权信息
	  */
	 public List<WytSharingDiskFileAuthorityByRole> getGrantAuth(Long fileId);
}
