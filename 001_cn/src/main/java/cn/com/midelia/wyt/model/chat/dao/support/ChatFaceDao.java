/*
 * Spring repository for WytChatFace with String keys; it adds no queries and only supplies the
 * entity class that BaseDao needs.
 */
package cn.com.midelia.wyt.model.chat.dao.support;

import cn.com.midelia.wyt.model.chat.dao.IChatFaceDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytChatFace;

import org.springframework.stereotype.Repository;

/**
 * 用户自定义表情dao类
 */
@Repository
public class ChatFaceDao extends BaseDao<WytChatFace, String> implements IChatFaceDao {

	@Override
	protected Class<WytChatFace> getEntityClass() {
		return WytChatFace.class;
	}
}
