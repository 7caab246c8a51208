/*
 * Implements the server lookups as a Spring repository on top of BaseDao, with WytServer supplied
 * as the entity class. Each finder runs an HQL query with one positional parameter through the
 * shared common DAO and casts the single result to WytServer.
 */
package cn.com.midelia.wyt.model.server.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytServer;
import cn.com.midelia.wyt.model.server.dao.IWytServerDao;

import org.springframework.stereotype.Repository;

@Repository
public class WytServerDao extends BaseDao<WytServer, Integer> implements IWytServerDao{

	@Override
	protected Class<WytServer> getEntityClass() {
		return WytServer.class;
	}

	@Override
	public WytServer getByCode(String code) {
		return (WytServer)getCommonDao().uniqueResult("from WytServer where code=?",new Object[]{code});
	}

	@Override
	public WytServer getByName(String name) {
		return (WytServer)getCommonDao().uniqueResult("from WytServer where name=?",new Object[]{name});
	}

}
