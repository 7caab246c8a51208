/*
 * Pages WytGroupCollect rows through the BaseDao Finder-based find, either across all users or for
 * a single user id.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupCollectDao;
import cn.com.midelia.wyt.model.po.std.WytGroupCollect;
import cn.com.midelia.wyt.model.po.std.WytGroupCollectId;

import org.springframework.stereotype.Repository;

@Repository
public class WytGroupCollectDao extends
		BaseDao<WytGroupCollect, WytGroupCollectId> implements
		IWytGroupCollectDao {

	@Override
	protected Class<WytGroupCollect> getEntityClass() {
		return WytGroupCollect.class;
	}

	public Pagination groupCollectListReturnPage(int userId, int pageNo,
			int pageSize) {
		Finder finder = null;
		// A userId of 0 turns off the user filter, so every WytGroupCollect row is paged. Any
		// other value is appended into the HQL as the wytUser.id match.
		if (userId == 0) {
			finder = Finder.create("from WytGroupCollect");
		} else {
			finder = Finder.create("from WytGroupCollect where wytUser.id = "
					+ userId);
		}
		return find(finder, pageNo, pageSize);
	}
}
