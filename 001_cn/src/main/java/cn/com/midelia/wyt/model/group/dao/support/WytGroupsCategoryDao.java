/*
 * Looks up group categories with HQL. The default categories come from the config entry
 * "CreateDefaultGroup", whose value is a JSON array. The groupType of each element becomes an id
 * in one in(...) query, and an empty array yields an empty list without a query.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.wyt.model.config.dao.IConfigDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsCategoryDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Repository;

@Repository
public class WytGroupsCategoryDao extends BaseDao<WytGroupsCategory, Integer>
		implements IWytGroupsCategoryDao {

	@Resource
	private IConfigDao configDao;

	@Override
	@SuppressWarnings("unchecked")
	public List<WytGroupsCategory> getAllGroupCategories() {
		return getCommonDao().find("from WytGroupsCategory");
	}

	@Override
	public List<WytGroupsCategory> getDefaultGroupCategories() {
		String value = configDao.getConfig("CreateDefaultGroup").getValue();
		JSONArray jsonArray = JSONArray.fromObject(value);
		String ids = "";
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject o = jsonArray.getJSONObject(i);
			String cateId = o.getString("groupType");
			// Elements with groupType 2 and 5 build "2,5,", and the trim below turns it into
			// "2,5".
			ids = ids + cateId + ",";
		}
		if (!"".equals(ids)) {
			ids = ids.substring(0, ids.length() - 1);
			return getCommonDao().find(
					"from WytGroupsCategory where id in(" + ids + ")");
		} else
			return new ArrayList();

	}

	@Override
	protected Class<WytGroupsCategory> getEntityClass() {
		return WytGroupsCategory.class;
	}

	@Override
	public WytGroupsCategory getGroupsCategoryByName(String cateName) {
		// The name is lowercased before matching, so a row is found only if its stored cateName
		// equals that lowercase form.
		return (WytGroupsCategory) getCommonDao()
				.uniqueResult(
						"from WytGroupsCategory where cateName=?",
						new Object[] { cateName
								.toLowerCase() });
	}

}
