/*
 * Data access for user-owned self groups, which form a tree through parentid and are ordered by
 * position within a user's list. New entries get the next position after the user's highest, and
 * direct Session calls handle save and delete. getAllReturnMap groups every stored self group by
 * the id of its owning user.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytSelfGroupDao;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class WytSelfGroupDao extends BaseDao<WytSelfGroup,Integer> implements IWytSelfGroupDao
{	
	@Override	
	public int getNewPosition(Integer userId)
	{
		if (countByProperty("wytUser.id", userId)>0)
		{
		// Counting first avoids running max() over no rows; with positions 1, 2 and 5 the result
		// is 6, and a user with none gets 1.
		return (Integer) findUnique("select max(position) from WytSelfGroup wsg where wsg.wytUser.id=?",userId)+1;
		}
		else return 1;
	}
	
	@Override
	public WytSelfGroup save(WytSelfGroup wytSelfGroup){
		getSession().save(wytSelfGroup);
		return wytSelfGroup;
	}
	
	@Override
	public List<WytSelfGroup> getByUserId(Integer userId)
	{
		return findByProperty("wytUser.id", userId);
	}
	@Override
	public List<WytSelfGroup> getByParentId(Integer parentId)
	{
		return findByProperty("parentid",parentId);
	}
	@Override
	public boolean isSelfGroupExists(Integer groupId)
	{
		return countByProperty("id",groupId)>0;
	}

	
	@Override
	protected Class<WytSelfGroup> getEntityClass() 
	{
		return WytSelfGroup.class;
	}
	
	@Override
	public WytSelfGroup getById(Integer groupId){
		return super.get(groupId);
	}
	
    @Override
    public void delete(Integer id) {
	 // load returns a reference without necessarily reading the row, and delete then removes that
	 // entity by id.
	 getSession().delete(getSession().load(WytSelfGroup.class, id));
	
    }

    @Override
    public Map<Integer, List<WytSelfGroup>> getAllReturnMap() {
	List<WytSelfGroup> selfGroups = select();
	Map<Integer, List<WytSelfGroup>> selfGroupsMap = new HashMap<Integer, List<WytSelfGroup>>();
	
	for(WytSelfGroup selfGroup: selfGroups){
	    List<WytSelfGroup> selfGroupList = null ; 
	    // Users without self groups get no key in the map; each list keeps the order in which
	    // select() returned the groups.
	    if(selfGroupsMap.containsKey(selfGroup.getWytUser().getId())){
		selfGroupList = selfGroupsMap.get(selfGroup.getWytUser().getId());
	    }else{
		selfGroupList = new ArrayList<WytSelfGroup>();
		selfGroupsMap.put(selfGroup.getWytUser().getId(), selfGroupList);
	    }
	    selfGroupList.add(selfGroup);
	}
	return selfGroupsMap;
    }

    @Override
    public List<WytSelfGroup> getSelfGroupByPid(Integer uid, Integer pid) {
	// Returns only children of the given parent owned by the given user, sorted by position
	// ascending.
	return getCommonDao().find("from WytSelfGroup where parentid = "
		+ pid + " and wytUser.id = "
		+ uid + " ORDER BY Position ASC");
	
    }

}
