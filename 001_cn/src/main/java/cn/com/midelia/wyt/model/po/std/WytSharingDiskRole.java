/*
 * A role defined within one shared disk, linked to its user assignments and to the folder and file
 * permission entries granted to it. The disk is held as an object whose id the constructors fill
 * from the prjId argument, so a role is tied to its disk by id alone. The three list fields start
 * empty, and the nine-argument constructor swaps in the caller's lists.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 共享文件角色
 *
 */
public class WytSharingDiskRole implements Serializable{
	private static final long serialVersionUID = -2414919998086313091L;
	private Long id;//角色id
	private String roleName;//角色名
	/**
	 * Created eagerly so that every constructor can call setId on it without a null check.
	 */
	private WytSharingDisk disk=new WytSharingDisk();//角色所属的共享盘
	private String descn;//角色描述
	private Long createTime;//角色创建时间
	private WytUser creater;//角色创建者
	private List<WytSharingDiskUserRole> userRoles=new ArrayList<WytSharingDiskUserRole>();//该共享盘角色的用户角色映射关系
	private List<WytSharingDiskDirectoryAuthorityByRole> sddByRoles=new ArrayList<WytSharingDiskDirectoryAuthorityByRole>();//与文件夹权限的映射
	private List<WytSharingDiskFileAuthorityByRole> sdfByRoles=new ArrayList<WytSharingDiskFileAuthorityByRole>();//与文件权限的映射
	
	
	/**
	 * Only this constructor stamps createTime with the current time in milliseconds. The others
	 * take createTime from the caller, who may pass null.
	 */
	public WytSharingDiskRole(){
		super();
		this.createTime=System.currentTimeMillis();
	}
	/**
	 * id, descn and the creation-time default are not set here, so id and descn stay null.
	 */
	public WytSharingDiskRole(String roleName,Long prjId,Long createTime,WytUser creater){
		this.roleName = roleName;
		this.disk.setId(prjId);
		this.createTime = createTime;
		this.creater = creater;
	}
	/**
	 * The three lists are stored as given, not copied, so later changes by the caller show
	 * through, and null arguments replace the empty defaults.
	 */
	public WytSharingDiskRole(Long id,String roleName, Long prjId,
			String descn, Long createTime, 
			WytUser creater,List<WytSharingDiskUserRole> userRoles,
			List<WytSharingDiskDirectoryAuthorityByRole> sddByRoles,
			List<WytSharingDiskFileAuthorityByRole> sdfByRoles) {
		super();
		this.id=id;
		this.roleName = roleName;
		this.disk.setId(prjId);
		this.descn = descn;
		this.createTime = createTime;
		this.creater = creater;
		this.userRoles = userRoles;
		this.sddByRoles = sddByRoles;
		this.sdfByRoles = sdfByRoles;
	}
	
	/**
	 * Same fields as the full constructor except the lists, which keep their empty defaults.
	 */
	public WytSharingDiskRole(Long id,String roleName,
			Long prjId,
			String descn,
			Long createTime,
			WytUser creater){
		this.id=id;
		this.roleName = roleName;
		this.disk.setId(prjId);
		this.descn = descn;
		this.createTime = createTime;
		this.creater = creater;
	}
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public WytSharingDisk getDisk() {
		return disk;
	}
	public void setDisk(WytSharingDisk disk) {
		this.disk = disk;
	}
	public String getDescn() {
		return descn;
	}
	public void setDescn(String descn) {
		this.descn = descn;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public WytUser getCreater() {
		return creater;
	}
	public void setCreater(WytUser creater) {
		this.creater = creater;
	}
	public List<WytSharingDiskUserRole> getUserRoles() {
		return userRoles;
	}
	/**
	 * Swaps the list reference; entries added to the previous list are not carried over.
	 */
	public void setUserRoles(List<WytSharingDiskUserRole> userRoles) {
		this.userRoles = userRoles;
	}
	public List<WytSharingDiskDirectoryAuthorityByRole> getSddByRoles() {
		return sddByRoles;
	}
	public void setSddByRoles(
			List<WytSharingDiskDirectoryAuthorityByRole> sddByRoles) {
		this.sddByRoles = sddByRoles;
	}
	public List<WytSharingDiskFileAuthorityByRole> getSdfByRoles() {
		return sdfByRoles;
	}
	public void setSdfByRoles(
			List<WytSharingDiskFileAuthorityByRole> sdfByRoles) {
		this.sdfByRoles = sdfByRoles;
	}
	

}
