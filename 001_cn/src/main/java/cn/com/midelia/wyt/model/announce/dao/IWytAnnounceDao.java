/*
 * Binds the announcement DAO contract to WytAnnouncement entities keyed by Integer.
 */
package cn.com.midelia.wyt.model.announce.dao;

import cn.com.midelia.wyt.model.po.std.WytAnnouncement;

public interface IWytAnnounceDao extends IAnnounceDao<WytAnnouncement, Integer> {
}
