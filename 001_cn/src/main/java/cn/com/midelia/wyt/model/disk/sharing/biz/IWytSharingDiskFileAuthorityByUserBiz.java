/*
 * Declares per-user permission operations on a sharing-disk file, keyed by Integer user ids:
 * varargs flag setters, a manager check, a single-user lookup through getFileAuth, and grant
 * listing for one file.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz;

import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByUser;

import java.util.List;

public interface IWytSharingDiskFileAuthorityByUserBiz 
{ 
	 /**
	  * users may contain several ids.
	  */
	 public void updateRead( Boolean canRead,Long objId,Integer ...users); 
	 public void updateWrite( Boolean canWrite,Long objId,Integer ...users); 
	 public void updateSetting( Boolean canSpecial,Long objId,Integer ...users); 
	 public Boolean isManager( Long objId,Integer userId);	 
	 
	 /**
	  * 获取文件的权限信息
	  */
	 public WytSharingDiskFileAuthorityByUser getFileAuth (Long objId,Integer userId);
	 
	 /**
	  * 获取授权信息
	  */
	 public List<WytSharingDiskFileAuthorityByUser> getGrantAuth(Long fileId);
}
