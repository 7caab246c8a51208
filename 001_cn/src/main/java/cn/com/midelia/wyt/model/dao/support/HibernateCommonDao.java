/*
 * Generic Hibernate data access built on Spring's HibernateTemplate. Single-entity CRUD calls go
 * straight to the template, while HQL queries that need paging or positional parameters run inside
 * a native-session callback. Those callbacks share createQuery, which builds a Query and hands it
 * to an optional ParameterMapper; the anonymous mappers bind positional parameters through
 * parameterMapper, apply offset and limit through queryForPage, or both. listPage derives a count
 * query from the caller's HQL, stores the total and one page of rows into a PageResult, and
 * mirrors the current page number when the result is marked reverse.
 */
package cn.com.midelia.wyt.model.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.dao.ParameterMapper;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 实现数据访问的公共方法。
 */
public class HibernateCommonDao extends HibernateDaoSupport implements ICommonDao {

	public SessionFactory getInstance() {
		return this.getSessionFactory();
	}

	/**
	 * Hibernate's merge returns a persistent copy, but it is discarded here, so the caller keeps
	 * working with the object it passed in.
	 */
	public void merge(Object o) {
		this.getHibernateTemplate().merge(o);
	}

	public Serializable save(Object o) {
		return this.getHibernateTemplate().save(o);
	}

	public void update(Object o) {
		this.getHibernateTemplate().update(o);
	}

	/**
	 * The entity is looked up by id first so that delete receives a loaded instance; the lookup
	 * and the delete are two separate template calls.
	 */
	public void delete(Class clazz, Serializable id) {
		this.getHibernateTemplate().delete(this.get(clazz, id));

	}

	public Object get(Class clazz, Serializable id) {
		return this.getHibernateTemplate().get(clazz, id);
	}

	public List find(String hql, Object... params) {
		return this.getHibernateTemplate().find(hql, params);
	}

	public List find(String hql) {
		return this.getHibernateTemplate().find(hql);
	}

	/**
	 * firstResult is the zero-based row offset and maxResults the page size, both passed through
	 * to findByCriteria.
	 */
	@SuppressWarnings("rawtypes")
	public List findByPage(DetachedCriteria detachedCriteria, int firstResult,
			int maxResults) {
		return this.getHibernateTemplate().findByCriteria(detachedCriteria,
				firstResult, maxResults);
	}

	/**
	 * Unlike get, Hibernate's load may hand back an uninitialised proxy, and a missing row only
	 * surfaces when that proxy is first accessed.
	 */
	public <T> T load(Class<T> cls, Serializable oid) {
		return this.getHibernateTemplate().load(cls, oid);
	}

	/**
	 * The mapper binds the positional parameters first and then applies the row window, so one
	 * query carries both the filter values and the paging.
	 */
	public List get(final String hql, final Object[] params, final int start, final int pageSize) {
		return (List) this.getHibernateTemplate().executeWithNativeSession(new HibernateCallback() {
            public List doInHibernate(Session session) throws HibernateException, SQLException {
                return createQuery(session, hql, params, new ParameterMapper() {
                    public void mapping(Query query, Object[] params) {
                    	parameterMapper(query, params);
                        queryForPage(query, start, pageSize);
                    }
                }).list();
            }
        });
	}

	@SuppressWarnings("unchecked")
    public List get(final String hql) {
        return (List) this.getHibernateTemplate().executeWithNativeSession(new HibernateCallback() {
            public List doInHibernate(Session session) throws HibernateException, SQLException {
                return createQuery(session, hql, null, null).list();
            }
        });
    }
	
	/**
	 * The mapper ignores its params argument, which is null here, and only sets the row window.
	 */
	@SuppressWarnings("unchecked")
    public List get(final String hql, final int start, final int pageSize) {
        return (List) this.getHibernateTemplate().executeWithNativeSession(new HibernateCallback() {
            public List doInHibernate(Session session) throws HibernateException, SQLException {
                return createQuery(session, hql, null, new ParameterMapper() {
                    public void mapping(Query query, Object[] params) {
                        queryForPage(query, start, pageSize);
                    }
                }).list();
            }
        });
    }

	/**
	 * bulkUpdate runs the HQL directly against the database and returns the number of affected
	 * rows.
	 */
	public int executeUpdate(String hql, Object... params) {
		return getHibernateTemplate().bulkUpdate(hql, params);
	}

	public int executeUpdate(String hql) {
		return getHibernateTemplate().bulkUpdate(hql);
	}

	
	/**
     * @描述 创建Query对象 <br>
     *       1、若指定参数映射类，则通过parameterMapper指定参数对应关系 ，否则不设置参数
     *       2、parameterMapper可为null，若开启，则调用参数映射方法（一般用于分页处理）<br>
     */
    private Query createQuery(Session session, String hql, Object params[], ParameterMapper parameterMapper) {
        // params reach the query only through the mapper: when no mapper is given, any params
        // passed in are ignored.
        Query query = session.createQuery(hql);
        if (parameterMapper != null) {
        	parameterMapper.mapping(query, params);
        }
        return query;
    }
    
