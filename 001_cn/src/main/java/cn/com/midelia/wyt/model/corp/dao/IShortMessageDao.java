/*
 * Data access for short messages keyed by Long, adding a lookup of unsent messages and a state
 * change for one message.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.ShortMessage;

import java.util.List;

public interface IShortMessageDao extends IBaseDao<ShortMessage, Long> {

	List<ShortMessage> getUnSents();

	void changeState(ShortMessage shortMessage);
}
