/*
 * Shared base for announcement services: each subclass supplies its DAO through getAnnounceDao,
 * and delete, paging and single lookups hand straight to that DAO. Batch delete runs in a required
 * transaction and unfiltered paging in a read-only one.
 */
package cn.com.midelia.wyt.model.announce.biz.support;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.announce.biz.IAnnounceBiz;
import cn.com.midelia.wyt.model.announce.dao.IAnnounceDao;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;

import java.io.Serializable;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公告Service基础实现类
 */
public abstract class AnnounceBiz<T, PK extends Serializable> implements IAnnounceBiz<T, PK> {
	/**
	 * Called by every delegating method below, so it must not return null.
	 */
	protected abstract IAnnounceDao<T, PK> getAnnounceDao();

	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(PK... announceIds) {
		getAnnounceDao().batchDelete(announceIds);
	}
	
	@Override
	@Transactional(readOnly=true)
	public Pagination getPage(int pageNo, int pageSize) {
		return getAnnounceDao().getPage(pageNo, pageSize);
	}
	
	
	@Override
	public Pagination getPage(
			int pageNo, int pageSize, AnnounceReceiveType annReceiveType, Integer userID){
		return getAnnounceDao().getPage(pageNo, pageSize, annReceiveType, userID);
	}
	
	@Override
	public T getReceiversByAnnID(PK announceId) {
		// Returns the announcement itself, loaded by primary key, rather than a separate receiver
		// list.
		return getAnnounceDao().selectPk(announceId);
	}
}
