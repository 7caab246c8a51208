package cn.com.midelia.wyt.model.chat.biz;

import cn.com.midelia.wyt.model.po.std.WytChatFace;

/**
 * 表情操作
 */
public interface IChatFaceBiz {
    /**
     * 根据表情名称返回表情对象
     * @param name 表情名称
     * @return 表情对象
     */
    WytChatFace getChatFace(String name);

    /**
     * 查询编码是否已经存在
     * @param code 表情编码
     * @return 是否存在
     */
    Boolean isFaceExists(String code);

    /**
     * 保存表情
     * @param po 表情对象
     */
    void save(WytChatFace po);
}
