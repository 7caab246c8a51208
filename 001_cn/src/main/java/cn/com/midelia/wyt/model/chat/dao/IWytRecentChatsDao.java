/*
 * Declares one query returning a user's recent-chat rows, which are keyed by the composite
 * WytRecentChatsId, on top of the inherited base operations.
 */
package cn.com.midelia.wyt.model.chat.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytRecentChats;
import cn.com.midelia.wyt.model.po.std.WytRecentChatsId;

import java.util.List;

/**
 * 最近对话Dao接口
 */
public interface IWytRecentChatsDao extends IBaseDao<WytRecentChats, WytRecentChatsId> {

	public List<WytRecentChats> getRecentChat(Integer wytUserId);
}
