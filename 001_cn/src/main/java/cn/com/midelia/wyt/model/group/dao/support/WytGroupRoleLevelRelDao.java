/*
 * Reads group-level to role-level relation rows as HQL queries on the common DAO that it inherits
 * from BaseDao. Two lookups take a variable list of role-level ids and join them into a
 * comma-separated literal for an in(...) clause. When no id is passed they return an empty list
 * without running a query. getCreateGroupLevel also filters by a group category and counts the
 * user's existing normal groups per level, so each returned row pairs a group-level id with a
 * count.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupRoleLevelRelDao;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelationId;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytGroupRoleLevelRelDao  extends
BaseDao<WytGroupRoleLevelRelation, WytGroupRoleLevelRelationId> implements
IWytGroupRoleLevelRelDao{
	@Override
	public List<WytGroupRoleLevelRelation> getAllList(){
		// Rows come back ordered by the linked role level's name.
		return getCommonDao().find("from WytGroupRoleLevelRelation order by id.wytRoleLevel.name");
	}
	
	@Override
	public List<WytGroupRoleLevelRelation> getGroupRoleLevelByLevelId(Integer ...levelId){
		String ids="";
		// The check is needed because with no ids the string stays empty and substring(0,
		// length-1) would throw.
		if(levelId.length!=0){
			for (Integer idInteger : levelId) {
				ids+=idInteger.toString()+",";
			}
			// Drops the trailing comma: ids 3 and 7 build "3,7," which becomes "3,7".
			ids=ids.substring(0, ids.length()-1);
			return getCommonDao().find("from WytGroupRoleLevelRelation where id.wytRoleLevel.id in("+ids+")");
		}else{
			return new ArrayList<WytGroupRoleLevelRelation>();
		}
	}
	@Override
	public void listPage(PageResult pageResult) {
		getCommonDao().listPage("from WytGroupRoleLevelRelation",pageResult);
	}
	/**
	 * 获取当前用户在当前条件下的加入群组等级
	 */
	@Override
	public List getCreateGroupLevel(Integer cateId,Integer userId,Integer ...levelIds){
		String ids="";
		if(levelIds.length!=0){
			for (Integer idInteger : levelIds) {
				ids+=idInteger.toString()+",";
			}
			ids=ids.substring(0, ids.length()-1);
			// Only the user's normal groups count toward the cap, and a ccount of -1 means no cap on its
			// level; the result is one row per group level with its largest ccount.
			return getCommonDao().find("select rlr.id.wytGroupsLevel.id,max(rlr.ccount) as ccount from WytGroupRoleLevelRelation rlr where rlr.id.wytRoleLevel.id in("+ids+")" +
					" and rlr.id.wytGroupsLevel.wytGroupsCategory.id ="+cateId +" " +
							"and (rlr.ccount>(select count(*) from WytGroups group where " +
							"group.wytGroupsLevel.id=rlr.id.wytGroupsLevel.id and group.wytUser.id="+userId+" and group.type=?) or rlr.ccount=-1) " +
									"group by rlr.id.wytGroupsLevel.id",new Object[]{GroupType.getNormalGroup()});
		}else{
			// No role-level id means no group level can be offered, so the query is skipped.
			return new ArrayList();
		}
	}
	
	@Override
	protected Class<WytGroupRoleLevelRelation> getEntityClass() {
		return WytGroupRoleLevelRelation.class;
	}

}
