/*
 * Declares the data-access contract for corporate right records keyed by integer ids.
 */
package cn.com.midelia.im.dao.corp;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;

public interface ICorpRightDao extends IBaseDao<WytCorpRight, Integer>{
}
