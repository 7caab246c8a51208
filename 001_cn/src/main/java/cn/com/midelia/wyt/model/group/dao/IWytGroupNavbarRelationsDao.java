/*
 * Declares data access for WytGroupNavbarRelations records keyed by WytGroupNavbarRelationsId,
 * linking navbar ids to group ids. It covers listing, paging, existence checks, bulk deletion per
 * navbar, sums over a navbar, and neighbour lookup by msort.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupNavbarRelations;
import cn.com.midelia.wyt.model.po.std.WytGroupNavbarRelationsId;

import java.util.List;

public interface IWytGroupNavbarRelationsDao extends IBaseDao<WytGroupNavbarRelations, WytGroupNavbarRelationsId>{

	/** 获取所有的群 */
	public List getAllGroupNavbarRelations();
	
	/** 获取所有的群 */
	public List getAllGroupNavbarRelations(Integer navbarId);
	
	/** 获取分页的对应类型下的群 */
	public Pagination getGroupNavbarRelationsReturnPage(int pageNo, int pageSize,int navbarId);
	
	/** 获取群统计日志中的群组 */
	public List getHotGroupByLogNum();
	
	public Pagination getGroupCreatorReturnPage(String groupName,int pageNo, int pageSize);
	
	/**
	 * Takes the same navbarId and groupId pair as getById, so it can check for a row before
	 * fetching it.
	 */
	public boolean isExist(Integer navbarId, Integer groupId);
	
	public WytGroupNavbarRelations getById(Integer navbarId, Integer groupId);
	
	public void delAllNavbarRelationsByNavbarId(Integer navbarId);

	/**
	 * Returns a boxed Long, so callers should unbox with care.
	 */
	public Long getGroupCurrentSizeSum(Integer navbarId);
	
	public Long getGroupOnlineSum(Integer navbarId);
	
	/**
	 * Both methods take a navbar and an msort position and return a primitive int group id, giving
	 * the group after or before that position.
	 */
	public int getNextGroupId(Integer navbarId,Integer msort);
	public int getBeforeGroupId(Integer navbarId,Integer msort);
}
