/*
 * Declares the business operations for group validation messages: listing those a group manager
 * received or those a user has under a protocol id, and removing them by user and group, by user
 * alone or by group. It builds on the generic base interface, keyed by the composite
 * WytGroupValidateMessageId.
 */
package cn.com.midelia.wyt.model.group.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupValidateMessage;
import cn.com.midelia.wyt.model.po.std.WytGroupValidateMessageId;

import java.util.List;

public interface IWytGroupValidateMessageBiz extends IBaseBiz<WytGroupValidateMessage, WytGroupValidateMessageId> {
    /**
     * 查询圈子管理员的所收到的消息
     * 
     * @param groupManagerId
     * @param protocolId
     * @return
     */
    public List<WytGroupValidateMessage> getByGroupManagerId(final Integer groupManagerId,
            final Integer protocolId);

    /**
     * 查询用户的验证消息
     * 
     * @param userId
     * @param protocolId
     * @return
     */
    public List<WytGroupValidateMessage> getByUserId(final Integer userId, final Integer protocolId);

    /**
     * 删除验证信息
     * 
     * @param userId
     * @param groupId
     * @param protocolId
     */
    public void deleteJoinGroupMessage(final Integer userId, final Integer groupId,
            final Integer protocolId);

    /**
     * 因被踢出圈子,删除验证信息
     * 
     * @param userId
     * @param protocolId
     */
    public void deleteByUserId(final Integer userId, final Integer protocolId);

    /**
     * 因圈子删除,删除用户的验证消息
     * 
     * @param groupId
     */
    public void deleteByGroupId(final Integer groupId);

    /**
     * Deletes one message by its composite key, taking the entity class explicitly alongside the
     * id.
     */
    public void delete(Class<WytGroupValidateMessage> entityClass,
            WytGroupValidateMessageId id);

    /**
     * Reads one message by its composite key, with the entity class passed in explicitly.
     */
    public WytGroupValidateMessage get(Class<WytGroupValidateMessage> entityClass,
            WytGroupValidateMessageId id);

	/**
	 * Stores a single new validation message.
	 */
	public void insert(WytGroupValidateMessage validateMessage);
}
