/*
 * Reads and updates WytCorpAnnouncementHistory rows, each linking an announcement to a receiver,
 * using positional-parameter HQL run through the common DAO.
 */
package cn.com.midelia.wyt.model.announce.dao.support;

import cn.com.midelia.wyt.model.announce.dao.IWytCorpAnnouncementHistoryDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncementHistory;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpAnnouncementHistoryDao extends
        BaseDao<WytCorpAnnouncementHistory, Integer> implements IWytCorpAnnouncementHistoryDao {

    @Override
    protected Class<WytCorpAnnouncementHistory> getEntityClass() {
        return WytCorpAnnouncementHistory.class;
    }

    /**
     * Matches both the announcement id and the receiver id, bound in that order to the two
     * placeholders, and casts the single result.
     */
    public WytCorpAnnouncementHistory getByAnnouncementHisIDAndUserID(Integer announcementID, Integer userID) {
        return (WytCorpAnnouncementHistory) getCommonDao().uniqueResult("from WytCorpAnnouncementHistory history where history.announcement.id=? and history.receiver.id=?",
                new Object[]{announcementID, userID});
    }

    /**
     * Sets received to true with one bulk update for this announcement and receiver pair, without
     * loading the record; if no row matches, nothing changes.
     */
    public void announcementRead(Integer announcementID, Integer receiverId) {
        getCommonDao().executeUpdate("update WytCorpAnnouncementHistory history set history.received=true where history.announcement.id=? and history.receiver.id=?", announcementID, receiverId);
    }

}
