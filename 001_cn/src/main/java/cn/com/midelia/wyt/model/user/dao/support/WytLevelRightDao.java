/*
 * HQL queries for WytLevelRight: list them all, find one by name or command key, and list the
 * rights not yet linked to a role level through WytRoleLevelRight.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytLevelRight;
import cn.com.midelia.wyt.model.user.dao.IWytLevelRightDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytLevelRightDao extends BaseDao<WytLevelRight, Integer> implements IWytLevelRightDao {

	@Override
	public List<WytLevelRight> getAllLevelRight() {
		return this.getCommonDao().find("from WytLevelRight");
	}

	@Override
	public WytLevelRight getWytLevelRightByField(WytLevelRight levelRight) {
		// Matching on either field finds an existing right that clashes with levelRight by name or
		// by command key. uniqueResult expects at most one such row.
		return (WytLevelRight) this.getCommonDao().uniqueResult("from WytLevelRight where rname=? or commandKey=?",
				levelRight.getRname(),levelRight.getCommandKey());
	}

	@Override
	public List<WytLevelRight> getWytLevelRightByRoleLevelId(Integer roleLevelId) {
		// The subquery collects the rights already attached to the role level, and the outer query
		// returns the rest. For example, with rights 1 to 5 and rights 2 and 4 attached, the
		// result is 1, 3 and 5.
		return this.getCommonDao().find("from WytLevelRight where id not in(select rlr.id.levelRight.id from WytRoleLevelRight rlr where rlr.id.roleLevel.id=?)",
				roleLevelId);
	}

	@Override
	protected Class<WytLevelRight> getEntityClass() {
		return WytLevelRight.class;
	}

}
