/*
 * Contract for a group's unread-message entries, keyed by the composite WytGroupMessagesId. It
 * adds lookup by user, a paged listing, insert, and deletion by user, by group or by both to the
 * generic IBaseBiz operations.
 */
package cn.com.midelia.wyt.model.chat.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupMessages;
import cn.com.midelia.wyt.model.po.std.WytGroupMessagesId;

import java.util.List;

/**
 * 群组未读消息列表
 */

public interface IWytGroupMessagesBiz extends IBaseBiz<WytGroupMessages, WytGroupMessagesId> {
    /**
     * 获取用户离线聊天记录
     * @param userId 用户ID
     * @return 聊天列表
     */
    List<WytGroupMessages> getByUserId(Integer userId);

    /**
     * Deletes entries scoped by user and group together, by group only, or by user only.
     */
    void deleteByUserIdGroupId(Integer userId, Integer groupId);

    void deleteByGroupId(Integer groupId);

    void deleteByUserId(Integer userId);
    /**
     * 插入离线聊天记录
     * @param po 聊天记录表对象
     */
    void insert(WytGroupMessages po);

    void listPage(WytGroupMessages po, PageResult page);
}
