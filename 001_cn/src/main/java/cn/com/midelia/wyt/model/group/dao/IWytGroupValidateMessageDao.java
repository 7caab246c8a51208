/*
 * Declares data access for WytGroupValidateMessage records keyed by WytGroupValidateMessageId,
 * with reads by manager or user and deletes scoped to group, user or both.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupValidateMessage;
import cn.com.midelia.wyt.model.po.std.WytGroupValidateMessageId;

import java.util.List;

public interface IWytGroupValidateMessageDao extends IBaseDao<WytGroupValidateMessage, WytGroupValidateMessageId> {

	/** 获取申请信息 */
	public List<WytGroupValidateMessage> getByGroupManagerId(Integer groupManagerId,Integer protocolId);
	
	/** 获取付出申请信息 */
	public List<WytGroupValidateMessage> getByUserId(final Integer userId,final Integer protocolId);
	
	/**
	 * Takes group, manager and user ids together, so the delete is narrowed by all three.
	 */
	public void deleteJoinGroupMessage(Integer groupId, Integer managerId, Integer userId);
	
	/**
	 * Takes the same userId and protocolId pair as getByUserId.
	 */
	public void deleteByUserId(Integer userId,Integer protocolId);
	
	public void deleteByGroupId(Integer groupId);

	public void deleteByGroupIdUserId(Integer groupId,Integer userId);
	
}
