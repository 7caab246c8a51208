package cn.com.midelia.wyt.model.disk.sharing.biz;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.wyt.model.biz.IDiskAuthorityBiz;
import cn.com.midelia.wyt.model.biz.IDiskDiretoryBiz;
import cn.com.midelia.wyt.model.po.std.SharingDiskDirectoryAuthority;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;

import java.util.List;

/**
 * Directory operations for shared disks, adding tree-value lookups, counts, grants and permission
 * checks to the generic directory and authority contracts.
 */
public interface IWytSharingDiskDirectoryBiz extends IDiskDiretoryBiz<WytSharingDiskDirectory>,IDiskAuthorityBiz
{
  
	/**
	* 获取共享目录r值
	*/
	 public LRValue getLRValue(Long id);
	 
	 /**
	 * 获取目录上级的DiskID
	 * */
	 public Long getDiskId(Long id);
	 
	 /**
	 * 根据项目获取目录列表
	 * 
	 * @param prjId 项目id
	 */
	 public WytSharingDiskDirectory getDirectoriesByPrjId(Long parentId,Long prjId);
	 
	 /**
	 * 获取目录的创建者
	 * @param dirId 目录id
	 */
	 public Integer getCreater(Long dirId);
	
	 /**
	 * 获取目录文件数量
	 * @param dirId 目录id
	 */
	 public long getFileCount(Long dirId);
	 
	 /**
	 * 获取目录版块数量
	 * @param dirId 目录id
	 */
	 public long getDirCount(Long dirId);
	 
	 /**
	  * 授权目录
	  * @param granter 授权人
	  * @param dirId 目录id
	  * @param auths 授权信息
	 */
	 public void grantDirectoryAuths(Integer granter,Long dirId,List<SharingDiskDirectoryAuthority> auths);
	 
	 /**
	  * 上传文件前预先判断
	  * @param dirId 目录id
	  * @param userId 文件上传的用户id
	  */
	 public Boolean beforeCheck(Long dirId,Integer userId);
	 
	 /**
	  * 判断是否具有目录的写权限
	  * @param dirId 目录id
	  * @param userId 用户id
	  * @return void
	  */
	 public void hasWriteAuth(Long dirId,Integer userId);
	 
	 /**
	  * 判断是否具有目录的上传权限
	  * @param dirId 目录id
	  * @param userId 用户id
	  * @return void
	  */
	 public void hasUploadAuth(Long dirId,Integer userId);
	 /**
	  * 判断是否具有目录读权限 
	  * @param dirId 目录id
	  * @param userId 用户id
	  * @return void
	  */
	  public void hasReadAuth(Long dirId,Integer userId);

	  /**
	   * 判断是否具有目录的设置权限
	   * @param dirId 目录id
	   * @param userId 用户id
	   * @return void
	   */
	  public void hasSpecialAuth(Long dirId,Integer userId);
	  
	  /**
	  * 返回子版块列表
	  * 
	  * @param user 用户id
	  * @param dir WytSharingDiskDirectory
	  */
	  public WytSharingDiskDirectory getDirectories(
					  Integer user,WytSharingDiskDirectory dir);
	  
	  /**
	  * 判断重命名目录名称
	  * 
	  * @param checker 验证人
	  * @param diskId 磁盘id
	  * @param parentId 父目录id
	  * @param dirId 目录id
	  * @param name 目录名称
	  */
	  public Boolean isDirectoryNameExists(Integer checker, Long diskId,Long parentId,Long dirId, String name);
	  
	  /**
	   * 获取共享目录的整个结构
	   */
	  public WytSharingDiskDirectory getDirStruct(Long did); 
}
