/*
 * Loads a user's recent chat entries, newest first, with the other party fetched in the same
 * query. The entity is keyed by the composite WytRecentChatsId.
 */
package cn.com.midelia.wyt.model.chat.dao.support;

import cn.com.midelia.wyt.model.chat.dao.IWytRecentChatsDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytRecentChats;
import cn.com.midelia.wyt.model.po.std.WytRecentChatsId;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytRecentChatsDao extends BaseDao<WytRecentChats, WytRecentChatsId> implements
		IWytRecentChatsDao {

	
	@SuppressWarnings("unchecked")
	@Override
	public List<WytRecentChats> getRecentChat(Integer wytUserId) {
		// Ordered by recentTime descending; 0 and 20 are passed as the range arguments of the
		// common DAO's get, and the result is cast unchecked.
		return this.getCommonDao().get("from WytRecentChats wrc left join fetch wrc.wytOtherId where wrc.wytUserId.id=? order by recentTime desc",new Object[]{wytUserId},0,20);
	}


	public void updateChatTime(WytRecentChats recent) {
		
		
	}



	@Override
	protected Class<WytRecentChats> getEntityClass() { 
		return WytRecentChats.class;
	}

}
