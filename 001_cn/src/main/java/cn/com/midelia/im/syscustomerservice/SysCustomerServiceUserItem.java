/*
 * Visibility rule for one item: it is shown to everyone when toAllUsers is set, and otherwise only
 * to the role ids collected in roleLevel, which are added one at a time without duplicates.
 */
package cn.com.midelia.im.syscustomerservice;

import java.util.ArrayList;
import java.util.List;

public class SysCustomerServiceUserItem{
	private int id;
	private boolean toAllUsers;//对所有人展示
	private int pos;
	private List<Integer> roleLevel=new ArrayList<Integer>(); //对哪些人展示

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isToAllUsers() {
		return toAllUsers;
	}

	public void setToAllUsers(boolean toAllUsers) {
		this.toAllUsers = toAllUsers;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	/**
	 * The linear scan with equals keeps roleLevel free of duplicates; adding 5 twice leaves one
	 * entry.
	 */
	public void addSysCustomerServiceUserAuthority(Integer roleId){
		for(int i=0;i<this.roleLevel.size();i++){
			if(this.roleLevel.get(i).equals(roleId)){
				return ;
			}
		}
		roleLevel.add(roleId);
	}

	/**
	 * With roles [3, 5], canVisible(5) is true, and canVisible(4) is false unless toAllUsers is
	 * set.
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
