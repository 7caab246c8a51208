/*
 * Gives entity DAOs their Hibernate plumbing on HibernateDaoSupport's session, for the type
 * getEntityClass names. Criteria helpers serve lookups by property, createQuery binds positional
 * values, and Finder queries bind named ones. The two paged finds first count the rows, clamp the
 * page number with pageNo, then fetch only that page.
 */
package cn.com.midelia.commons.ssh.hibernate;

import cn.com.midelia.commons.ssh.page.Pagination;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.impl.CriteriaImpl;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.transform.ResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Base of the Hibernate DAOs of one entity type: queries by property, by HQL with values and by {@link Finder},
 * and paged queries answering {@link Pagination}.
 */
public abstract class HibernateBaseDao<T, ID extends Serializable> extends HibernateDaoSupport {

	/** The entity type this DAO serves. */
	protected abstract Class<T> getEntityClass();

	/**
	 * Lets Spring inject the SessionFactory by type and hands it to HibernateDaoSupport, whose
	 * getSession the methods below use.
	 */
	@Autowired
	public void setSessionFactoryOverride(SessionFactory sessionFactory) {
		super.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	public T get(ID id) {
		// Session.get answers null when no row has this id.
		return (T) getSession().get(getEntityClass(), id);
	}

	/** Rows by HQL with positional (?) values. */
	protected List find(String hql, Object... values) {
		return createQuery(hql, values).list();
	}

	protected Object findUnique(String hql, Object... values) {
		return createQuery(hql, values).uniqueResult();
	}

	@SuppressWarnings("unchecked")
	protected List<T> findByProperty(String property, Object value) {
		return createCriteria(Restrictions.eq(property, value)).list();
	}

	@SuppressWarnings("unchecked")
	protected T findUniqueByProperty(String property, Object value) {
		return (T) createCriteria(Restrictions.eq(property, value)).uniqueResult();
	}

	protected int countByProperty(String property, Object value) {
		// The rowCount projection makes uniqueResult a single Number, narrowed here to int.
		return ((Number) createCriteria(Restrictions.eq(property, value)).setProjection(Projections.rowCount())
				.uniqueResult()).intValue();
	}

	protected List find(Finder finder) {
		return finder.createQuery(getSession()).list();
	}

	/** The given page of the finder's rows; a page number past the last page gives the last page. */
	protected Pagination find(Finder finder, int pageNo, int pageSize) {
		// Example: 45 rows, pageSize 10 and pageNo 9 give last page 5, so at most 10 rows from
		// index 40 are read; with no rows the page is 1 and no second query runs.
		int totalCount = countQueryResult(finder);
		Pagination p = new Pagination(pageNo(pageNo, pageSize, totalCount), pageSize, totalCount);
		if (totalCount < 1) {
			p.setList(new java.util.ArrayList<Object>());
			return p;
		}
		Query query = finder.createQuery(getSession());
		query.setFirstResult((p.getPageNo() - 1) * pageSize).setMaxResults(pageSize);
		p.setList(query.list());
		return p;
	}

	protected int countQueryResult(Finder finder) {
		Query query = finder.setParamsToQuery(getSession().createQuery(finder.getRowCountHql()));
		return ((Number) query.uniqueResult()).intValue();
	}

	/** The given page of the criteria's rows; the criteria's projection and transformer are kept. */
	protected Pagination findByCriteria(Criteria crit, int pageNo, int pageSize) {
		// The cast needs crit to be Hibernate's own criteria, as Session.createCriteria makes.
		CriteriaImpl impl = (CriteriaImpl) crit;
		// setProjection(rowCount) replaces the projection and the result transformer, so both are
		// saved first and put back after counting; with no projection, ROOT_ENTITY makes list
		// answer entities again.
		Projection projection = impl.getProjection();
		ResultTransformer transformer = impl.getResultTransformer();
		int totalCount = ((Number) crit.setProjection(Projections.rowCount()).uniqueResult()).intValue();
		crit.setProjection(projection);
		if (projection == null) {
			crit.setResultTransformer(Criteria.ROOT_ENTITY);
		}
		if (transformer != null) {
			crit.setResultTransformer(transformer);
		}
		Pagination p = new Pagination(pageNo(pageNo, pageSize, totalCount), pageSize, totalCount);
		if (totalCount < 1) {
			p.setList(new java.util.ArrayList<Object>());
			return p;
		}
		crit.setFirstResult((p.getPageNo() - 1) * pageSize).setMaxResults(pageSize);
		p.setList(crit.list());
		return p;
	}

	/** Copies the updater bean's non-null properties onto the stored entity with the bean's id, and returns it. */
	@SuppressWarnings("unchecked")
	public T updateByUpdater(Updater<T> updater) {
		ClassMetadata cm = getSessionFactory().getClassMetadata(getEntityClass());
		T bean = updater.getBean();
		// The bean must carry the id of a stored row. A null property in the bean leaves the
		// stored value as it is, so this cannot set a property to null; the loaded entity is
		// persistent, so copied values reach the database when the session flushes.
		T po = (T) getSession().get(getEntityClass(), cm.getIdentifier(bean, EntityMode.POJO));
		for (String name : cm.getPropertyNames()) {
			Object value = cm.getPropertyValue(bean, name, EntityMode.POJO);
			if (value != null) {
				cm.setPropertyValue(po, name, value, EntityMode.POJO);
			}
		}
		return po;
	}

	protected Criteria createCriteria(Criterion... criterions) {
		Criteria c = getSession().createCriteria(getEntityClass());
		for (Criterion criterion : criterions) {
			c.add(criterion);
		}
		return c;
	}

	protected Query createQuery(String hql, Object... values) {
		Query query = getSession().createQuery(hql);
		// A null values array binds nothing; positional indexes start at 0.
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				query.setParameter(i, values[i]);
			}
		}
		return query;
	}

	private static int pageNo(int pageNo, int pageSize, int totalCount) {
		// Ceiling division: (45 + 10 - 1) / 10 = 5. A pageSize or totalCount of 0 or less gives
		// one page, and a pageNo below 1 becomes 1.
		int last = pageSize > 0 && totalCount > 0 ? (totalCount + pageSize - 1) / pageSize : 1;
		return pageNo < 1 ? 1 : Math.min(pageNo, last);
	}
}
