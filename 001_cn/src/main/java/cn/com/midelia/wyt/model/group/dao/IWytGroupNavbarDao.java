/*
 * Declares data access for WytGroupNavbar records keyed by Integer, covering listing, paging,
 * lookup and reordering by sort value. Each move (top, up, down, end) is split into two calls that
 * the Chinese comments describe as ordered steps. First call the ...Two(sort) method, which per
 * those comments swaps with the neighbouring navbar at the same level. Then call the matching
 * ...One(sort, flg) method, which shifts the remaining positions. Calling only one step, or
 * calling them in reverse order, does not follow that described sequence.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupNavbar;

import java.util.List;

public interface IWytGroupNavbarDao extends IBaseDao<WytGroupNavbar, Integer> {

	/** 获取导航栏列表 */
	public List<WytGroupNavbar> getAllGrouopNavbar();
	
	/** 获取导航栏列表，根据所选类型id */
	public List<WytGroupNavbar> getAllGrouopNavbar(int flg);
	
	/** 获取分页的导航栏列表 */
	public Pagination getGroupNavbarReturnPage(int pageNo,int pageSize);
	
	/**
	 * Takes a groupId as well as a navbarId, so one navbar lookup is scoped to a group.
	 */
	public WytGroupNavbar getNavbarById(int navbarId,int groupId);
	
	/** 移动导航栏顶部第一步，首先将本导航栏与上方平级的导航栏完成位置交换 */
	public int groupNavbarToTopTwo(int sort);
	/** 移动导航栏上移第一步，首先将本导航栏与上方平级的导航栏完成位置交换 */
	public int groupNavbarToUpTwo(int sort);
	
	/** 移动导航栏顶部第二步，顶部移动，将上方没有包含的导航栏序列后移一位 */
	public int groupNavbarToTopOne(int sort,int flg);
	/** 移动导航栏上移第二步，上移 */
	public int groupNavbarToUpOne(int sort,int flg);
	
	
	/** 移动导航栏下移第一步，首先将本导航栏与下方平级的导航栏完成位置交换 */
	public int groupNavbarToDownTwo(int sort);
	
	/** 移动导航栏下移第二步，下移 */
	public int groupNavbarToDownOne(int sort,int flg);
	/** 移动导航栏底部第二步，底部移动，将下方没有包含的导航栏序列后移一位 */
	public int groupNavbarToEndOne(int sort,int flg);
	/** 移动导航栏底部第一步，首先将本导航栏与下方平级的导航栏完成位置交换 */
	public int groupNavbarToEndTwo(int sort);
}
