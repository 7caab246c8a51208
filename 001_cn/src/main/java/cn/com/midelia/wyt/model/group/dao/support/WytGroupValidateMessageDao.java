/*
 * Queries and deletes group validation messages as HQL on the common DAO. The reads select by
 * either the group manager's id or the sending user's id, each together with a protocol id. The
 * deletes are bulk executeUpdate statements that remove rows matching a user, a group, a protocol
 * or a mix of these.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupValidateMessageDao;
import cn.com.midelia.wyt.model.po.std.WytGroupValidateMessage;
import cn.com.midelia.wyt.model.po.std.WytGroupValidateMessageId;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytGroupValidateMessageDao extends
		BaseDao<WytGroupValidateMessage, WytGroupValidateMessageId> implements
		IWytGroupValidateMessageDao {

	@Override
	protected Class<WytGroupValidateMessage> getEntityClass() {
		return WytGroupValidateMessage.class;
	}

	@Override
	public List<WytGroupValidateMessage> getByGroupManagerId(Integer groupManagerId,Integer protocolId) {
		return getCommonDao().find("from WytGroupValidateMessage msg where msg.groupManagerId=? and msg.protocolId=?",new Object[]{groupManagerId,protocolId});
	}

	@Override
	public List<WytGroupValidateMessage> getByUserId(Integer userId,Integer protocolId) {
		return getCommonDao().find("from WytGroupValidateMessage msg where msg.userId=? and msg.protocolId=?",new Object[]{userId,protocolId});
	}

	@Override
	public void deleteJoinGroupMessage(Integer userId, Integer groupId,Integer protocolId) {
		// Removes only this user's messages for this one group under the given protocol.
		getCommonDao().executeUpdate("delete from WytGroupValidateMessage msg where msg.userId=? and msg.groupId=? and msg.protocolId=?",userId,groupId,protocolId);
	}

	@Override
	public void deleteByUserId(Integer userId,Integer protocolId) {
		getCommonDao().executeUpdate("delete from WytGroupValidateMessage msg where msg.userId=? and msg.protocolId=?",userId,protocolId);
	}
	
	@Override
	public void deleteByGroupId(Integer gid){
		// Removes every message of the group, whatever its user or protocol.
		getCommonDao().executeUpdate("delete from WytGroupValidateMessage msg where msg.groupId=?",gid);
	}
	
	@Override
	public void deleteByGroupIdUserId(Integer gid,Integer uid){
		// The uid fills both placeholders, so messages the user sent and messages addressed to the
		// user as group manager both go. The parentheses keep the or inside the group filter.
		getCommonDao().executeUpdate("delete from WytGroupValidateMessage msg where msg.groupId=? and ( userId=? or groupManagerId=?)",gid,uid,uid);
	}
}
