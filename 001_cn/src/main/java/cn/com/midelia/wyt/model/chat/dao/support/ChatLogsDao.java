package cn.com.midelia.wyt.model.chat.dao.support;

import cn.com.midelia.wyt.model.chat.dao.IChatLogsDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import java.io.Serializable;

/**
 * 聊天记录Dao基类
 */
public abstract class ChatLogsDao<T, PK extends Serializable> extends BaseDao<T, PK>
		implements IChatLogsDao<T, PK> {
}
