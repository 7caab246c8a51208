/*
 * Handles per-user group message entries. Each WytGroupMessages row links a message, a group and a
 * user under the composite key WytGroupMessagesId. Entries can be paged for one user in one group,
 * listed for a user, or bulk-deleted by user, group, user and group, or message.
 */
package cn.com.midelia.wyt.model.chat.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.chat.dao.IWytGroupMessagesDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupMessages;
import cn.com.midelia.wyt.model.po.std.WytGroupMessagesId;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytGroupMessagesDao extends
		BaseDao<WytGroupMessages, WytGroupMessagesId> implements
		IWytGroupMessagesDao {

	public void listPage(WytGroupMessages t, PageResult pageResult) {
		// The group and user of t must have ids, since both are put into the query text. The fetch
		// joins load the message, group and user in the same query, and entries come newest first
		// by the message's sendTime.
		getCommonDao()
				.listPage(
						"from WytGroupMessages wcl left join fetch wcl.messageId "
								+ "left join fetch wcl.wytGroupsId left join fetch wcl.wytUserId where "
								+ "(wcl.wytGroupsId.id="
								+ t.getWytGroupsId().getId()
								+ " and wcl.wytUserId.id="
								+ t.getWytUserId().getId() + ") order by wcl.messageId.sendTime desc",
						pageResult);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<WytGroupMessages> getByUserId(Integer userId) {
		// Entries are ordered by the key's messageId, ascending.
		return (List<WytGroupMessages>) this
				.getCommonDao()
				.find("from WytGroupMessages msg where msg.wytUserId.id=? order by "
						+ "id.messageId asc", new Object[] { userId });
	}

	@Override
	public void deleteByUserIdGroupId(Integer userId, Integer groupId) {
		// Bulk deletes run as single statements and do not load the entries first.
		this.getCommonDao().executeUpdate(
				"delete from WytGroupMessages msg where msg.wytUserId.id=?"
						+ " and msg.wytGroupsId.id=?", userId, groupId);
	}
	
	@Override
	public void deleteByUserId(Integer userId) {
		this.getCommonDao().executeUpdate(
				"delete from WytGroupMessages msg where msg.wytUserId.id=?"
						, userId);
	}

	@Override
	public void deleteByGroupId(Integer groupId) {
		this.getCommonDao().executeUpdate(
				"delete from WytGroupMessages msg where msg.wytGroupsId.id=?", groupId);
	}

	@Override
	protected Class<WytGroupMessages> getEntityClass() {
		return WytGroupMessages.class;
	}

	@Override
	public void deleteByMsgId(Long msgId) {
		
		// Removes the entry for this message for every user and group that holds it.
		this.getCommonDao().executeUpdate(
				"delete from WytGroupMessages msg where msg.id.messageId=?", msgId);
	}
}
