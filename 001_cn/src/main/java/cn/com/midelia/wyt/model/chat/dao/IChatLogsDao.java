package cn.com.midelia.wyt.model.chat.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;

import java.io.Serializable;

/**
 * 聊天记录Dao基接口
 */
public interface IChatLogsDao<T, PK extends Serializable> extends IBaseDao<T, PK> {

	/**
	 * 按分页器中的条件分页查询聊天记录
	 */
	public void listPage(PageResult page);
}
