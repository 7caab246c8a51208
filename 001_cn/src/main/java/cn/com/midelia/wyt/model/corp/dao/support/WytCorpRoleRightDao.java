/*
 * Reads and deletes WytCorpRoleRight rows through BaseDao's common DAO. getByRoleStr maps a
 * comma-separated string of role ids to the distinct right ids of those roles, and deleteByRoleID
 * removes every row of one role.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleRightDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRightId;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpRoleRightDao extends
		BaseDao<WytCorpRoleRight, WytCorpRoleRightId> implements
		IWytCorpRoleRightDao {

	@Override
	public List<Object> getByRoleStr(String roleIDStr) {
		List<Object> roleIDs = new ArrayList<Object>();
		if (roleIDStr != null) {
			// Blank pieces are skipped, so " 3, ,5" yields [3, 5]. A piece that is not numeric
			// makes Integer.valueOf throw NumberFormatException.
			for (String part : roleIDStr.split(",")) {
				String trimmed = part.trim();
				if (trimmed.length() > 0) {
					roleIDs.add(Integer.valueOf(trimmed));
				}
			}
		}
		// Null or blank input returns an empty list without querying, because an empty in() is not
		// valid HQL.
		if (roleIDs.isEmpty()) {
			return new ArrayList<Object>();
		}
		StringBuilder hql = new StringBuilder(
				"select DISTINCT(id.rightID) from WytCorpRoleRight where id.roleID in(");
		// Builds one placeholder per id, so [3, 5] gives "in(?,?)", matching the bound array.
		for (int i = 0; i < roleIDs.size(); i++) {
			if (i > 0) {
				hql.append(",");
			}
			hql.append("?");
		}
		hql.append(")");
		return getCommonDao().find(hql.toString(), roleIDs.toArray());
	}

	@Override
	protected Class<WytCorpRoleRight> getEntityClass() {
		return WytCorpRoleRight.class;
	}

	@Override
	public void deleteByRoleID(Integer roleID) {
		String hql = "delete from WytCorpRoleRight where id.roleID =" + roleID;
		getCommonDao().executeUpdate(hql);
	}

}
