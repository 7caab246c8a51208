/*
 * Hibernate-backed repository for WytAnnouncement that builds Criteria queries for paged listings,
 * passes Finder queries through, and soft-deletes by setting a flag instead of removing rows. Each
 * paged query starts from createCriteria() and adds Restrictions. It then hands the criteria, page
 * number and page size to findByCriteria, which returns a Pagination.
 */
package cn.com.midelia.wyt.model.announce.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.announce.dao.IWytAnnounceDao;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.std.WytAnnouncement;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class WytAnnounceDao extends AnnounceDao<WytAnnouncement, Integer> implements IWytAnnounceDao {

    @Resource
    IWytUserDao wytUserDao;

    /**
     * Runs plain HQL through the shared common DAO and returns every announcement whose enable
     * flag is true, unpaged and in no set order.
     */
    public List<WytAnnouncement> select(Class<WytAnnouncement> clazz) {
        return getCommonDao().find("from WytAnnouncement where enable=true");
    }

    @Override
    protected Class<WytAnnouncement> getEntityClass() {
        return WytAnnouncement.class;
    }

    @Override
    public Pagination getPage(int pageNo, int pageSize) {
        Criteria crit = createCriteria();
        // Matches the receive type against the AnnounceReceiveType settings value (1), and does
        // not exclude deleted rows.
        crit.add(Restrictions.eq("annReceiveType", AnnounceReceiveType.getSettings()));
        return findByCriteria(crit, pageNo, pageSize);
    }

    @SuppressWarnings("unchecked")
	@Override
    public Pagination getPage(int pageNo, int pageSize, AnnounceReceiveType annReceiveType, Integer userID) {
        // Restrictions added to one Criteria are ANDed, so results have this receive type, are not
        // deleted and, unless userID is 0, have that sender. For example, getPage(1, 10, type, 7)
        // lists only sender 7. userID must not be null, because comparing the Integer to 0 unboxes
        // it and would throw a NullPointerException.
        Criteria crit = createCriteria();
        crit.add(Restrictions.eq("annReceiveType", annReceiveType));
        //无效的公告不显示
        crit.add(Restrictions.eq("deleted", false));
        //userID 为 0 时不按发送人筛选
        if (userID != 0)
            crit.add(Restrictions.eq("sender", userID));
        return findByCriteria(crit, pageNo, pageSize);
    }

    public List findByFinder(Finder finder) {
        return find(finder);
    }

    /**
     * Soft delete: this loads the row by key and sets its deleted flag, with no explicit save call
     * here. The filtered getPage then skips the row, but select and the two-argument getPage can
     * still return it.
     */
    public void delete(Integer primaryKey) {
        WytAnnouncement announcement = load(primaryKey);
        announcement.setDeleted(true);
    }
}
