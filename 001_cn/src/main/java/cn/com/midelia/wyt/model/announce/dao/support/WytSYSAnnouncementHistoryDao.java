/*
 * Reads and updates WytAnnouncementHistory rows, each linking an announcement to a receiver, using
 * positional-parameter HQL run through the common DAO.
 */
package cn.com.midelia.wyt.model.announce.dao.support;

import cn.com.midelia.wyt.model.announce.dao.IWytSYSAnnouncementHistoryDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytAnnouncementHistory;

import org.springframework.stereotype.Repository;

@Repository
public class WytSYSAnnouncementHistoryDao extends
        BaseDao<WytAnnouncementHistory, Integer> implements
        IWytSYSAnnouncementHistoryDao {

    @Override
    protected Class<WytAnnouncementHistory> getEntityClass() {
        return WytAnnouncementHistory.class;
    }

    /**
     * Looks up the record for one announcement id and one receiver id, bound in that order to the
     * HQL placeholders, and casts the single result.
     */
    @Override
    public WytAnnouncementHistory getByAnnouncementHisIDAndUserID(Integer announcementID, Integer userID) {
        return (WytAnnouncementHistory) getCommonDao().uniqueResult("from WytAnnouncementHistory history where history.announcement.id=? and history.receiver.id=?",
                new Object[]{announcementID, userID});
    }

    /**
     * 标记公告已经被阅读
     *
     * @param announcementID
     * @param receiverId
     */
    public void announcementRead(Integer announcementID, Integer receiverId) {
        // A bulk update that sets received to true on the matching record without loading it; if
        // no record exists for the pair, nothing is written.
        getCommonDao().executeUpdate("update WytAnnouncementHistory history " +
                " set history.received=true where history.announcement.id=? and history.receiver.id=?", announcementID, receiverId);
    }

}
