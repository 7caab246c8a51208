package cn.com.midelia.wyt.model.disk.sharing.biz;

import cn.com.midelia.wyt.model.biz.IDiskAuthorityBiz;
import cn.com.midelia.wyt.model.biz.IDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.SharingDiskFileAuthority;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * File operations for shared disks, adding download tracking, grants and permission checks to the
 * generic file contracts.
 */
public interface IWytSharingDiskFileBiz extends IDiskFileBiz<WytSharingDiskFile>, IDiskAuthorityBiz
{
	/**
	 * 判断操作者是否具有下载权限(直接和间接)
	 * 
	 * @param fileID 文件id
	 * @param uid 操作用户id
	 */
	public Boolean isAuthorityDownload(long fileID, Integer uid);
	
	/**
	 * 下载文件
	 * 
	 * @param uid 下载用户id
	 * @param id 文件id
	 * @return void
	 */
	public void downloadFile(Integer uid, long id);

	/**
	 * 获取文件上传者id
	 * 
	 * @param fileId
	 */
	public Integer getUploader(Long fileId);

	/**
	 * 获取文件上传日期
	 * 
	 * @param fileId 文件id
	 */
	public long getUploadDate(Long fileId);
	
	/**
	 * 获取文件下载日期
	 * 
	 * @param fileId 文件id
	 */
	public long getDownloadDate(Long fileId);
	
	/**
	 * 获取文件下载次数
	 * 
	 * @param fileId 文件id
	 */
	public long getDownloadCount(Long fileId);
	
	
	/**
	  * 授权文件
	  * @param granter 授权人
	  * @param fileId 文件id
	  * @param auths 授权信息
	 */
	public void grantFileAuths(Integer granter,Long fileId, List<SharingDiskFileAuthority> auths);
	
	 /**
	   * 检验文件发布以及下载完整性  
	   * @param fileId 文件id
	   * @param userId 用户id
	   */
	  public Boolean beforeCheck(Long fileId,Integer userId);
	 
	 /**
	  * 判断是否具有文件的写权限
	  * @param fileId 文件id
	  * @param userId 用户id
	  * @return void
	  */
	 public void hasWriteAuth(Long fileId,Integer userId);
	 

	 /**
	  * 判断是否具有文件读权限
	  * @param fileId 文件id
	  * @param userId 用户id
	  * @return void
	  */
	  public void hasReadAuth(Long fileId,Integer userId);
	 
	 /**
	   * 判断是否具有文件的设置权限
	   * @param fileId 文件id
	   * @param userId 用户id
	   * @return void
	   */
	  public void hasSpecialAuth(Long fileId,Integer userId);
	  
	  
	  /**
	     * 判断共享目录下文件名称是否存在
	     * 
	     * @param checker 验证人
	     * @param dirId 目录 Id
	     * @param fileId 当前文件 Id，为空表示新文件
	     * @param name 文件名
	     * @return Boolean
	     */
	    public Boolean isFileNameExists(Integer checker,Long dirId,Long fileId,String name);
	    
	    /**
	     * 根据ID和路径查询文件
	     * 
	     * @param fileName 文件名
	     * @param md5Key 文件 MD5 值
	     * @param dirId 所在目录 Id
	     */
	    public WytSharingDiskFile getProperties(String fileName,String md5Key,Long dirId);
	    
	    /**
	     * 直接创建文件（图片，word类文档等）
	     */
	    public void createDirectFile(WytSharingDiskFile wytFile);
	    
	    /**
	     * 判断上传的文件是否有上传权限
	     */
	    public Boolean canUploadFile(WytUser user,Long dirId,Long fileSize);
	    
	    /**
	     * 判断文件名字是否重复
	     * @param fileName
	     * @param id
	     */
	    public Boolean isFileNameExists (String fileName,Long id);
	    
	    
}
