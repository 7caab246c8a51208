/*
 * Declares how links between a user and role levels are added, removed and queried.
 * WytSysUserPowerBiz implements it.
 */
package cn.com.midelia.wyt.model.syscustomerservice.biz;

import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUserAuthority;

import java.util.List;

public interface IWytSysUserPowerBiz {

	void addSysUserPower(Integer uId, String[] rids);

	/**
	 * Each id is the role-level key, a hyphen, then the user key.
	 */
	void deleteUserRoleLevel(String[] ids);

	List<SysCustomerServiceUserAuthority> getSysUserPowerByUid(Integer uid);

	List<SysCustomerServiceUserAuthority> getPowerByLevelId(int levelId);

}
