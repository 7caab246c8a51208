/*
 * Transactional Spring service keeping one favorites record per user, keyed by user id. Reads go
 * straight to the DAO by primary key. A save loads or creates the record, raises its version and
 * writes it back, all in one transaction. getVersion reads only the version column through the
 * DAO, not the whole record.
 */
package cn.com.midelia.wyt.model.tool.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserFavorites;
import cn.com.midelia.wyt.model.tool.biz.IWytUserFavoritesBiz;
import cn.com.midelia.wyt.model.tool.dao.IWytUserFavoritesDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytUserFavoritesBiz extends BaseBiz<WytUserFavorites, Integer> implements
		IWytUserFavoritesBiz {

	@Resource
	IWytUserFavoritesDao wytUserFavoritesDao;

	@Override
	public IBaseDao<WytUserFavorites, Integer> getBaseDao() {
		return wytUserFavoritesDao;
	}

	@Override
	public WytUserFavorites getFavorite(Integer userId) {
		return wytUserFavoritesDao.selectPk(userId);
	}

	@Override
	public void saveFavorite(Integer userId, String data) {
		WytUserFavorites wytUserFavorites = wytUserFavoritesDao.selectPk(userId);

		if (wytUserFavorites == null) {
			wytUserFavorites = new WytUserFavorites();
			wytUserFavorites.setUserId(userId);
		}
		// Raised by one on every save, the first one included, so each write leaves a version
		// different from the one before.
		wytUserFavorites.setVersion(wytUserFavorites.getVersion() + 1);
		wytUserFavorites.setFavoritesContent(data);
		wytUserFavoritesDao.saveOrUpdate(wytUserFavorites);
	}

	@Override
	public int getVersion(Integer userId) {
		// The DAO returns 0 when the user has no row yet.
		return wytUserFavoritesDao.getVerson(userId);
	}

}
