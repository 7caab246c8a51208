/*
 * Gives data access to WytCorpAnnouncementHistory, the records that tie an announcement to a
 * receiver. It adds a way to fetch one receiver's record for an announcement and to flag that
 * announcement as read for that receiver.
 */
package cn.com.midelia.wyt.model.announce.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncementHistory;

public interface IWytCorpAnnouncementHistoryDao extends
        IBaseDao<WytCorpAnnouncementHistory, Integer> {

    WytCorpAnnouncementHistory getByAnnouncementHisIDAndUserID(
            Integer announcementID, Integer userID);

    /**
     * 标记公告已经被阅读
     *
     * @param announcementID
     * @param receiverId
     */
    void announcementRead(Integer announcementID, Integer receiverId);
}
