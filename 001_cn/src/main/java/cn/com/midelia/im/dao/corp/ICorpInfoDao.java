/*
 * Declares the data-access contract for corporation information records keyed by integer ids.
 */
package cn.com.midelia.im.dao.corp;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;

public interface ICorpInfoDao extends IBaseDao<WytCorpInfo, Integer> {

}
