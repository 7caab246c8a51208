/*
 * HQL lookups for WytRole: paged listing, lookup by name or by id, and a list of all roles minus
 * given ids, built with a Finder.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.user.dao.IWytRoleDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytRoleDao extends BaseDao<WytRole, Integer> implements IWytRoleDao {

	@Override
	public void listPage(WytRole role, PageResult pageResult) {
		this.getCommonDao().listPage("from WytRole", pageResult);
	}

	@Override
	public WytRole getWytRoleByName(String name) {
		return (WytRole) this.getCommonDao().uniqueResult("from WytRole where name=?", name);
	}

	@Override
	public List<WytRole> getAlList(Integer... excludes) {
		// The always-true 1=1 lets each exclusion be appended with a leading " and " without
		// special handling for the first one.
		Finder finder = Finder.create("from WytRole where 1=1");
		if (excludes != null) {
			// Each excluded id adds its own "id <>" clause, so excludes 1 and 3 give "where 1=1
			// and id <> 1 and id <> 3". With no excludes, or null, every role is returned.
			for (Integer id : excludes) {
				finder.append(" and id <> " + id);
			}
		}
		return this.find(finder);
	}

	@Override
	public WytRole getWytRoleById(int roleId) {
		return (WytRole) this.getCommonDao().uniqueResult("from WytRole where id=?", roleId);
	}

	@Override
	protected Class<WytRole> getEntityClass() {
		return WytRole.class;
	}

}
