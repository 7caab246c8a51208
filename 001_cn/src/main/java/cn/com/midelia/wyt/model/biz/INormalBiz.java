/*
 * Untyped persistence: save or update any object, or run an hql update string, with or without
 * parameters, that returns an int.
 */
package cn.com.midelia.wyt.model.biz;

/**
 * 普通业务逻辑
 */
public interface INormalBiz {

	void saveOrUpdate(Object o);

	int executeUpdate(String hql, Object... params);

	int executeUpdate(String hql);

}
