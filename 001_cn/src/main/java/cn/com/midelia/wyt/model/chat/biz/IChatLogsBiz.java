package cn.com.midelia.wyt.model.chat.biz;

import cn.com.midelia.util.PageResult;

import java.io.Serializable;

/**
 * 聊天记录表操作接口
 */
public interface IChatLogsBiz<T, PK extends Serializable> {

	/**
	 * 查询下条记录
	 * @param page 分页处理对象
	 */
	void search(PageResult page);

    /**
     * 添加记录
     * @param po 聊天纪录表对象
     */
	T insert(T po);

    /**
     * 删除用户某条聊天记录
     * @param ids 纪录列表
     */
    void delete(Class<T> pojo, PK... ids);
}
