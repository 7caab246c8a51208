/*
 * HQL queries over WytRoleLevel, the levels that belong to a role. It covers paged and full
 * listing, lookups by id, by name within a role or by level value within a role, and a role's
 * highest level value.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.user.dao.IWytRoleLevelDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytRoleLevelDao extends BaseDao<WytRoleLevel, Integer> implements IWytRoleLevelDao {

	@Override
	public void listPage(WytRoleLevel roleLevel, PageResult pageResult) {
		this.getCommonDao().listPage("from WytRoleLevel", pageResult);
	}

	@Override
	public WytRoleLevel getRoleLevelByName(Integer roleId, String roleLevelName) {
		// The arguments are passed name first and roleId second, the reverse of the signature,
		// because that is the order of the HQL placeholders.
		return (WytRoleLevel) this.getCommonDao().uniqueResult("from WytRoleLevel where name=? and role.id=?", roleLevelName, roleId);
	}

	@Override
	public List<WytRoleLevel> getRolelevelByRoleId(int roleId) {
		return this.getCommonDao().find("from WytRoleLevel rl where rl.role.id=?", roleId);
	}

	@Override
	public WytRoleLevel getWytRoleLevelById(int levelId) {
		return (WytRoleLevel) this.getCommonDao().uniqueResult("from WytRoleLevel where id=?", levelId);
	}

	@Override
	public List<WytRoleLevel> getAll() {
		return this.getCommonDao().find("from WytRoleLevel");
	}

	@Override
	protected Class<WytRoleLevel> getEntityClass() {
		return WytRoleLevel.class;
	}

	@Override
	public WytRoleLevel getWytRoleLevelByIdAndLeveValue(int roleId, int levelValue) {
		// A role id and a level value together are expected to identify at most one level.
		return (WytRoleLevel) this.getCommonDao().uniqueResult("from WytRoleLevel where role.id=? and levelValue=?", roleId, levelValue);
	}

	@Override
	public Integer getTopLevelValue(Integer roleId) {
		// max yields null when the role has no levels, so callers get null rather than 0. Levels
		// 1, 2 and 5 give 5.
		return (Integer) this.getCommonDao().uniqueResult("select max(levelValue) from WytRoleLevel where role.id=?", roleId);
	}
}
