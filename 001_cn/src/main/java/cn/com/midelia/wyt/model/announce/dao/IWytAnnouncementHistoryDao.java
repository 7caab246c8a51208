/*
 * Gives data access to AnnouncementHistory rows and adds a single-row lookup where a named
 * property equals a given id.
 */
package cn.com.midelia.wyt.model.announce.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.base.AnnouncementHistory;

public interface IWytAnnouncementHistoryDao extends
        IBaseDao<AnnouncementHistory, Integer> {

    AnnouncementHistory findByProperty(String property, Integer corpAnnID);

}
