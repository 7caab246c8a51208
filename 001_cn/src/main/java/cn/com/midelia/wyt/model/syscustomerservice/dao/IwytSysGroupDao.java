/*
 * Declares persistence for customer service groups keyed by Integer, adding child lookup by parent
 * id, a fetch of every WytRole and paging of the WytRoleLevel rows that belong to one role.
 */
package cn.com.midelia.wyt.model.syscustomerservice.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroup;

import java.util.List;

public interface IwytSysGroupDao extends IBaseDao<SysCustomerServiceGroup,Integer>{
	/**
	 *  根据父节点ID查询用户组信息
	 * @param id
	 * @return
	 */
	public List<SysCustomerServiceGroup> getSysGroupByPid(Integer id);
	/**
	 * 查询角色名称
	 * @return
	 */
	public List<WytRole> getAllRoleName();
	/**
	 * 根据角色id分页查询角色级别
	 * @param wytRoleLevel
	 * @param pageResult
	 * @param id
	 */
	public void listPage(WytRoleLevel wytRoleLevel, PageResult pageResult,Integer id);
}
