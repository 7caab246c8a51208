/*
 * Generic Hibernate DAO base with CRUD wrappers over the current session, HQL built from
 * property-value maps, paged finders built on Finder, and database dialect detection. Map-based
 * methods join entries with a given operator, AND by default, in a parenthesised group after
 * "where 1=1", binding values in map iteration order. The dialect class name is read once through
 * commonDao and cached in a static field shared by every subclass.
 */
package cn.com.midelia.wyt.model.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.hibernate.HibernateBaseDao;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.dao.ICommonDao;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.dialect.MySQLDialect;
import org.hibernate.dialect.Oracle9iDialect;
import org.hibernate.dialect.SQLServerDialect;
import org.hibernate.impl.SessionImpl;
import org.hibernate.persister.entity.SingleTableEntityPersister;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * @description 定义BaseDao
 */
@Repository
public abstract class BaseDao<T,PK extends Serializable> extends HibernateBaseDao<T, Serializable> implements IBaseDao<T,PK>{
	/**
	 * 注入公共DAO的公共方法
	 */
	@Resource
	protected ICommonDao commonDao;
	/*组件中JDBC模板类*/
	private JdbcTemplate jdbcTemplate;
	
	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

	@Resource
	public void setDataSource(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	/*方言数组*/
	private static final String[] dialects = {
			Oracle9iDialect.class.getName(),		//0 oracle
			SQLServerDialect.class.getName(),	//1	sqlserver
			MySQLDialect.class.getName()		//2	mysql
	};
	
	/*当前使用方言*/
	private static String currentDialect;
	
	/**
	 * On first use reads the dialect of the session factory behind commonDao's current session;
	 * the second blank check under the lock stops waiting threads from reading it again.
	 */
	private String getDialect(){
		if(!StringUtils.isBlank(currentDialect)) 
			return currentDialect;
		synchronized (commonDao) {
			if(!StringUtils.isBlank(currentDialect)) return currentDialect;
			currentDialect = ((SessionImpl)commonDao.getInstance().getCurrentSession()).
				getFactory().getDialect().getClass().getName();
		}
		return currentDialect;
	}
	
	/*判断是否为oracle数据库*/
	public boolean  isOracle(){
		// Exact class-name match, so a subclass of the Oracle dialect yields false.
		return dialects[0].equals(getDialect());
	}
	
	/*判断是否为sqlserver数据库*/
	public boolean isSQLServer(){
		return dialects[1].equals(getDialect());
	}
	
	/*判断是否为mysql数据库*/
	public boolean isMySQL(){
		return dialects[2].equals(getDialect());
	}
	
	/**
	 * @description 判断支持的三种数据库，其他数据库不做有效支持
	 */
	public boolean isSupportSpecialDB(){
		// True only when the dialect, compared trimmed and ignoring case, is one of the three
		// names in dialects.
		for(String dialect : dialects)  
			if(dialect.trim().equalsIgnoreCase(getDialect()))
				return true;
		return false;
	}
	
	public void listPage(String hql, PageResult pageResult) {
		// Paging is delegated to commonDao; nothing is returned here.
		commonDao.listPage(hql, pageResult);
	}

	public void listPage(String hql, PageResult pageResult, List<Object> params) {
		commonDao.listPage(hql, pageResult, params);
	}

	public ICommonDao getCommonDao() {
		return commonDao;
	}

	public void setCommonDao(ICommonDao commonDao) {
		this.commonDao = commonDao;
	}

	/**
	 * Deletes keys one by one through delete, so missing keys are skipped. The counter is checked
	 * before it is incremented: keys 1 to 31 see 0 to 30 and never flush, and from the 32nd key on
	 * commonDao.flushAll runs after every delete.
	 */
	public void batchDelete(@SuppressWarnings("unchecked") PK ... primaryKeys) {
		int count = 0;
		for(PK primaryKey:primaryKeys){
			delete(primaryKey);
			if(count>30){
				commonDao.flushAll();
			}
			count++;
		}
	}
	
	public void delete(PK primaryKey) {
		// Counts rows with this id first and loads and deletes only when one exists, so an unknown
		// key is a silent no-op.
		if(isPropertyExists("id", primaryKey)){
			getSession().delete(load(primaryKey));
		}
	}

	public PK insert(T entity) {
		// save returns the generated identifier, cast unchecked to PK.
		return (PK) getSession().save(entity);
	}

	public List<T> select() {
		return createCriteria().list();
	}

	public void update(T entity) {
		getSession().update(entity);
	}

	public T selectPk(PK primaryKey) {
		return (T) getSession().get(getEntityClass(), primaryKey);
	}
	
	public T load(PK primaryKey){
		// load may return an uninitialized proxy; a missing row surfaces only when the proxy is
		// first accessed.
		return (T) getSession().load(getEntityClass(), primaryKey);
	}
	
	public void flushAll(){
		// Flush must precede clear, since clearing first would drop pending changes; afterwards
		// every loaded entity is detached.
		this.getSession().flush();
		this.getSession().clear();
	}
	
	public void merge(Object entity){
		// Hibernate copies the state onto a persistent instance; the returned copy is discarded
		// and the argument itself is not attached.
		getSession().merge(entity);
	}
	
	public void saveOrUpdate(T t){
		getSession().saveOrUpdate(t);
	}
	
	public int countByProperty(String property, Object value){
		return super.countByProperty(property, value);
	}
	
	public Pagination find(Finder finder, int pageNo, int pageSize){
		return super.find(finder, pageNo, pageSize);
	}

	public List find(Finder finder) {
		return super.find(finder);
	}
	
	public List<T> findByProperty(String property, Object value){
		return super.findByProperty(property, value);
	}
	
	public String getTableName(Class clazz){
		SessionFactory factory = this.getSession().getSessionFactory();
		// Assumes the mapped persister is a SingleTableEntityPersister and returns its table name.
		SingleTableEntityPersister  classMetadata = (SingleTableEntityPersister) factory.getClassMetadata(clazz);
		return classMetadata.getTableName();
	}

	@Override
	public void deleteByProperties(Map<String, Object> params) {
		deleteByProperties("AND",params);
	}

	@Override
	public void deleteByProperties(String join, Map<String, Object> params) {
		// Example: join "OR" and params {status=1, type="a"} give "delete from Entity where 1=1
		// AND (status=? OR type=?)" with values [1,"a"]. An empty map leaves only 1=1 and deletes
		// every row of the entity. Keys enter the HQL verbatim, so they must be property names.
		String hql = "delete from " + getEntityClass().getSimpleName() + " where 1=1";
		Object[] values = new Object[params.size()];
		if(params!=null && params.size()>0){
			Iterator<String> iterator = params.keySet().iterator();
			int  c = 0;
			hql+=" AND (";
			while(iterator.hasNext()){
				String k = iterator.next();
				Object p = params.get(k);
				// Blank keys and null values fail with IllegalArgumentException before any query
				// runs.
				Assert.hasText(k);
				Assert.notNull(p);
				if(c>0)
					hql+=" " + join + " " + k + "=?";
				else
					hql+=k + "=?";
				values[c] = p;
				c++;
			}
			hql+=")";
			
		}
		Query query = super.getSession().createQuery(hql);
		for (int i = 0; i < values.length; i++) {
			// Positional parameters start at 0 here, matching the order in values.
			query.setParameter(i, values[i]);
		}
		// A bulk HQL delete runs in the database directly and does not update entities already
		// loaded in the session.
		query.executeUpdate();
		
	}
	
	@Override
	public boolean isPropertyExists(String property, Object value) {
		return countByProperty(property, value)>0;
	}

	@Override
	public boolean isPropertiesExists(String join,Map<String, Object> params) {
		// Same clause builder around select count(*); with an empty map this is true whenever the
		// table has any row.
		String hql = "select count(*) from " + getEntityClass().getSimpleName() + " where 1=1";
		Object[] values = new Object[params.size()];
		if(params!=null && params.size()>0){
			Iterator<String> iterator = params.keySet().iterator();
			int  c = 0;
			hql+=" AND (";
			while(iterator.hasNext()){
				String k = iterator.next();
				Object p = params.get(k);
				Assert.hasText(k);
				Assert.notNull(p);
				if(c>0)
					hql+=" " + join + " " + k + "=?";
				else
					hql+=k + "=?";
				values[c] = p;
				c++;
			}
			hql+=")";
			
		}
		// count(*) comes back as a Long, unboxed for the comparison with zero.
		return (Long)findUnique(hql, values)>0;
	}
	
	public boolean isPropertiesExists(Map<String, Object> params) {
		return isPropertiesExists("AND", params);
	}

	public Pagination findReturnPage(Integer pageNo, Integer pageSize) {
		return super.findByCriteria(createCriteria(), pageNo, pageSize);
	}

	@Override
	public T findUniqueByProperties(Map<String, Object> params) {
		return findUniqueByProperties("AND", params);
	}

	@Override
	public T findUniqueByProperties(String join, Map<String, Object> params) {
		// Same clause builder with positional values; the findUnique result is cast unchecked to
		// T.
		String hql = "from " + getEntityClass().getSimpleName() + " where 1=1";
		Object[] values = new Object[params.size()];
		if(params!=null && params.size()>0){
			Iterator<String> iterator = params.keySet().iterator();
			int  c = 0;
			hql+=" AND (";
			while(iterator.hasNext()){
				String k = iterator.next();
				Object p = params.get(k);
				Assert.hasText(k);
				Assert.notNull(p);
				if(c>0)
					hql+=" " + join + " " + k + "=?";
				else
					hql+=k + "=?";
				values[c] = p;
				c++;
			}
			hql+=")";
			
		}
		return (T)findUnique(hql, values);
	}

	@Override
	public List<T> findByProperties(Map<String, Object> params) {
		return findByProperties("AND", params);
	}

	@Override
	public List<T> findByProperties(String join, Map<String, Object> params) {
		// An empty map matches every row of the entity.
		String hql = "from " + getEntityClass().getSimpleName() + " where 1=1";
		Object[] values = new Object[params.size()];
		if(params!=null && params.size()>0){
			Iterator<String> iterator = params.keySet().iterator();
			int  c = 0;
			hql+=" AND (";
			while(iterator.hasNext()){
				String k = iterator.next();
				Object p = params.get(k);
				Assert.hasText(k);
				Assert.notNull(p);
				if(c>0)
					hql+=" " + join + " " + k + "=?";
				else
					hql+=k + "=?";
				values[c] = p;
				c++;
			}
			hql+=")";
			
		}
		return find(hql,values);
	}

	@Override
	public Pagination findByPropertyReturnPage(String property,
			Object value, Integer pageNo, Integer pageSize) {
		return findByPropertyReturnPage(property, value, null, false, pageNo, pageSize);
	}

	@Override
	public Pagination findByPropertyReturnPage(String property,
			Object value, String orderProperty,boolean asc ,Integer pageNo, Integer pageSize) {
		// property and orderProperty are concatenated into HQL text; only value is bound, as the
		// named parameter :value.
		Assert.hasText(property);
		Assert.notNull(value);
		Finder finder = Finder.create("from " + getEntityClass().getSimpleName()
			+ " where " + property + "=:value");
		finder.setParam("value", value);
		if(StringUtils.isNotBlank(orderProperty))
			finder.append(" order by " + orderProperty + " " + (asc?"asc":"desc"));
		return find(finder, pageNo, pageSize);
	}

	@Override
	public Pagination findByPropertiesReturnPage(Map<String, Object> params,
			Integer pageNo, Integer pageSize) {
		return findByPropertiesReturnPage("AND", params, null, false, pageNo, pageSize);
	}

	@Override
	public Pagination findByPropertiesReturnPage(String join,
			Map<String, Object> params, Integer pageNo, Integer pageSize) {
		return findByPropertiesReturnPage(join, params, null, false, pageNo, pageSize);
	}

	@Override
	public Pagination findByPropertiesReturnPage(Map<String, Object> params,
			String orderProperty, boolean asc,Integer pageNo, Integer pageSize) {
		return findByPropertiesReturnPage("AND", params, orderProperty, asc, pageNo, pageSize);
	}

	@Override
	public Pagination findByPropertiesReturnPage(String join,
			Map<String, Object> params, String orderProperty,boolean asc, Integer pageNo, Integer pageSize) {
		// Uses named parameters instead of positional ones. Example: join "OR" and {name="a",
		// age=3} produce "from Entity where 1=1 AND (name=:v0 OR age=:v1)" with v0="a" and v1=3.
		// Null or empty params add no group, so every row is paged.
		Finder finder = Finder.create("from " + getEntityClass().getSimpleName()
				+ " where 1=1");
		if(params!=null && params.size()>0){
			Iterator<String> iterator = params.keySet().iterator();
			int  c = 0;
			finder.append(" AND (");
			while(iterator.hasNext()){
				String k = iterator.next();
				Object p = params.get(k);
				Assert.hasText(k);
				Assert.notNull(p);
				if(c>0)
					finder.append(" " + join + " " + k + "=:v"
							+ c);
				else
					finder.append(k + "=:v"
							+ c);
				finder.setParam("v" + c, p);
				c++;
			}
			finder.append(")");
		}
		// Ordering follows the closing parenthesis so it applies to the whole result.
		if(StringUtils.isNotBlank(orderProperty))
			finder.append(" order by " + orderProperty + " " + (asc?"asc":"desc"));
		return find(finder, pageNo, pageSize);
	}

	@Override
	public T findUniqueByProperty(String property, Object value) {
		return super.findUniqueByProperty(property, value);
	}
}
