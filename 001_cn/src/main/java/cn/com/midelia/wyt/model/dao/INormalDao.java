/*
 * Declares a small write-side DAO: entity saveOrUpdate plus HQL bulk updates.
 */
package cn.com.midelia.wyt.model.dao;

public abstract interface INormalDao {

	public abstract void saveOrUpdate(Object entity);

	public abstract int executeUpdate(String hql, Object... params);

	public abstract int executeUpdate(String hql);

}
