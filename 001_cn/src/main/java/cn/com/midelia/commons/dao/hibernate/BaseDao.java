/*
 * Serves IBaseDao's calls through the inherited Hibernate session and query helpers.
 * Single-property lookups go to the parent's criteria methods. Multi-property lookups build an HQL
 * Finder with where(), which find, countQueryResult or createQuery then run with the bound values.
 * Paged results come back as the parent's Pagination and are copied into the commons.util one that
 * IBaseDao declares.
 */
package cn.com.midelia.commons.dao.hibernate;

import cn.com.midelia.commons.dao.IBaseDao;
import cn.com.midelia.commons.dao.util.Finder;
import cn.com.midelia.commons.ssh.hibernate.HibernateBaseDao;
import cn.com.midelia.commons.util.Pagination;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Hibernate implementation of {@link IBaseDao}; subclasses name their entity type through getEntityClass().
 */
public abstract class BaseDao<T, PK extends Serializable> extends HibernateBaseDao<T, PK> implements IBaseDao<T, PK> {

	@SuppressWarnings("unchecked")
	public PK insert(T entity) {
		// Session.save returns the generated or assigned identifier as Serializable, hence the
		// cast to PK.
		return (PK) getSession().save(entity);
	}

	public void update(T entity) {
		getSession().update(entity);
	}

	/** Deletes the entity with this key; a key with no row is ignored. */
	public void delete(PK id) {
		// Loading first gives Session.delete an entity instance to remove, and get answers null
		// for a key with no row, which is what lets that case be skipped.
		T entity = get(id);
		if (entity != null) {
			getSession().delete(entity);
		}
	}

	public T selectPk(PK id) {
		return get(id);
	}

	@SuppressWarnings("unchecked")
	public List<T> select() {
		return createCriteria().list();
	}

	public void flushNow() {
		getSession().flush();
	}

	/**
	 * These overrides only widen the parent's protected methods to public, as the interface
	 * methods they implement must be.
	 */
	@Override
	public int countByProperty(String property, Object value) {
		return super.countByProperty(property, value);
	}

	public boolean isPropertyExists(String property, Object value) {
		return countByProperty(property, value) > 0;
	}

	public boolean isPropertiesExists(Map<String, Object> properties) {
		// Counts through the finder's row-count form, e.g. select count(*) from the entity where
		// 1=1 and name=:p0.
		return countQueryResult(where("from " + getEntityClass().getName(), properties)) > 0;
	}

	@Override
	public T findUniqueByProperty(String property, Object value) {
		return super.findUniqueByProperty(property, value);
	}

	@SuppressWarnings("unchecked")
	public T findUniqueByProperties(Map<String, Object> properties) {
		return (T) where("from " + getEntityClass().getName(), properties).createQuery(getSession()).uniqueResult();
	}

	@Override
	public List<T> findByProperty(String property, Object value) {
		return super.findByProperty(property, value);
	}

	public List<T> findByProperties(Map<String, Object> properties) {
		return findByProperties(properties, null);
	}

	@SuppressWarnings("unchecked")
	public List<T> findByProperties(Map<String, Object> properties, String orderBy) {
		Finder finder = where("from " + getEntityClass().getName(), properties);
		if (orderBy != null) {
			// orderBy is appended as given, so it must carry its own order by keywords.
			finder.append(" ").append(orderBy);
		}
		return find(finder);
	}

	/**
	 * An empty map leaves only where 1=1, so every row of the entity is deleted; this bulk delete
	 * runs in the database, not through loaded entities.
	 */
	public void deleteByProperties(Map<String, Object> properties) {
		where("delete from " + getEntityClass().getName(), properties).createQuery(getSession()).executeUpdate();
	}

	public Pagination findByPropertiesReturnPage(Map<String, Object> properties, int pageNo, int pageSize) {
		return findByPropertiesReturnPage(properties, null, false, pageNo, pageSize);
	}

	public Pagination findByPropertiesReturnPage(Map<String, Object> properties, String orderProperty, boolean asc,
			int pageNo, int pageSize) {
		Finder finder = where("from " + getEntityClass().getName(), properties);
		if (orderProperty != null) {
			// With orderProperty name and asc false this adds order by name desc; the
			// four-argument overload passes null, so its page has no order.
			finder.append(" order by ").append(orderProperty).append(asc ? " asc" : " desc");
		}
		return find(finder, pageNo, pageSize);
	}

	protected Pagination findByPropertyReturnPage(String property, Object value, int pageNo, int pageSize) {
		return find(Finder.create("from " + getEntityClass().getName() + " where " + property + "=:value")
				.setParam("value", value), pageNo, pageSize);
	}

	protected Pagination find(Finder finder, int pageNo, int pageSize) {
		cn.com.midelia.commons.ssh.page.Pagination p = super.find(finder, pageNo, pageSize);
		return new Pagination(p.getPageNo(), p.getPageSize(), p.getTotalCount(), p.getList());
	}

	/** head followed by "where" and one "property=:pN" test per map entry, joined by "and". */
	private Finder where(String head, Map<String, Object> properties) {
		// where 1=1 lets each condition start with and, whatever the map's size; {name=a, age=3}
		// gives from X where 1=1 and name=:p0 and age=:p1, in the map's iteration order.
		Finder finder = Finder.create(head).append(" where 1=1");
		int i = 0;
		for (Map.Entry<String, Object> e : properties.entrySet()) {
			finder.append(" and " + e.getKey() + "=:p" + i).setParam("p" + i, e.getValue());
			i++;
		}
		return finder;
	}
}
