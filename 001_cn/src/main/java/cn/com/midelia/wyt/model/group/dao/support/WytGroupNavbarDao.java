/*
 * Reads WytGroupNavbar rows, each carrying a flg and a sort value, and finds neighbouring entries
 * in sort order. The "One" methods work within a single flg, while the "Two" methods span every
 * row whose flg is not 2, 3 or 4. The Top/End variants return a sort value from HQL MIN/MAX
 * aggregates. The Up/Down variants return an id from raw JDBC SQL whose row-limit syntax is chosen
 * per database, and that SQL needs the physical table name cached in Wyt_Group_Navbar.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupNavbarDao;
import cn.com.midelia.wyt.model.po.std.WytGroupNavbar;

import java.util.List;

import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Repository;

@Repository
public class WytGroupNavbarDao extends BaseDao<WytGroupNavbar, Integer> implements
		IWytGroupNavbarDao {

	@Override
	protected Class<WytGroupNavbar> getEntityClass() {
		return WytGroupNavbar.class;
	}
	
	/**
	 * flg is concatenated into the HQL, so only rows with exactly that flg are returned.
	 */
	public List<WytGroupNavbar> getAllGrouopNavbar(int flg) {
		return this.find("from WytGroupNavbar where flg = "+flg);
	}

	public List<WytGroupNavbar> getAllGrouopNavbar() {
		return this.find("from WytGroupNavbar");
	}

	//get GroupNavbarList
	public Pagination getGroupNavbarReturnPage(int pageNo, int pageSize) {
		Finder finder = Finder.create("from WytGroupNavbar order by sort asc");
		return find(finder, pageNo, pageSize);
	}
	
	//get GroupNavbarById
	public WytGroupNavbar getNavbarById(int navbarId,int flg) {
		// Both the id and the flg must match, so a navbar stored under a different flg yields no
		// row.
		return (WytGroupNavbar)this.getCommonDao().uniqueResult("from WytGroupNavbar where id="+navbarId+" and flg="+flg);
	}

	//get the smallest groupnavbar sort which is < thissort
	@Override
	public int groupNavbarToTopOne(int sort,int flg) {
		// Returns the minimum sort below the given one, which is the first position in this flg,
		// not the nearest. MIN is null when nothing lies below, so the given sort comes back
		// unchanged: sort 3 with no smaller sort in that flg returns 3.
		Object obj = this.getCommonDao().uniqueResult("select MIN(sort) from WytGroupNavbar where sort < "+sort+" and flg="+flg);
		return obj == null ? sort : (Integer)obj;				
	}
	
	//get the id of the groupnavbar with the nearest sort < thissort
	@Override
	public int groupNavbarToUpOne(int sort,int flg) {
		// Resolves the mapped table name on first use and keeps it in the field for every later
		// raw-SQL call on this instance.
		if(Wyt_Group_Navbar == null){
			Wyt_Group_Navbar = getTableName(WytGroupNavbar.class);
		}
		String sql = "";
		// The row-limit form is picked by database: TOP 1 on SQL Server, LIMIT 1 on MySQL, and
		// rownum otherwise.
		if(this.isSQLServer()){
			sql = "select top 1 * from " + Wyt_Group_Navbar + " where sort < "+sort +" and flg = " + flg + " ORDER BY sort DESC";
		}else if(this.isMySQL()){
			sql = "select * from " + Wyt_Group_Navbar + " where sort < "+sort +" and flg = " + flg + " ORDER BY sort DESC LIMIT 1";
		}else{
			sql = "select * from " + Wyt_Group_Navbar + " where rownum <= 1 and sort < "+sort +" and flg = " + flg + " ORDER BY sort DESC";
		}
		SqlRowSet wytGroupNavbarRowSet = getJdbcTemplate().queryForRowSet(sql);
		int id = 0;
		// The loop keeps the id of the last row read. 0 is returned when no row matches, so
		// callers must treat 0 as no neighbour.
		while (wytGroupNavbarRowSet.next()) {
			id = wytGroupNavbarRowSet.getInt("id");           
		}       
		return id;
	}
	
	//get the id of the groupnavbar with the nearest sort > thissort
	@Override
	public int groupNavbarToDownOne(int sort,int flg) {
		if(Wyt_Group_Navbar == null){
			Wyt_Group_Navbar = getTableName(WytGroupNavbar.class);
		}
		String sql = "";
		if(this.isSQLServer()){
			// Same lookup as groupNavbarToUpOne, but for larger sorts in ascending order.
			sql = "select top 1 * from " + Wyt_Group_Navbar + " where sort > "+sort +" and flg = " + flg + " ORDER BY sort ASC";
		}else if(this.isMySQL()){
			sql = "select * from " + Wyt_Group_Navbar + " where sort > "+sort +" and flg = " + flg + " ORDER BY sort ASC LIMIT 1";
		}else{
			sql = "select * from " + Wyt_Group_Navbar + " where rownum >= 1 and sort > "+sort +" and flg = " + flg + " ORDER BY sort ASC";
		}
		SqlRowSet wytGroupNavbarRowSet = getJdbcTemplate().queryForRowSet(sql);
		int id = 0;
		while (wytGroupNavbarRowSet.next()) {
			id = wytGroupNavbarRowSet.getInt("id");           
		}       
		return id;
	}

	//get the largest groupnavbar sort which is > thissort
	@Override
	public int groupNavbarToEndOne(int sort,int flg) {
		// Returns the maximum sort above the given one, which is the last position in this flg. It
		// falls back to the given sort when no larger sort exists.
		Object obj = this.getCommonDao().uniqueResult("select MAX(sort) from WytGroupNavbar where sort > "+sort+" and flg="+flg);
		return obj == null ? sort : (Integer)obj;
	}

	//get the smallest groupnavbar sort which is < thissort
	@Override
	public int groupNavbarToTopTwo(int sort) {
		// Like groupNavbarToTopOne, but across every flg except 2, 3 and 4, and it goes through
		// BaseDao.findUnique instead of the common DAO.
		Object obj = this.findUnique("select MIN(sort) from WytGroupNavbar where sort < "+sort +" and flg not in(2,3,4)");
		return obj == null ? sort : (Integer)obj;				
	}
	
	/**
	 * Lazily cached physical table name of WytGroupNavbar, shared by the four raw-SQL Up/Down
	 * queries.
	 */
	private String Wyt_Group_Navbar = null;
	//get the id of the groupnavbar with the nearest sort < thissort
	@Override
	public int groupNavbarToUpTwo(int sort) {
		if(Wyt_Group_Navbar == null){
			Wyt_Group_Navbar = getTableName(WytGroupNavbar.class);
		}
		String sql = "";
		if(this.isSQLServer()){
			sql = "select top 1 * from " + Wyt_Group_Navbar + " where sort < "+sort +" and flg not in(2,3,4) ORDER BY sort DESC";
		}else if(this.isMySQL()){
			sql = "select * from " + Wyt_Group_Navbar + " where sort < "+sort +" and flg not in(2,3,4) ORDER BY sort DESC LIMIT 1";
		}else if(this.isOracle()){
			sql = "select * from " + Wyt_Group_Navbar + " where rownum <= 1 and sort < "+sort +" and flg not in(2,3,4) ORDER BY sort DESC";
		}
		SqlRowSet wytGroupNavbarRowSet = getJdbcTemplate().queryForRowSet(sql);
		int id = 0;
		while (wytGroupNavbarRowSet.next()) {
			id = wytGroupNavbarRowSet.getInt("id");           
		}       
		return id;
	}
	
	//get the id of the groupnavbar with the nearest sort > thissort
	@Override
	public int groupNavbarToDownTwo(int sort) {
		if(Wyt_Group_Navbar == null){
			Wyt_Group_Navbar = getTableName(WytGroupNavbar.class);
		}
		String sql = "";
		if(this.isSQLServer()){
			// Same lookup as groupNavbarToDownOne, but filtered by flg not in 2, 3, 4 instead of a
			// single flg.
			sql = "select top 1 * from " + Wyt_Group_Navbar + " where sort > "+sort +" and flg not in(2,3,4) ORDER BY sort ASC";
		}else if(this.isMySQL()){
			sql = "select * from " + Wyt_Group_Navbar + " where sort > "+sort +" and flg not in(2,3,4) ORDER BY sort ASC LIMIT 1";
		}else{
			sql = "select * from " + Wyt_Group_Navbar + " where rownum >= 1 and sort > "+sort +" and flg not in(2,3,4) ORDER BY sort ASC";
		}
		SqlRowSet wytGroupNavbarRowSet = getJdbcTemplate().queryForRowSet(sql);
		int id = 0;
		while (wytGroupNavbarRowSet.next()) {
			id = wytGroupNavbarRowSet.getInt("id");           
		}       
		return id;
	}
	
	//get the largest groupnavbar sort which is > thissort
	@Override
	public int groupNavbarToEndTwo(int sort) {
		// Returns the given sort when no qualifying row has a larger one.
		Object obj = this.findUnique("select MAX(sort) from WytGroupNavbar where sort > "+sort+" and flg not in(2,3,4)");
		return obj == null ? sort : (Integer)obj;
	}
	
}
