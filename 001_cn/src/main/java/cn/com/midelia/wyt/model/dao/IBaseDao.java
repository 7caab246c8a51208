/*
 * Declares the generic data-access contract for one entity type T keyed by a serializable PK. It
 * covers single-row create, update, delete and lookup, bulk delete by keys, plain lists, and
 * several query families: by one property, by a map of property names to values, and by a Finder.
 * Most of these families also have paged forms that return a Pagination. The listPage pair instead
 * takes HQL text and hands back its page through the PageResult argument, since both return void.
 */
package cn.com.midelia.wyt.model.dao;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.PageResult;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public abstract interface IBaseDao<T, PK extends Serializable> {

	public abstract PK insert(T entity);

	public abstract void update(T entity);

	public abstract void delete(PK id);

	/**
	 * Varargs, so callers may pass any number of keys, including none, or a ready-made array.
	 */
	public abstract void batchDelete(PK... ids);

	public abstract T selectPk(PK id);

	public abstract List<T> select();

	public abstract T load(PK id);

	public abstract void flushAll();

	public abstract void merge(Object obj);

	/**
	 * Returns nothing, so the page of rows can only reach the caller through pageResult.
	 */
	public abstract void listPage(String hql, PageResult pageResult);

	/**
	 * Same as the overload above, with params carrying values that go along with the HQL.
	 */
	public abstract void listPage(String hql, PageResult pageResult,
			List<Object> params);

	public abstract void saveOrUpdate(T entity);

	public abstract int countByProperty(String propertyName, Object value);

	public abstract Pagination find(Finder finder, int pageNo,
			int pageSize);

	public abstract List find(Finder finder);

	public abstract List findByProperty(String propertyName, Object value);

	public abstract void deleteByProperties(
			Map<String, Object> properties);

	public abstract void deleteByProperties(String join,
			Map<String, Object> properties);

	public abstract boolean isPropertyExists(String propertyName,
			Object value);

	public abstract boolean isPropertiesExists(
			Map<String, Object> properties);

	public abstract boolean isPropertiesExists(String join,
			Map<String, Object> properties);

	public abstract T findUniqueByProperties(
			Map<String, Object> properties);

	public abstract T findUniqueByProperties(String join,
			Map<String, Object> properties);

	public abstract Pagination findReturnPage(Integer pageNo,
			Integer pageSize);

	public abstract List<T> findByProperties(
			Map<String, Object> properties);

	public abstract List<T> findByProperties(String join,
			Map<String, Object> properties);

	/**
	 * Paged lookup on a single property's value, with pageNo and pageSize choosing the page.
	 */
	public abstract Pagination findByPropertyReturnPage(String propertyName,
			Object value, Integer pageNo, Integer pageSize);

	/**
	 * The longer overload adds an orderBy property name and an asc flag for sort direction.
	 */
	public abstract Pagination findByPropertyReturnPage(String propertyName,
			Object value, String orderBy, boolean asc,
			Integer pageNo, Integer pageSize);

	public abstract Pagination findByPropertiesReturnPage(String join,
			Map<String, Object> properties, Integer pageNo,
			Integer pageSize);

	public abstract Pagination findByPropertiesReturnPage(
			Map<String, Object> properties, Integer pageNo,
			Integer pageSize);

	public abstract Pagination findByPropertiesReturnPage(
			Map<String, Object> properties, String orderBy,
			boolean asc, Integer pageNo, Integer pageSize);

	public abstract Pagination findByPropertiesReturnPage(String join,
			Map<String, Object> properties, String orderBy,
			boolean asc, Integer pageNo, Integer pageSize);

	public abstract T findUniqueByProperty(String propertyName,
			Object value);
}
