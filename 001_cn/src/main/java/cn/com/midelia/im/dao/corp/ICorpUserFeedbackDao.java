/*
 * Declares the data-access contract for corporate user feedback records keyed by integer ids.
 */
package cn.com.midelia.im.dao.corp;

import cn.com.midelia.commons.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserFeedback;

public interface ICorpUserFeedbackDao extends IBaseDao<WytCorpUserFeedback, Integer>{
}
