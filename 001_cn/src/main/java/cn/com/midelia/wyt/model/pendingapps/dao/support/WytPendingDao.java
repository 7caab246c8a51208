/*
 * Spring repository for pending items that gets all its operations from BaseDao and only names
 * WytPending as the entity class through getEntityClass.
 */
package cn.com.midelia.wyt.model.pendingapps.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.pendingapps.dao.IWytPendingDao;
import cn.com.midelia.wyt.model.po.std.WytPending;

import org.springframework.stereotype.Repository;

@Repository
public class WytPendingDao extends BaseDao<WytPending, Integer>implements IWytPendingDao {

	@Override
	protected Class<WytPending> getEntityClass() {
		return WytPending.class;
	}

}
