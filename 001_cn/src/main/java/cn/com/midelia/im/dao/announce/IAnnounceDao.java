/*
 * Declares the data-access contract for corporate announcement records keyed by integer ids.
 */
package cn.com.midelia.im.dao.announce;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;

public interface IAnnounceDao extends IBaseDao<WytCorpAnnouncement, Integer> {

}
