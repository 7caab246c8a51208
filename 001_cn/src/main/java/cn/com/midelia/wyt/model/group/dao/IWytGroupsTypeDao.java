/*
 * Declares data access for WytGroupsType records keyed by Integer. It covers name checks and
 * lookups, paging into a PageResult, parent and child type queries, and removal of unused or child
 * types.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;

import java.util.List;

public interface IWytGroupsTypeDao extends IBaseDao<WytGroupsType, Integer> {
	/**
	 * Takes a whole WytGroupsType, not just a name string, and returns a Boolean.
	 */
	public Boolean isTypeNameExists(WytGroupsType gt);

	public List<WytGroupsType> getAllType();

	/**
	 * 分页查找群组类型
	 * 
	 * @param groupsTypeQBC
	 * @param pageResult
	 */
	public void listPage(WytGroupsType groupsTypeQBC, PageResult pageResult);

	/**
	 * 获取所有父类群组类型
	 * 
	 * @return
	 */
	public List<WytGroupsType> getParentGroupsType();

	/**
	 * Returns one type for an exact name, while getGroupsTypeByNames returns a list.
	 */
	public WytGroupsType getGroupsTypeByName(String name);

	public List<WytGroupsType> getGroupsTypeByNames(String name);

	/**
	 * Takes a primitive int parent id, while getGroupTypeByPId takes an Integer that may be null.
	 */
	public void deleteByParentTypeId(int parentTypeId);

	public List<WytGroupsType> getGroupTypeByPId(Integer pid);

	/**
	 * Primitive int id, so null cannot be passed.
	 */
	public WytGroupsType getGroupTypeById(int typeId);
	
	public List<WytGroupsType> getAllTypeNotExistsSys();

	/** 移除企业全部不用的群组分类 */
	public void removeUnUsedType();
}
