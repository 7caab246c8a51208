/*
 * Declares untyped Hibernate-level data access that the entity DAOs call through getCommonDao().
 * It covers save, update, merge, delete and get by class and key, HQL queries with varargs params,
 * row windows, bulk HQL updates returning an int, DetachedCriteria queries, and HQL paging into a
 * PageResult. getInstance exposes the underlying SessionFactory.
 */
package cn.com.midelia.wyt.model.dao;

import cn.com.midelia.util.PageResult;

import java.io.Serializable;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;

public interface ICommonDao {

	public Serializable save(Object entity);

	public void update(Object entity);

	public void merge(Object obj);

	/**
	 * 刷新到数据库
	 */
	public void flushAll();

	public void delete(Class clazz, Serializable id);

	public Object get(Class clazz, Serializable id);

	public void saveOrUpdate(Object entity);

	public List find(String hql, Object... params);

	public List find(String hql);

	public List findByPage(DetachedCriteria criteria,
			int firstResult, int maxResults);

	public <T> T load(Class<T> clazz, Serializable id);

	/**
	 * firstResult and maxResults bound the row window, so only a slice of the result comes back
	 * rather than every row.
	 */
	public List get(String hql, Object[] params,
			int firstResult, int maxResults);

	public List get(String hql);

	public List get(String hql, int firstResult, int maxResults);

	public int executeUpdate(String hql, Object... params);

	public int executeUpdate(String hql);

	public <T> T uniqueResult(String hql);

	public <T> T uniqueResult(String hql, Object... params);

	public void listPage(String hql, PageResult result);

	public void listPage(String hql, PageResult result, List<Object> items);

	public Object listResult(DetachedCriteria criteria);

	public Object uniqueResult(DetachedCriteria criteria);

	/**
	 * 获取SessionFactory
	 * */
	public SessionFactory getInstance();
}
