/*
 * Models one node in a customer-service group tree. Each group holds child groups, user items, and
 * visibility rules made of a show-to-everyone flag and a list of role ids. findGroup and findUser
 * search the subtree depth-first and return the first match or null. canVisible combines the flag
 * with the role list. The getters return the live lists, so callers that change those lists change
 * the tree.
 */
package cn.com.midelia.im.syscustomerservice;

import java.util.ArrayList;
import java.util.List;

public class SysCustomerServiceGroupItem{
	private int id;
	private boolean toAllUsers;//对所有人展示
	private int pos;
	private String groupName;//群名
	/**
	 * Role ids stay free of duplicates only when they are added through
	 * addSysCustomerServiceGroupAuthority. setRoleLevel replaces the whole list with no check.
	 */
	private List<Integer> roleLevel=new ArrayList<Integer>(); //对哪些人展示
	private List<SysCustomerServiceGroupItem> sysCustomerServiceGroupItemList=new ArrayList<SysCustomerServiceGroupItem>();//下级分组信息
	private List<SysCustomerServiceUserItem> sysCustomerServiceUserItemList=new ArrayList<SysCustomerServiceUserItem>();//用户列表

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<Integer> getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(List<Integer> roleLevel) {
		this.roleLevel = roleLevel;
	}

	/**
	 * Uses a linear equals scan to skip duplicates. Starting from [2,5], adding 5 leaves the list
	 * unchanged, while adding 7 gives [2,5,7].
	 */
	public void addSysCustomerServiceGroupAuthority(Integer roleId){
		for(int i=0;i<this.roleLevel.size();i++){
			if(this.roleLevel.get(i).equals(roleId)){
				return ;
			}
		}
		roleLevel.add(roleId);
	}
	
	/**
	 * The parameter shadows the field. Each id goes through the duplicate check, so repeated ids
	 * in the argument are added once.
	 */
	public void addSysCustomerServiceGroupAuthorityList(List<Integer> roleLevel){
		for(int i=0;i<roleLevel.size();i++){
			addSysCustomerServiceGroupAuthority(roleLevel.get(i));
		}
		
	}

	public boolean isToAllUsers() {
		return toAllUsers;
	}

	public void setToAllUsers(boolean toAllUsers) {
		this.toAllUsers = toAllUsers;
	}

	public List<SysCustomerServiceGroupItem> getSysCustomerServiceGroupItemList() {
		return sysCustomerServiceGroupItemList;
	}

	public void setSysCustomerServiceGroupItemList(
			List<SysCustomerServiceGroupItem> sysCustomerServiceGroupItemList) {
		this.sysCustomerServiceGroupItemList = sysCustomerServiceGroupItemList;
	}
	
	/**
	 * Unlike role ids, child groups and users are appended with no duplicate check.
	 */
	public void addSysCustomerServiceGroupItem(SysCustomerServiceGroupItem sysCustomerServiceGroupItem){
		this.sysCustomerServiceGroupItemList.add(sysCustomerServiceGroupItem);
	}
	
	public void addSysCustomerServiceUserItem(SysCustomerServiceUserItem sysCustomerServiceUserItem){
		this.sysCustomerServiceUserItemList.add(sysCustomerServiceUserItem);
	}

	public List<SysCustomerServiceUserItem> getSysCustomerServiceUserItemList() {
		return sysCustomerServiceUserItemList;
	}

	public void setSysCustomerServiceUserItemList(
			List<SysCustomerServiceUserItem> sysCustomerServiceUserItemList) {
		this.sysCustomerServiceUserItemList = sysCustomerServiceUserItemList;
	}
	/**
	 * Searches in preorder: each child is compared, then that child's whole subtree, before the
	 * next sibling. This group's own id is never compared, so findGroup(getId()) on the root
	 * returns null unless a descendant shares that id.
	 */
	public SysCustomerServiceGroupItem findGroup(int groupId){
		for(int i=0;i<this.sysCustomerServiceGroupItemList.size();i++){
			SysCustomerServiceGroupItem sysCustomerServiceGroupItem = sysCustomerServiceGroupItemList.get(i);
			if(sysCustomerServiceGroupItem.getId()==groupId){
				return sysCustomerServiceGroupItem;
			}
			SysCustomerServiceGroupItem sysCustomerServiceGroupItemTemp =sysCustomerServiceGroupItem.findGroup(groupId);
			if(sysCustomerServiceGroupItemTemp!=null){
				return sysCustomerServiceGroupItemTemp;
			}
		}
		return null;
	}
	/**
	 * Direct users are checked before any child subtree. When ids repeat, a user in this group
	 * wins over a deeper user with the same id.
	 */
	public SysCustomerServiceUserItem findUser(int userId){
		for(int i=0;i<this.sysCustomerServiceUserItemList.size();i++){
			SysCustomerServiceUserItem sysCustomerServiceUserItem = sysCustomerServiceUserItemList.get(i);
			if(sysCustomerServiceUserItem.getId()==userId){
				return sysCustomerServiceUserItem;
			}
		}
		for(int i=0;i<this.sysCustomerServiceGroupItemList.size();i++){
			SysCustomerServiceGroupItem sysCustomerServiceGroupItem = sysCustomerServiceGroupItemList.get(i);
			SysCustomerServiceUserItem sysCustomerServiceUserItem = sysCustomerServiceGroupItem.findUser(userId);
			if(sysCustomerServiceUserItem!=null){
				return sysCustomerServiceUserItem;
			}
		}
		return null;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * A true toAllUsers overrides the role list. Otherwise roleId is boxed and compared by value,
	 * so an empty list gives false.
	 */
	public boolean canVisible(int roleId) {
		if(toAllUsers==true){
			return true;
		}
		for(int i=0;i<this.roleLevel.size();i++){
			if(this.roleLevel.get(i).equals(roleId)){
				return true;
			}
		}
		return false;
	}
}
