package cn.com.midelia.commons.dao;

import cn.com.midelia.commons.util.Pagination;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * DAO of one entity type T with primary key PK. A properties map holds property names and the values they must
 * equal, all of them together.
 */
public interface IBaseDao<T, PK extends Serializable> {

	PK insert(T entity);

	void update(T entity);

	void delete(PK id);

	T selectPk(PK id);

	List<T> select();

	/**
	 * Pushes pending changes to the database at once rather than at commit.
	 */
	void flushNow();

	int countByProperty(String property, Object value);

	/**
	 * True when at least one row has this value.
	 */
	boolean isPropertyExists(String property, Object value);

	boolean isPropertiesExists(Map<String, Object> properties);

	T findUniqueByProperty(String property, Object value);

	T findUniqueByProperties(Map<String, Object> properties);

	List<T> findByProperty(String property, Object value);

	List<T> findByProperties(Map<String, Object> properties);

	/** orderBy is an HQL order clause, e.g. "order by id asc". */
	List<T> findByProperties(Map<String, Object> properties, String orderBy);

	void deleteByProperties(Map<String, Object> properties);

	/**
	 * pageNo counts from 1.
	 */
	Pagination findByPropertiesReturnPage(Map<String, Object> properties, int pageNo, int pageSize);

	Pagination findByPropertiesReturnPage(Map<String, Object> properties, String orderProperty, boolean asc,
			int pageNo, int pageSize);
}
