/*
 * Repository for AnnouncementHistory that reuses BaseDao for all storage and adds one lookup by a
 * caller-chosen property name.
 */
package cn.com.midelia.wyt.model.announce.dao.support;

import cn.com.midelia.wyt.model.announce.dao.IWytAnnouncementHistoryDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.base.AnnouncementHistory;

import org.springframework.stereotype.Repository;

@Repository
public class WytAnnouncementHistoryDao extends
        BaseDao<AnnouncementHistory, Integer> implements
        IWytAnnouncementHistoryDao {

    @Override
    protected Class<AnnouncementHistory> getEntityClass() {
        return AnnouncementHistory.class;
    }

    /**
     * Matches the named entity property against corpAnnID and returns one AnnouncementHistory
     * through findUniqueByProperty; the property name is passed on exactly as given.
     */
    public AnnouncementHistory findByProperty(String property, Integer corpAnnID) {
        return findUniqueByProperty(property, corpAnnID);
    }
}
