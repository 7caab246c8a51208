/*
 * Looks up user and role assignments whose composite id holds a user and a role, with a level as a
 * separate property. It also counts how many users sit at a level through BaseDao's
 * countQueryResult, optionally leaving out corporate users.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevelId;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserRoleLevelDao extends BaseDao<WytUserRoleLevel, WytUserRoleLevelId> implements
		IWytUserRoleLevelDao {

	@Override
	public List<WytUserRoleLevel> getUserRoleLevels(Integer userId) {
		// The user is reached through the composite id (url.id.user), not through a plain
		// property.
		return getCommonDao().find("from WytUserRoleLevel url where url.id.user.id=?",userId);
	}

	@Override
	public List<WytUserRoleLevel> getUserIdsByLevelId(Integer levelId) {
		return getCommonDao().find("from WytUserRoleLevel url where url.level.id=?",levelId);
	}

	@Override
	public List<WytUserRoleLevel> getUserIdsByRoleId(Integer roleId) {
		return getCommonDao().find("from WytUserRoleLevel url where url.id.role.id=?",roleId);
	}
	
	public int getUserLevelCount(Integer levelId,boolean excludeCorpUser){
		String hql = "FROM WytUserRoleLevel url where url.level.id=:levelId";
		if(excludeCorpUser){
			// The subquery keeps users whose isCorpUser is not 1; in SQL a null isCorpUser also
			// fails the comparison, so those users are left out too.
			hql += " AND url.id.user.id in (SELECT id FROM WytUser where isCorpUser<>1)";
		}
		// The named parameter levelId is bound through the Finder and counted by the base class.
		return this.countQueryResult(Finder.create(hql).setParam("levelId", levelId));
	}
	
	public int getUserLevelCount(Integer levelId){
		// The one-argument form counts every user at the level, corporate users included.
		return getUserLevelCount(levelId,false);
	}

	@Override
	protected Class<WytUserRoleLevel> getEntityClass() {
		return WytUserRoleLevel.class;
	}

	@Override
	public WytUserRoleLevel getUserRoleLevel(Integer uid, Integer roleId) {
		// The user and role together form the key, so at most one row is expected.
		return (WytUserRoleLevel)getCommonDao().uniqueResult("from WytUserRoleLevel url where url.id.user.id=? and url.id.role.id=?", uid,roleId);
	}
}
