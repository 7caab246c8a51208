/*
 * Resolves permission values for role levels. A level right carries a default rightValue, and a
 * WytRoleLevelRight row linking it to a role level can override that value. getLevelRightValue
 * finds the right by command key through the injected WytLevelRightDao, then runs a count query
 * before reading any override. The class also lists and pages the link rows.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytLevelRight;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRight;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRightId;
import cn.com.midelia.wyt.model.user.dao.IWytLevelRightDao;
import cn.com.midelia.wyt.model.user.dao.IWytRoleLevelRightDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class WytRoleLevelRightDao extends BaseDao<WytRoleLevelRight, WytRoleLevelRightId> implements IWytRoleLevelRightDao {

	/**
	 * getLevelRightValue uses this to find a level right by its command key.
	 */
	@Resource
	IWytLevelRightDao wytLevelRightDao;

	@Override
	public void listPage(WytRoleLevelRight roleLevelRight, PageResult pageResult) {
		this.getCommonDao().listPage("from WytRoleLevelRight", pageResult);
	}

	@Override
	public List<WytRoleLevelRight> getRoleLevelRightList(int roleLevelId) {
		// Link rows have a composite id that holds both the role level and the level right, hence
		// the rlr.id.roleLevel path.
		return this.getCommonDao().find("from WytRoleLevelRight rlr where rlr.id.roleLevel.id=?", roleLevelId);
	}

	@Override
	protected Class<WytRoleLevelRight> getEntityClass() {
		return WytRoleLevelRight.class;
	}

	@Override
	public String getLevelRightValue(String commandKey, Integer levelId) {
		// An unknown command key returns null; otherwise the right's own rightValue is the
		// fallback.
		WytLevelRight levelRight = wytLevelRightDao.findUniqueByProperty("commandKey", commandKey);
		if (levelRight == null) {
			return null;
		}
		String val = levelRight.getRightValue();

		String hql = "FROM WytRoleLevelRight rlr WHERE rlr.id.levelRight.id=:rightId and rlr.id.roleLevel.id=:levelId";
		// The count guards findUnique so the default survives when the level has no row for this
		// right. A default of "10" with an override of "20" yields "20"; with no row it yields
		// "10".
		if (countQueryResult(Finder.create(hql).setParam("rightId", levelRight.getId()).setParam("levelId", levelId)) > 0) {
			val = (String) findUnique("select val FROM WytRoleLevelRight rlr WHERE rlr.id.levelRight.id=? and rlr.id.roleLevel.id=?", levelRight.getId(), levelId);
		}

		return val;

	}
}
