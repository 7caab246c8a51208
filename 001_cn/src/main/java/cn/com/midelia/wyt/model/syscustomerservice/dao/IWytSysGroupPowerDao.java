/*
 * Declares persistence operations for group authority rows, each linking a customer service group
 * to a level under a composite id, adding a bulk insert for one group and lookups by group id or
 * by level id.
 */
package cn.com.midelia.wyt.model.syscustomerservice.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroupAuthority;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroupAuthorityId;

import java.util.List;

public interface IWytSysGroupPowerDao extends IBaseDao<SysCustomerServiceGroupAuthority,SysCustomerServiceGroupAuthorityId>{
	/**
	 * 添加用户组权限
	 * @param id
	 * @param rids
	 */
	public void addSysGroupPower(Integer id,Integer... rids);
	/**
	 * 根据用户组id查询权限
	 * @param gid
	 * @return
	 */
	public List<SysCustomerServiceGroupAuthority> getRoleLevelPowerBySysGroupId(Integer gid);
	/**
	 * 根据权限级别id查询用户组权限
	 * @param id
	 * @return
	 */
	public List<SysCustomerServiceGroupAuthority> getPowerByLevelId(int id);
}
