/*
 * Manages group types, which form a two-level tree: rows with parentId 0 are parents and all other
 * rows are children. Rows with sysFlag true are kept out of most listings and lookups. Listings,
 * name checks and lookups run as HQL on the common DAO. deleteByParentTypeId removes a parent's
 * children, and removeUnUsedType clears child types that no group refers to.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsTypeDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 群组类别DAO类
 */
@Repository
public class WytGroupsTypeDao extends BaseDao<WytGroupsType, Integer> implements IWytGroupsTypeDao {

	/**
	 * 分页列表
	 */
	@Override
	public void listPage(WytGroupsType t, PageResult pageResult) {
		// Only child types that are not system types are paged. The passed type t is not used as a
		// filter.
		getCommonDao().listPage("from WytGroupsType gt where gt.parentId <> 0 and gt.sysFlag<>true", pageResult);
	}

	/**
	 * 获取群组类别列表
	 */
	public List<WytGroupsType> get(WytUser currentUser) {
		// Returns every type, including system and parent rows; currentUser is not used.
		return getCommonDao().find("from WytGroupsType");
	}

	@Override
	protected Class<WytGroupsType> getEntityClass() {
		return WytGroupsType.class;
	}
	
	/**
	 * 得到所有群组类别信息
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<WytGroupsType> getAllType() {
		// Sorted by sort first, with ties broken by ascending id.
		return (List<WytGroupsType>) getCommonDao().find("from WytGroupsType order by sort,id asc");
	}

	/**
	 * 验证类别名称是否存在
	 */
	@Override
	public Boolean isTypeNameExists(WytGroupsType wytGroupsType) {
		Object obj = null;
		// A non-null, non-zero id means an existing type is being edited, so a match on its own
		// row must not count as a clash.
		if (null!=wytGroupsType && null!=wytGroupsType.getId() && 0!=wytGroupsType.getId()) {//验证群组类型名称是否唯一
			obj = getCommonDao().uniqueResult("from WytGroupsType where typeName=? and parentId=?", new Object[]{wytGroupsType.getTypeName(),wytGroupsType.getParentId()});
			if (null==obj) {
				// No type with this name under the parent, so the name is free; a match counts
				// as taken unless it is the same type.
				return false;//群组类型名称允许添加
			}else
				return !((WytGroupsType) obj).getId().equals(wytGroupsType.getId());
		}
		// The name is taken when any type with it exists under the same parent.
		obj =  getCommonDao().uniqueResult("select count(*) from WytGroupsType where typeName=? and parentId=?", new Object[]{wytGroupsType.getTypeName(),wytGroupsType.getParentId()});
		
		// The count is read through Number. A null result counts as no clash.
		return null!=obj && ((Number) obj).longValue() > 0;
	}
    /**
     * 获取父群组类型
     */
	@Override
	@SuppressWarnings("unchecked")
	public List<WytGroupsType> getParentGroupsType() {
		return (List<WytGroupsType>) getCommonDao().find("from WytGroupsType gt where gt.parentId=0 and gt.sysFlag<>true order by gt.sort,gt.id asc");
	}

    /**
     * 根据群组类型名称获取群组类型
     */
	@Override
	public WytGroupsType getGroupsTypeByName(String typeName) {
		// Only the argument is lowercased before an exact comparison, so a stored name with
		// capitals does not match. The substring search below lowercases both sides instead.
		return (WytGroupsType) getCommonDao().uniqueResult("from WytGroupsType gt where gt.typeName =? and gt.sysFlag<>true", new Object[]{typeName.toLowerCase()});
	}
    
	/**
	 * 根据类型名称得到类型
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<WytGroupsType> getGroupsTypeByNames(String typeName) {
		// Case-insensitive substring match: "ab" finds "xABy" because both sides are lowercased
		// and the argument is wrapped in % wildcards.
		return getCommonDao().find("from WytGroupsType gt where lower(gt.typeName) like '%'||lower(?)||'%' and gt.sysFlag<>true", new Object[]{typeName.toLowerCase()});
	}

	/**
	 * 根据群组类型主键Id查询群组类型识体
	 */
	@Override
	public WytGroupsType getGroupTypeById(int id) {
		// A system type with this id returns null, as if it did not exist.
		return (WytGroupsType) getCommonDao().uniqueResult("from WytGroupsType gt where gt.id=? and gt.sysFlag<>true", new Object[]{id});
	}

	/**
	 * 根据父类id删除分类
	 */
	@Override
	public void deleteByParentTypeId(int parentTypeId) {
		// Removes only the rows whose parentId equals the argument. The type that has this id is
		// not deleted by this statement.
		getCommonDao().executeUpdate("delete WytGroupsType gt where gt.parentId=?" , parentTypeId);
	}
    
	/**
	 * Description：根据父id得到子类列表
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<WytGroupsType> getGroupTypeByPId(Integer parentId) {
		return (List<WytGroupsType>) getCommonDao().find("from WytGroupsType gt where gt.parentId=? and gt.sysFlag<>true", new Object[]{parentId});

	}

	/**
	 * Description：获取除了去除不能使用的类型之外的所有群组类型
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<WytGroupsType> getAllTypeNotExistsSys() {
		return (List<WytGroupsType>) getCommonDao().find("from WytGroupsType gt where gt.sysFlag<>true");
	}

	/**
	 * Description：批量删除未使用到的群组类型
	 */
	@Override
	public void removeUnUsedType() {
		// Deletes child types with sysFlag false that no group references. Parent types and system
		// types are kept even when unused.
		getCommonDao().executeUpdate("delete from WytGroupsType gt where gt.parentId<>0 and gt.sysFlag=false and (gt.id not in (select g.wytGroupsType.id from WytGroups g))");
	}

}
