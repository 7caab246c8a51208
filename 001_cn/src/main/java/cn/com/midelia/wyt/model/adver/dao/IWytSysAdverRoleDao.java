/*
 * Declares queries and deletes for the links between advertisements and roles at a role level. The
 * lookups are keyed by advertisement, role, role level and configuration, and most of them return
 * only displayed, role-restricted advertisements.
 */
package cn.com.midelia.wyt.model.adver.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverRole;

import java.util.List;

public interface IWytSysAdverRoleDao extends IBaseDao<WytSysAdverRole, Integer> {
	public WytSysAdverRole getRoleAdverByRole(Integer adverId, Integer roleId, Integer roleLeavel);

	public void delRoleAdver(Integer[] ids);

	public List<WytSysAdverRole> getByConfiguration(String configuration);

	/**
	 * param is a comma-separated list of advertisement ids, and every link of those advertisements
	 * is removed.
	 */
	public void delRoleAdverByCid(String param);

	public List<WytSysAdverRole> getRoleAdverByRoleAndConfiguration(String configuration, Integer roleId,
			Integer roleLeavel);

	public Long getCountByAdverId(Integer adverid);

	public List<WytSysAdverRole> getByRoleAndLeavel(String config, Integer roleId, Integer leavelId);

	public Integer getRoleAdverByRoleAndConfigurationCount(String configuration, Integer roleId, Integer roleLeavel);
}
