/*
 * Transactional Spring service keeping one memo record per user, keyed by user id. It works like
 * the favorites service: a save loads or creates the record, raises its version by one, sets the
 * text and writes it back. getVersion reads only the version column.
 */
package cn.com.midelia.wyt.model.tool.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserMemo;
import cn.com.midelia.wyt.model.tool.biz.IWytUserMemoBiz;
import cn.com.midelia.wyt.model.tool.dao.IWytUserMemoDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytUserMemoBiz extends BaseBiz<WytUserMemo, Integer> implements
		IWytUserMemoBiz {
	@Resource
	IWytUserMemoDao wytUserMemoDao;

	@Override
	public WytUserMemo getContent(Integer userId) {
		return wytUserMemoDao.selectPk(userId);
	}

	@Override
	public void saveContent(Integer userId, String data) {
		WytUserMemo wytUserMemo = wytUserMemoDao.selectPk(userId);
		// With no row for this user, a new record is built with the id as its key, so saveOrUpdate
		// below inserts rather than updates.
		if (wytUserMemo == null) {
			wytUserMemo = new WytUserMemo();
			wytUserMemo.setUserId(userId);
		}
		wytUserMemo.setVersion(wytUserMemo.getVersion() + 1);
		wytUserMemo.setUserContent(data);
		wytUserMemoDao.saveOrUpdate(wytUserMemo);
	}

	@Override
	public IBaseDao<WytUserMemo, Integer> getBaseDao() {
		return wytUserMemoDao;
	}

	@Override
	public int getVersion(Integer userId) {
		return wytUserMemoDao.getVersion(userId);
	}

}
