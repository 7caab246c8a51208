/*
 * Manages the links between navbar entries and groups; each link holds a sort position plus
 * currentSize and online counts. HQL queries run through the common DAO or BaseDao Finder paging.
 * Raw JDBC SQL is used where database-specific row limits are needed, and it relies on physical
 * table names cached lazily in private fields. It also ranks groups by message-log activity and
 * pages users who own groups of a type other than 2 or 3.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupNavbarRelationsDao;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupNavbarRelations;
import cn.com.midelia.wyt.model.po.std.WytGroupNavbarRelationsId;
import cn.com.midelia.wyt.model.po.std.WytGroups;

import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Repository;

@Repository
public class WytGroupNavbarRelationsDao extends
		BaseDao<WytGroupNavbarRelations, WytGroupNavbarRelationsId> implements
		IWytGroupNavbarRelationsDao {

	@Override
	protected Class<WytGroupNavbarRelations> getEntityClass() {
		return WytGroupNavbarRelations.class;
	}
	
	/**
	 * Lists only the sort values of every link across all navbars.
	 */
	public List getAllGroupNavbarRelations()
	{
		return this.getCommonDao().find("select sort from WytGroupNavbarRelations");
	}
	/**
	 * Same as above, restricted to the links under one navbar.
	 */
	public List getAllGroupNavbarRelations(Integer navbarId)
	{
		return this.getCommonDao().find("select sort from WytGroupNavbarRelations where wytGroupNavbar.id = "+navbarId);
	}

	//get GroupNavbarRelations List
	public Pagination getGroupNavbarRelationsReturnPage(int pageNo, int pageSize, int navbarId) {
		// Pages the links of one navbar in ascending sort order.
		Finder finder = Finder.create("from WytGroupNavbarRelations where wytGroupNavbar.id = "+navbarId+" order by sort asc");
		return find(finder, pageNo, pageSize);
	}
	
	/**
	 * Physical table names for the raw SQL below, filled on first use and then reused.
	 */
	private String Wyt_Group_MessageLogs = null;
	private String Wyt_Groups = null;
	
	public List getHotGroupByLogNum() {
		if(Wyt_Group_MessageLogs == null){
			Wyt_Group_MessageLogs = getTableName(WytGroupMessageLogs.class);
		}
		if(Wyt_Groups == null){
			Wyt_Groups = getTableName(WytGroups.class);
		}
		String sql = "";
		if(this.isSQLServer()){
			// Ranks groups by message-log row count, highest first, keeping at most 10 ids. Only
			// the MySQL query limits logs to the last 30 days and excludes group types 2 and 3.
			// The SQL Server query counts all logs, and the remaining query keeps the 30-day
			// window without the type filter.
			sql = "select top 10 groupId from " + Wyt_Group_MessageLogs + " GROUP BY groupId ORDER BY COUNT(*) desc";
		}else if(this.isMySQL()){
			sql = "select groupId from " + Wyt_Group_MessageLogs + " where DATE_SUB(CURDATE(),INTERVAL 30 DAY) <= chattime AND groupId in(select id from "+Wyt_Groups+" where type <>2 and type <>3) GROUP BY groupId ORDER BY COUNT(*) desc LIMIT 10";
		}
		else{
			sql = "select groupId from " + Wyt_Group_MessageLogs + " where rownum <= 10 and chattime >= trunc(sysdate - 30) GROUP BY groupId ORDER BY COUNT(*) desc";
		}
		SqlRowSet wytGroupMessageLogsRowSet = getJdbcTemplate().queryForRowSet(sql);
        List<Integer> wytUserList = new ArrayList<Integer>(wytGroupMessageLogsRowSet.getRow());
        // Each result row adds one groupId, in the order the query ranked them.
        while (wytGroupMessageLogsRowSet.next()) {
            wytUserList.add(wytGroupMessageLogsRowSet.getInt("groupId"));        
        }
		return wytUserList;
	}

	public Pagination getGroupCreatorReturnPage(String keyWord,int pageNo, int pageSize)
	{
		String hql = "";
		// A null or empty keyword drops the name filter, so every user owning a group of type
		// other than 2 or 3 is paged.
		if(keyWord != null && !"".equals(keyWord))
		{
			// quotes are doubled (and, on MySQL, backslashes too) so the keyword stays inside the string literal
			String escapedKeyWord = keyWord;
			if(this.isMySQL()){
				escapedKeyWord = escapedKeyWord.replace("\\", "\\\\");
			}
			// For example, O'Neil becomes O''Neil inside the like pattern.
			escapedKeyWord = escapedKeyWord.replace("'", "''");
			// The keyword is matched as a substring of display name, login name or login number,
			// and a match on any one of them includes the user.
			hql = "from WytUser where id in(select wytUser.id from WytGroups where type<>2 and type<>3)" +
					" and (displayName like '%"+escapedKeyWord+"%' or loginName like '%"+escapedKeyWord+"%' or loginNumber like '%"+escapedKeyWord+"%')";
		}
		else
		{
			hql = "from WytUser where id in(select wytUser.id from WytGroups where type<>2 and type<>3)";
		}
		Finder finder = Finder.create(hql);
		return find(finder, pageNo, pageSize);
	}
	
	//判断是否存在某个有关联的组
	@Override
	public boolean isExist(Integer navbarId,Integer groupId) {
		// COUNT(*) comes back as a Long. Any count above zero, including duplicate links for the
		// same pair, reports true.
		Long num =(Long)this.getCommonDao().uniqueResult("select COUNT(*) from WytGroupNavbarRelations where wytGroupNavbar.id="+navbarId+" and wytGroups.id="+groupId);
		return num > 0 ? true : false ;
	}
	
	//通过组标签ＩＤ和组ＩＤ获得组和组标签关联对象
	@Override
	public WytGroupNavbarRelations getById(Integer navbarId, Integer groupId) {
		// Expects at most one link for each navbar and group pair, since the result goes through
		// uniqueResult.
		return (WytGroupNavbarRelations)this.getCommonDao().uniqueResult("from WytGroupNavbarRelations where wytGroupNavbar.id="+navbarId+" and wytGroups.id="+groupId);
	}
	
	//delAllNavbarRelations
	@Override
	public void delAllNavbarRelationsByNavbarId(Integer navbarId) {
		// Bulk HQL delete that removes every link of that navbar in one statement, without loading
		// the entities.
		this.getCommonDao().executeUpdate("delete from WytGroupNavbarRelations wgnr where wgnr.wytGroupNavbar.id="+navbarId);
	}

	//统计某个标签下的所有组成员数
	@Override
	public Long getGroupCurrentSizeSum(Integer navbarId) {
		// Sums currentSize over one navbar's links. With no links, SQL SUM yields null, so the
		// returned Long is null rather than 0.
		return (Long)this.getCommonDao().uniqueResult("select SUM(currentSize) from WytGroupNavbarRelations where wytGroupNavbar.id=?",navbarId);
	}

	//统计某个标签下的所有在线成员
	@Override
	public Long getGroupOnlineSum(Integer navbarId) {
		// Same as getGroupCurrentSizeSum but for the online column, with the same null result when
		// the navbar has no links.
		return (Long)this.getCommonDao().uniqueResult("select SUM(online) from WytGroupNavbarRelations where wytGroupNavbar.id=?",navbarId);

	}
	
	/**
	 * Cached physical table name for the two raw-SQL neighbour queries below.
	 */
	private String Wyt_Groupnavbar_Relations = null;
	@Override
	public int getNextGroupId(Integer navbarId, Integer msort) {
		if(Wyt_Groupnavbar_Relations == null){
			Wyt_Groupnavbar_Relations = getTableName(WytGroupNavbarRelations.class);
		}
		String sql = "";
		if(this.isSQLServer()){
			// Filters on the physical columns navbarId and sort and reads GroupId, so these names
			// must match the table, not the HQL properties.
			sql = "select top 1 * from " + Wyt_Groupnavbar_Relations + " where navbarId = " + navbarId + " and sort > "+msort +" ORDER BY sort ASC";
		}else if(this.isMySQL()){
			sql = "select * from " + Wyt_Groupnavbar_Relations + " where navbarId = " + navbarId + " and sort > "+msort +" ORDER BY sort ASC LIMIT 1";
		}else if(this.isOracle()){
			sql = "select * from " + Wyt_Groupnavbar_Relations + " where rownum <= 1 and navbarId = " + navbarId + " and sort > "+msort +" ORDER BY sort ASC";
		}
		SqlRowSet wytGroupNavbarRelationsRowSet = getJdbcTemplate().queryForRowSet(sql);
		int groupId = 0;
		// Keeps the GroupId of the last row read, and 0 means no later link in this navbar. For
		// example, sorts 1, 3, 6 with msort 3 on MySQL give the group at sort 6.
		while (wytGroupNavbarRelationsRowSet.next()) {
			groupId = wytGroupNavbarRelationsRowSet.getInt("GroupId");           
		}       
		return groupId;
	}

	@Override
	public int getBeforeGroupId(Integer navbarId, Integer msort) {
		if(Wyt_Groupnavbar_Relations == null){
			Wyt_Groupnavbar_Relations = getTableName(WytGroupNavbarRelations.class);
		}
		String sql = "";
		if(this.isSQLServer()){
			// Mirrors getNextGroupId: nearest smaller sort, in descending order, and 0 when msort
			// is already the first in the navbar.
			sql = "select top 1 * from " + Wyt_Groupnavbar_Relations + " where navbarId = " + navbarId + " and sort < "+msort +" ORDER BY sort DESC";
		}else if(this.isMySQL()){
			sql = "select * from " + Wyt_Groupnavbar_Relations + " where navbarId = " + navbarId + " and sort < "+msort +" ORDER BY sort DESC LIMIT 1";
		}else if(this.isOracle()){
			sql = "select * from " + Wyt_Groupnavbar_Relations + " where rownum <= 1 and navbarId = " + navbarId + " and sort < "+msort +" ORDER BY sort DESC";
		}
		SqlRowSet wytGroupNavbarRelationsRowSet = getJdbcTemplate().queryForRowSet(sql);
		int groupId = 0;
		while (wytGroupNavbarRelationsRowSet.next()) {
			groupId = wytGroupNavbarRelationsRowSet.getInt("GroupId");           
		}       
		return groupId;
	}

	
}
