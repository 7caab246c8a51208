/*
 * Declares persistence operations for user authority rows, which tie a customer service user to a
 * level under a composite id, adding a bulk insert of levels for one user and lookups by user or
 * level.
 */
package cn.com.midelia.wyt.model.syscustomerservice.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUserAuthority;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUserAuthorityId;

import java.util.List;

public interface IWytSysUserPowerDao extends IBaseDao<SysCustomerServiceUserAuthority, SysCustomerServiceUserAuthorityId> {
	/**
	 * 添加用户权限
	 * @param id
	 * @param rids
	 */
	void addSysUserPower(Integer id,Integer... rids);
	/**
	 * 根据用户id查询权限
	 * @param uid
	 * @return
	 */
	List<SysCustomerServiceUserAuthority> getSysUserPowerByUid(Integer uid);
	/**
	 * 根据权限级别id查询用户权限
	 * @param id
	 * @return
	 */
	public List<SysCustomerServiceUserAuthority> getPowerByLevelId(int id);
}
