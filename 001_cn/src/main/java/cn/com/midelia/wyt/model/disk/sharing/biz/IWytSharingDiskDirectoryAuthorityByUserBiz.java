/*
 * Declares the per-user counterpart of the role-based directory permission contract, keyed by
 * Integer user ids instead of Long role ids, and adds a single-user lookup and deletion by
 * directory id.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz;

import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByUser;

import java.util.List;

public interface IWytSharingDiskDirectoryAuthorityByUserBiz 
{ 
	 /**
	  * users is a varargs list of user ids.
	  */
	 public void updateRead( Boolean canRead,Long objId,Integer ...users); 
	 /**
	  * Takes the same argument shape as updateRead, so calling it with no user ids passes an empty
	  * array.
	  */
	 public void updateWrite( Boolean canWrite,Long objId,Integer ...users); 
	 public void updateSetting( Boolean canSpecial,Long objId,Integer ...users); 
	 public Boolean isManager( Long objId,Integer userId);
	 
	 /**
	  * 获取授权信息
	  */
	 public List<WytSharingDiskDirectoryAuthorityByUser> getGrantAuth(Long dirId);
	 
	 /**
	  * 获取目录的权限信息
	  */
	 public WytSharingDiskDirectoryAuthorityByUser getAuth(Long objId,Integer userId);
	 
	 /**
	  * 根据目录id删除权限表中的指定目录
	  */
	 public void deleteByDirId(String dirId);
}