    /**
     * @描述 指定参数映射，供类<code>createQuery</code>调用，只设置参数映射关系<br>
     */
    private void parameterMapper(Query query, Object params[]) {
    	//设置查询参数
 		if (params != null) {
			// Hibernate 3 numbers positional ? parameters from 0, so params[i] binds to the
			// (i+1)th placeholder in the HQL.
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
    }

    /**
     * @描述 分页数值的查询参数的映射。供匿名内部类<code>ParameterMapper</code>调用<br>
     */
    private void queryForPage(Query query, int start, int pageSize) {
    	query.setFirstResult(start);
    	query.setMaxResults(pageSize);
    }
    
	@SuppressWarnings("unchecked")
	public <T> T uniqueResult(final String hql) {
		// Query.uniqueResult returns null for no rows and throws when more than one row matches;
		// the cast to T is unchecked.
		return (T) this.getHibernateTemplate().executeWithNativeSession(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return createQuery(session, hql, null, null).uniqueResult();
			}
		});
	}

	@SuppressWarnings("unchecked")
	public <T> T uniqueResult(final String hql, final Object... params) {
		return (T) this.getHibernateTemplate().executeWithNativeSession(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return createQuery(session, hql, params, new ParameterMapper() {
					public void mapping(Query query, Object[] params) {
						parameterMapper(query, params);
					}
				}).uniqueResult();
			}
		});
	}

	@Override
	public void listPage(String hql, PageResult pageResult, List<Object> params) {
		// The original HQL is kept for fetching the page, while the local copy is reduced to its
		// from-clause for counting. For example, "select u from User u where u.age>? order by
		// u.id" becomes "from User u where u.age>? ", giving "select count(*) from User u where
		// u.age>? ".
		String ohql = hql;
		// 1.取得from后的字符串
		if(hql.toLowerCase().indexOf("from")!=-1){
		hql = hql.substring(hql.toLowerCase().indexOf("from"), hql.length());
		}
		// 2.去除order by
		if(hql.toLowerCase().indexOf("order by")!=-1){
		hql = hql.substring(0, hql.toLowerCase().indexOf("order by"));
		}
		// 去除left join到where之间的部分
		if(hql.toLowerCase().indexOf("left join")!=-1){

		// When left join is present, everything from left join up to where (or to the end, if
		// there is no where) is dropped. Example: "select a from A a left join a.b b where
		// a.x=? order by a.id" becomes "from A a where a.x=?".
		hql = hql.substring(0, hql.toLowerCase().indexOf("left join"))+(hql.toLowerCase().indexOf("where")!=-1 ? hql.substring(hql.toLowerCase().indexOf("where")) : "");
		}
		// 3.构造统计的hql语句
		String nhql = "select count(*) " + hql;
		// The list is copied into an array because the query helpers take Object[]; an empty list
		// gives an empty array and nothing is bound. The same parameters serve both the count and
		// the page query, so both must keep the same placeholders.
		Object[] paramso = new Object[params.size()];
		for (int i = 0; i < paramso.length; i ++)
			paramso[i] = params.get(i);
		// count(*) comes back from Hibernate as a Long, which is narrowed to int for the
		// PageResult.
		pageResult.setTotalRecord(((Long)uniqueResult(nhql,paramso)).intValue());
		pageResult.setList(get(ohql,paramso, pageResult.getStart(), pageResult.getPageSize()));
		if (pageResult.isReverse()) {
			// Reverse mode mirrors the page number: with 5 total pages, page 2 becomes 5 - 2 + 1 =
			// 4.
			pageResult.setCurrent(pageResult.getTotalPage() - pageResult.getCurrent() + 1);
		}
		
	}
	@Override
	public void listPage(String hql, PageResult pageResult) {
		String ohql = hql;
		// 1.取得from后的字符串
		if(hql.toLowerCase().indexOf("from")!=-1){
		hql = hql.substring(hql.toLowerCase().indexOf("from"), hql.length());
		}
		// 2.去除order by
		if(hql.toLowerCase().indexOf("order by")!=-1){
		hql = hql.substring(0, hql.toLowerCase().indexOf("order by"));
		}
		// 去除left join到where之间的部分
		if(hql.toLowerCase().indexOf("left join")!=-1){
		// Same left-join stripping as the parameterised overload, so the count runs only over the
		// root entity and the where clause.
		hql = hql.substring(0, hql.toLowerCase().indexOf("left join"))+(hql.toLowerCase().indexOf("where")!=-1 ? hql.substring(hql.toLowerCase().indexOf("where")) : "");
		}
		// 3.构造统计的hql语句
		String nhql = "select count(*) " + hql;
		pageResult.setTotalRecord(((Long)uniqueResult(nhql)).intValue());
		// Here the page is fetched without any bound parameters, so the HQL must not contain
		// placeholders.
		pageResult.setList(get(ohql, pageResult.getStart(), pageResult.getPageSize()));
		if (pageResult.isReverse()) {
			pageResult.setCurrent(pageResult.getTotalPage() - pageResult.getCurrent() + 1);
		}
		
	}

	@Override
	public Object listResult(final DetachedCriteria detachedCriteria) {
		// getExecutableCriteria binds the detached criteria to the session opened for this
		// callback before listing.
		return this.getHibernateTemplate().executeWithNativeSession(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return detachedCriteria.getExecutableCriteria(session).list();
			}
		});
	}
	
	@Override
	public Object uniqueResult(final DetachedCriteria detachedCriteria) {
		return this.getHibernateTemplate().executeWithNativeSession(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return detachedCriteria.getExecutableCriteria(session).uniqueResult();
			}
		});
	}

	@Override
	public void saveOrUpdate(Object o) {
		this.getHibernateTemplate().saveOrUpdate(o);
	}

	@Override
	public void flushAll() {
		// Flushing must come before clearing: clearing first would detach every entity and drop
		// any unsaved changes instead of writing them.
		this.getSession().flush();
		this.getSession().clear();
		
	}

	
}
