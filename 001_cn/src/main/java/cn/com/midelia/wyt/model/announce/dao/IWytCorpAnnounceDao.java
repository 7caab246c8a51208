/*
 * Extends the announcement DAO contract for WytCorpAnnouncement with a per-corporation soft delete
 * and a paged listing that also filters by corporation id.
 */
package cn.com.midelia.wyt.model.announce.dao;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;

public interface IWytCorpAnnounceDao extends IAnnounceDao<WytCorpAnnouncement, Integer> {

    void clean(Integer corp);

    Pagination getPage(int pageNo, int pageSize,
                       AnnounceReceiveType annReceiveType, Integer userID, Integer corpId);

}
