/*
 * Declares how links between a group and role levels are removed, added and queried.
 * WytSysGroupPowerBiz implements it.
 */
package cn.com.midelia.wyt.model.syscustomerservice.biz;

import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroupAuthority;

import java.util.List;

public interface IWytSysGroupPowerBiz {

	/**
	 * Each id is the role-level key, a hyphen, then the group key.
	 */
	void deleteGrouopRoleLevel(String[] ids);

	void addSysGroupPower(Integer gId,String[] rids);
	
	List<SysCustomerServiceGroupAuthority> getRoleLevelPowerBySysGroupId(Integer gid);

	List<SysCustomerServiceGroupAuthority> getPowerByLevelId(int id);

}
