/*
 * Favorites repository; beyond the inherited base DAO it runs one query that reads only the
 * version column for a user.
 */
package cn.com.midelia.wyt.model.tool.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserFavorites;
import cn.com.midelia.wyt.model.tool.dao.IWytUserFavoritesDao;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserFavoritesDao extends BaseDao<WytUserFavorites, Integer>
		implements IWytUserFavoritesDao {

	@Override
	protected Class<WytUserFavorites> getEntityClass() {
		return WytUserFavorites.class;
	}

	@Override
	public int getVerson(int userId) {
		Object obj = commonDao.uniqueResult(
				"select version from WytUserFavorites where userId=?", new Object[]{userId});
		// A user with no row gets version 0 instead of null.
		if (obj == null) {
			return 0;
		}
		return (Integer) obj;
	}



}
