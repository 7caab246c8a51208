package cn.com.midelia.wyt.model.chat.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytChatFace;

/**
 * 用户自定义表情Dao接口, 主键为表情的md5 key
 */
public interface IChatFaceDao extends IBaseDao<WytChatFace, String> {
}
