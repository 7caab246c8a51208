/*
 * Declares reads and deletions of offline WytMessage rows with Integer keys, filtered by user,
 * other party, a toType value and protocol ids, plus single-message lookup and removal by message
 * id.
 */
package cn.com.midelia.wyt.model.chat.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytMessage;

import java.util.List;

/**
 * 离线消息Dao接口
 */
public interface IWytMessageDao extends IBaseDao<WytMessage, Integer> {

	public void delete(Integer wytUserId, Integer toType);

	public List<WytMessage> getByUserId(Integer wytUserId, Integer toType);

	public List<Object> getOtherByUserId(Integer wytUserId, Integer toType, Integer protocolId);

	public List<WytMessage> getByUserIdOtherId(Integer wytUserId, Integer wytUserOtherId, Integer toType, Integer protocolId);

	/**
	 * Overload of getByUserId that also filters on protocolId; the two-argument form above omits
	 * it.
	 */
	public List<WytMessage> getByUserId(Integer userId, Integer toType, Integer protocolId);

	public void deleteByUserIdOtherId(Integer userId, Integer otherId, Integer toType, Integer protocolId);

	public void deleteByUserId(Integer userId, Integer toType);

	public List<WytMessage> getLeaveFileByUserId(Integer userId, Integer protocolId, Integer groupProtocolId);

	public void deleteByMessageId(Integer messageId);

	public WytMessage getByMessageId(Integer messageId);
}
