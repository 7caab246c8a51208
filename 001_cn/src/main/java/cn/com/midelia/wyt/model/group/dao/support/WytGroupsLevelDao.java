/*
 * Queries group levels with HQL. Two methods return the levels not yet linked to a given role
 * level or corporate level, using a not-in subquery on the matching relation entity.
 * getDefaultGroupsLevelByCateId reads the same "CreateDefaultGroup" JSON config as the category
 * DAO. For each element whose groupType matches a category the category DAO returns, it keeps that
 * element's groupLevel and then loads all kept levels in one in(...) query.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.wyt.model.config.dao.IConfigDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsCategoryDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsLevelDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Repository;

@Repository
public class WytGroupsLevelDao extends BaseDao<WytGroupsLevel, Integer>
		implements IWytGroupsLevelDao {

	@Resource
	private IConfigDao configDao;

	@Resource
	private IWytGroupsCategoryDao groupsCategoryDao;

	@Override
	@SuppressWarnings("unchecked")
	public List<WytGroupsLevel> getGroupLevelByRoleLevelId(Integer roleLevelId) {
		// Levels already linked to this role level are left out, so the result is the set still
		// free to link to it.
		return getCommonDao()
				.find(
						"from WytGroupsLevel gl where gl.id not in (select rel.id.wytGroupsLevel.id from WytGroupRoleLevelRelation rel where rel.id.wytRoleLevel.id=?)",
						new Object[] { roleLevelId });
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<WytGroupsLevel> getGroupLevelByCorpLevelId(Integer corpLevelId) {
		return getCommonDao()
				.find(
						"from WytGroupsLevel gl where gl.id not in (select rel.id.wytGroupsLevel.id from WytGroupCorpLevelRelation rel where rel.id.wytCorpLevel.id=?)",
						new Object[] { corpLevelId });
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<WytGroupsLevel> getAllGroupsLevels() {
		return getCommonDao().find("from WytGroupsLevel");
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<WytGroupsLevel> getGroupsLevelByCateId(Integer cateId) {
		return getCommonDao()
				.find("from WytGroupsLevel where wytGroupsCategory.id=?", new Object[] { cateId });
	}

	@Override
	public List<WytGroupsLevel> getDefaultGroupsLevelByCateId() {
		String value = configDao.getConfig("CreateDefaultGroup").getValue();
		JSONArray jsonArray = JSONArray.fromObject(value);
		// Here the category list serves only to confirm that a groupType refers to an existing
		// category. An element whose category is not found adds no level.
		List<WytGroupsCategory> categoryList = groupsCategoryDao
				.getDefaultGroupCategories();
		String ids = "";
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject o = jsonArray.getJSONObject(i);
			String cateTempId = o.getString("groupType");
			String groupsLevelId = o.getString("groupLevel");
			for (WytGroupsCategory category : categoryList) {
				// The ids are compared as strings because the config holds them as text. For
				// example, groupType "3" matches category id 3, and that element's groupLevel is
				// added.
				if (cateTempId.equals(category.getId().toString())) {
					ids = ids + groupsLevelId + ",";
				}
			}
		}
		if (!"".equals(ids)) {
			// Drops the trailing comma so the in(...) list is well formed. With no matching
			// element the query is skipped and an empty list is returned.
			ids = ids.substring(0, ids.length() - 1);
			return getCommonDao().find(
					"from WytGroupsLevel where id in(" + ids + ")");
		} else
			return new ArrayList<WytGroupsLevel>();

	}

	@Override
	protected Class<WytGroupsLevel> getEntityClass() {
		return WytGroupsLevel.class;
	}

	@Override
	public WytGroupsLevel getGroupsLevelByLvName(String lvName) {
		// Matches lvName exactly, with no lowercasing, and expects at most one row.
		return (WytGroupsLevel) getCommonDao().uniqueResult(
				"from WytGroupsLevel where lvName=?", new Object[] { lvName });
	}

}
