/*
 * Hibernate-backed repository that lists, filters and soft-deletes WytCorpAnnouncement rows. Paged
 * lookups build a Criteria and AND together the receive type, not-deleted and an optional sender.
 * The five-argument form also filters by corporation id. Both delete and clean only set the
 * deleted flag: delete sets it on one loaded row, and clean sets it on all of a corporation's rows
 * through a bulk HQL update.
 */
package cn.com.midelia.wyt.model.announce.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.announce.dao.IWytCorpAnnounceDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class WytCorpAnnounceDao extends AnnounceDao<WytCorpAnnouncement, Integer> implements IWytCorpAnnounceDao {

    @Resource
    IWytUserDao wytUserDao;
    @Resource
    IWytCorpUserDao wytCorpUserDao;
    @Resource
    IWytCorpRoleDao wytCorpRoleDao;

    public List<WytCorpAnnouncement> select(Class<WytCorpAnnouncement> clazz) {
        return getCommonDao().find("from WytCorpAnnouncement where enable=true");
    }

    /**
     * A single HQL update that does not load the rows; for example, clean(5) sets deleted on every
     * announcement whose corpInfo id is 5, including rows that are already deleted.
     */
    public void clean(Integer corp) {
        getCommonDao().executeUpdate("update WytCorpAnnouncement set deleted=true "
                + " where corpInfo.id=?", corp);
    }

    @Override
    protected Class<WytCorpAnnouncement> getEntityClass() {
        return WytCorpAnnouncement.class;
    }

    @Override
    public Pagination getPage(int pageNo, int pageSize) {
        // Unfiltered: this returns every WytCorpAnnouncement, deleted ones included, in database
        // order.
        Criteria crit = createCriteria();
        return findByCriteria(crit, pageNo, pageSize);
    }

    public List findByFinder(Finder finder) {
        return find(finder);
    }

    /**
     * Soft delete of one row: this loads the row and sets its deleted flag, with no explicit save
     * call here.
     */
    public void delete(Integer primaryKey) {
        WytCorpAnnouncement corpAnnouncement = load(primaryKey);
        corpAnnouncement.setDeleted(true);
    }

    @SuppressWarnings("unchecked")
	@Override
    public Pagination getPage(int pageNo, int pageSize, AnnounceReceiveType annReceiveType, Integer userID, Integer corpId) {
        // The corporation filter reaches through the corpInfo association's id, and ordering by id
        // descending puts the highest ids on page 1. userID must not be null, because comparing it
        // to 0 unboxes it.
        Criteria crit = createCriteria();
        crit.add(Restrictions.eq("annReceiveType", annReceiveType));
        //无效的公告不显示
        crit.add(Restrictions.eq("deleted", false));
        crit.add(Restrictions.eq("corpInfo.id", corpId));
        //userID 为 0 时不按发送人筛选
        if (userID != 0)
        {
            crit.add(Restrictions.eq("sender", userID));
        }
        crit.addOrder(Order.desc("id"));
        return findByCriteria(crit, pageNo, pageSize);
    }

    @SuppressWarnings("unchecked")
	@Override
    public Pagination getPage(int pageNo, int pageSize, AnnounceReceiveType annReceiveType, Integer userID) {
        // Uses the same filters as the five-argument form but has no corporation restriction and
        // no id ordering, so page contents follow database order.
        Criteria crit = createCriteria();
        crit.add(Restrictions.eq("annReceiveType", annReceiveType));
        //无效的公告不显示
        crit.add(Restrictions.eq("deleted", false));
        //userID 为 0 时不按发送人筛选
        if (userID != 0)
        {
            crit.add(Restrictions.eq("sender", userID));
        }

        return findByCriteria(crit, pageNo, pageSize);
    }
}
