package cn.com.midelia.wyt.model.chat.biz;

import cn.com.midelia.wyt.model.po.std.WytRecentChats;

import java.util.List;

/**
 * 最近对话
 */

public interface IWytRecentChatsBiz {
    /**
     * 更新用户最后对话时间
     * @param po 最近对话对象
     */
    void updateChatTime(WytRecentChats po);

    /**
     * 根据用户Id和用户Id返回是否存在对象
     * @param userId 用户ID
     * @param otherUserId 其它用户ID
     * @return 是否存在
     */
    Boolean getByUserIdOtherId(Integer userId, Integer otherUserId);

    /**
     * 根据用户ID和聊天窗口ID更新状态
     * @param userId 用户ID
     * @param chatWindowId 群ID
     */
    void updateByUserIdOtherId(Integer userId, Integer chatWindowId);

    /**
     * 根据用户ID和聊天窗口ID插入新的聊天会话
     * @param userId 用户ID
     * @param otherId 群ID
     */
    void saveByUserIdOtherId(Integer userId, Integer otherId);

    /**
     * 获取最近对话列表
     * @param userId 用户ID
     * @return 最近对话列表
     */
    List<WytRecentChats> getRecentChat(Integer userId);
}
