/*
 * Abstract template for corporation services. Each subclass supplies its DAO through
 * getWytCorpInfoBaseDao, and the paging, insert, update and bulk-delete methods here pass straight
 * to it.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBaseBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoBaseDao;

import java.io.Serializable;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public abstract class WytCorpInfoBaseBiz<T, PK extends Serializable> implements
		IWytCorpInfoBaseBiz<T, PK> {

	/**
	 * Every method below reaches the database only through this DAO.
	 */
	protected abstract IWytCorpInfoBaseDao<T, PK> getWytCorpInfoBaseDao();

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void listPage(T corpInfo, PageResult pageResult) {
		this.getWytCorpInfoBaseDao().listPage(corpInfo, pageResult);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteCorpInfos(Class<T> cls, PK... corpInfoIds) {
		for (PK id : corpInfoIds) {
			getWytCorpInfoBaseDao().delete(id);
		}
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addCorpInfo(Class<T> cls, T corpInfo) {
		getWytCorpInfoBaseDao().insert(corpInfo);

	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyCorpInfo(Class<T> cls, T corpInfo) {
		getWytCorpInfoBaseDao().update(corpInfo);
	}
}
