/*
 * Persistent model of a folder on a shared disk. It extends DiskDirectory with the owning disk,
 * its child files and subfolders, and the per-user and per-role permission entries attached to it.
 * Constructors that take a disk id write that id into the pre-built WytSharingDisk placeholder
 * instead of loading the disk, so a caller can link a new folder to a disk by id alone. setLRValue
 * copies the left and right bounds from an LRValue onto the inherited lft and rgt fields.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.util.LRValue;

import java.util.ArrayList;
import java.util.List;

public class WytSharingDiskDirectory extends DiskDirectory{
	private static final long serialVersionUID = -4705205991178522703L;
	/**
	 * Starts as an empty WytSharingDisk so the disk-id constructors can call setId on it without a
	 * null check; the other constructors leave it with no id.
	 */
	private WytSharingDisk disk= new WytSharingDisk();
	/**
	 * The child and permission lists start empty, not null, so callers can iterate or add to them
	 * until a setter replaces them.
	 */
	private List<WytSharingDiskFile> files=new ArrayList<WytSharingDiskFile>();
	private List<WytSharingDiskDirectory> dirs=new ArrayList<WytSharingDiskDirectory>();
	private List<WytSharingDiskDirectoryAuthorityByUser> authUsers=new ArrayList<WytSharingDiskDirectoryAuthorityByUser>();
	private List<WytSharingDiskDirectoryAuthorityByRole> authRoles=new ArrayList<WytSharingDiskDirectoryAuthorityByRole>();
	public WytSharingDiskDirectory(){
		super();
	}
	public WytSharingDiskDirectory(Long id,String directoryName,Integer creater,Long timer,Long parent){
		super(id,directoryName,creater,timer,parent);
	}
	public WytSharingDiskDirectory(Long id,String directoryName,WytUser creater,Long timer,Long parent){
		super(id,directoryName,creater,timer,parent);
	}
	/**
	 * Links the new folder to its parent and to a disk by their ids; no name is passed.
	 */
	public WytSharingDiskDirectory(Integer user,Long parent,Long disk){
		super(user,parent);
		this.disk.setId(disk);
	}
	public WytSharingDiskDirectory(Integer user,String directoryName,Long parent,Long disk){
		super(directoryName,user,parent);
		this.disk.setId(disk);
	}
	/**
	 * Unlike the four-argument form, these two constructors leave the disk placeholder without an
	 * id.
	 */
	public WytSharingDiskDirectory(String directoryName,Integer user,Long parent){
		super(directoryName,user,parent);
	}
	public WytSharingDiskDirectory(String directoryName,WytUser user,Long parent){
		super(directoryName,user,parent);
	}
	/**
	 * Copies both bounds from lr in one call; a null lr throws NullPointerException on the first
	 * getter.
	 */
	public void setLRValue(LRValue lr){
		this.setLft(lr.getLft());
		this.setRgt(lr.getRgt());
	}
	public WytSharingDiskDirectory(Long id) {
		super(id);
	}
	public WytSharingDisk getDisk() {
		return disk;
	}	
	public void setDisk(WytSharingDisk disk) {
		this.disk = disk;
	}
	public List<WytSharingDiskFile> getFiles() {
		return files;
	}
	
	/**
	 * Replaces the list reference itself, so passing null undoes the empty-list default and later
	 * getFiles calls return null.
	 */
	public void setFiles(List<WytSharingDiskFile> files) {
		this.files = files;
	}
	public List<WytSharingDiskDirectoryAuthorityByUser> getAuthUsers() {
		return authUsers;
	}
	public void setAuthUsers(
			List<WytSharingDiskDirectoryAuthorityByUser> authUsers) {
		this.authUsers = authUsers;
	}
	public List<WytSharingDiskDirectoryAuthorityByRole> getAuthRoles() {
		return authRoles;
	}
	public void setAuthRoles(
			List<WytSharingDiskDirectoryAuthorityByRole> authRoles) {
		this.authRoles = authRoles;
	}
	public List<WytSharingDiskDirectory> getDirs() {
		return dirs;
	}
	public void setDirs(List<WytSharingDiskDirectory> dirs) {
		this.dirs = dirs;
	}
	
	
}
