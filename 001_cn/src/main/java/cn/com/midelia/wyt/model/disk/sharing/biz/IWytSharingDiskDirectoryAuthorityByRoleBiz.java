/*
 * Declares role-based permission operations on one directory object: three setters that apply a
 * Boolean flag to several Long role ids at once, a manager check and grant listing.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz;

import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByRole;

import java.util.List;

public interface IWytSharingDiskDirectoryAuthorityByRoleBiz 
{ 
	 /**
	  * Because roles is varargs, one call can cover many roles, and a call with no roles passes an
	  * empty array.
	  */
	 public void updateRead( Boolean canRead,Long objId,Long ...roles); 
	 public void updateWrite( Boolean canWrite,Long objId,Long ...roles); 
	 public void updateSetting( Boolean canSpecial,Long objId,Long ...roles); 
	 public Boolean isManager( Long objId,Long roleId);
	 
	 /**
	  * 获取授权信息
	  */	
	 public List<WytSharingDiskDirectoryAuthorityByRole> getGrantAuth(Long id);
}
