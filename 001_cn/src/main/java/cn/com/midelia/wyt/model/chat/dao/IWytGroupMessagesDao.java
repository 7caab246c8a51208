/*
 * Declares reads and bulk deletions of per-user group message status rows keyed by the composite
 * WytGroupMessagesId; rows can be removed by user, by group, by both, or by message id.
 */
package cn.com.midelia.wyt.model.chat.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupMessages;
import cn.com.midelia.wyt.model.po.std.WytGroupMessagesId;

import java.util.List;

/**
 * 群消息已读未读状态Dao接口
 */
public interface IWytGroupMessagesDao extends IBaseDao<WytGroupMessages, WytGroupMessagesId> {

	public List<WytGroupMessages> getByUserId(Integer userId);

	public void deleteByUserIdGroupId(Integer userId, Integer groupId);

	public void deleteByUserId(Integer userId);

	public void deleteByGroupId(Integer groupId);

	public void deleteByMsgId(Long msgId);
}
