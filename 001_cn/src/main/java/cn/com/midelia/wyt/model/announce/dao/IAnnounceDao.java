/*
 * Declares the announcement lookups shared by the announcement DAOs on top of the generic base
 * DAO: a paged listing, a paged listing filtered by receive type and sender, and a query driven by
 * a prepared Finder.
 */
package cn.com.midelia.wyt.model.announce.dao;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;

import java.io.Serializable;
import java.util.List;

public interface IAnnounceDao<T, PK extends Serializable> extends IBaseDao<T, PK> {

    public Pagination getPage(int pageNo, int pageSize);

    @SuppressWarnings("unchecked")
    public Pagination getPage(int pageNo, int pageSize,
                              AnnounceReceiveType annReceiveType, Integer userID);

    public List findByFinder(Finder finder);

}
