/*
 * Spring repository for pending apps that gets all its operations from BaseDao and only names
 * WytPendingApp as the entity class through getEntityClass.
 */
package cn.com.midelia.wyt.model.pendingapps.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.pendingapps.dao.IWytPendingAppDao;
import cn.com.midelia.wyt.model.po.std.WytPendingApp;

import org.springframework.stereotype.Repository;

@Repository
public class WytPendingAppDao extends BaseDao<WytPendingApp, Integer> implements IWytPendingAppDao {

	@Override
	protected Class<WytPendingApp> getEntityClass() {
		return WytPendingApp.class;
	}

}
