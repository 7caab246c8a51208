package cn.com.midelia.wyt.model.chat.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytMessage;

import java.util.List;

/**
 * 离线聊天
 */

public interface IWytMessageBiz extends IBaseBiz<WytMessage, Integer> {
    /**
     * 删除用户某好友聊天记录和未读消息
     * @param userId 用户ID
     * @param toType 接收端类型
     */
    void delete(Integer userId, Integer toType);

    /**
     * 获取未读消息
     * @param userId 用户ID
     * @param toType 接收端类型
     * @return 消息列表
     */
    List<WytMessage> getByUserId(Integer userId, Integer toType);

    /**
     * 获取离线消息列表
     * @param userId 用户ID
     * @param toType 接收端类型
     * @param protocolId 协议ID
     * @return 消息列表
     */
    List<Object> getOtherByUserId(Integer userId, Integer toType, Integer protocolId);

    /**
     * 取消息列表
     * @param userId 用户ID
     * @param otherId 聊天对象ID
     * @param toType 接收端类型
     * @param protocolId 协议ID
     * @return 消息列表
     */
    List<WytMessage> getByUserIdOtherId(Integer userId, Integer otherId, Integer toType, Integer protocolId);


    /**
     * 删除用户与某聊天对象聊天记录和未读消息
     * @param userId 用户ID
     * @param otherId 聊天对象ID
     */
    void deleteByUserIdOtherId(Integer userId, Integer otherId, Integer toType, Integer protocolId);

    /**
     * 清空用户所有聊天记录和未读消息
     */
    void deleteByUserId(Integer userId, Integer toType);


    /**
     * 获取离线文件/转发消息
     * @param userId 用户ID
     * @param protocolId 个人消息协议ID
     * @return 文件/转发消息列表
     */
    List<WytMessage> getLeaveFileByUserId(Integer userId, Integer protocolId, Integer groupProtocolId);

    /**
     * 根据离线消息ID删除离线消息
     * @param id 离线消息ID
     */
    void deleteByMessageId(Integer id);


    /**
     * The overload with a groupId narrows the lookup to one group chat as well as one other party.
     */
    List<WytMessage> getByUserId(Integer userId, Integer groupId, Integer otherId);

    /**
     * Looks up a single offline message by its id.
     */
    WytMessage getByMessageId(Integer messageId);

    /**
     * 添加离线消息
     * @param wm 离线消息对象
     */
    void insert(WytMessage wm);

    /**
     * 批量保存离线消息
     * @param messages 离线消息对象
     */
    @Override
    void saveBatch(List<WytMessage> messages);
}
