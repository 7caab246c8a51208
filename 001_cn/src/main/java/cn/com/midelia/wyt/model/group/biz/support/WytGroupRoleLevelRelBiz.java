/*
 * Service for the rules on which group levels users may create, stored as relations between a
 * group level and a role level. To answer for a user, it first collects the ids of that user's
 * role levels and passes them to the relation DAO. getCreateGroupLevel then turns the raw rows it
 * gets back into relation objects that carry a group level and a count. Reads run outside any
 * transaction as read-only, while inserts, updates and deletes join or start one.
 */
package cn.com.midelia.wyt.model.group.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.group.biz.IWytGroupRoleLevelRelBiz;
import cn.com.midelia.wyt.model.group.dao.IWytGroupRoleLevelRelDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsLevelDao;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelationId;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.user.dao.IWytRoleLevelDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytGroupRoleLevelRelBiz implements IWytGroupRoleLevelRelBiz {
	@Resource
	private IWytGroupRoleLevelRelDao wytGroupRoleLevelRelDao;
	
	@Resource
	private IWytGroupsLevelDao wytGroupsLevelDao;
	
	@Resource
	private IWytRoleLevelDao wytRoleLevelDao;
	
	@Resource
	private IWytUserRoleLevelDao wytUserRoleLevelDao;
	
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupRoleLevelRelation> getAllList() {
		return this.wytGroupRoleLevelRelDao.getAllList();
	}
	
	/**
	 * Returns the relations for every role level the user holds. A user with no role levels yields
	 * an empty id array, which is still passed to the DAO.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupRoleLevelRelation> getUserCreateGroupQualification(final Integer userId) {
		List<WytUserRoleLevel> urlList=this.wytUserRoleLevelDao.getUserRoleLevels(userId);
		//根据userId获取用户角色等级id
		Integer[] ids = new Integer[urlList.size()];
		for(int i=0; i<urlList.size(); i++){
			// Each id comes from the role level entity on the user's role-level link, in the order
			// the DAO returned them.
			ids[i] = urlList.get(i).getLevel().getId();
		}
		return this.wytGroupRoleLevelRelDao.getGroupRoleLevelByLevelId(ids);
	}
	
	/**
	 * Results are written into the passed PageResult; nothing is returned.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(final PageResult pageResult) {
		this.wytGroupRoleLevelRelDao.listPage(pageResult);
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	public void addUserCreateQual(final WytGroupRoleLevelRelation groupRoleLevelRelation) {
		this.wytGroupRoleLevelRelDao.insert(groupRoleLevelRelation);
	}
	
	/**
	 * Each id must hold a dash with a number on both sides. "7-2" gives group level 7 and role
	 * level 2, the reverse order of the corp-level delete. A malformed id throws a runtime
	 * exception, which under Spring's default rules marks the transaction for rollback.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public void delUserCreateQual(final String[] ids) {
		// id格式: 圈子等级id-角色等级id
		for(String id : ids){
			Integer groupLevelId = Integer.valueOf(id.substring(0, id.indexOf("-")));
			Integer roleLevelId = Integer.valueOf(id.substring(id.indexOf("-")+1));
			WytGroupRoleLevelRelationId relationId = new WytGroupRoleLevelRelationId();
			// The composite key holds level entities, so both are loaded by primary key before the
			// delete.
			WytGroupsLevel groupsLevel = this.wytGroupsLevelDao.selectPk(groupLevelId);
			WytRoleLevel roleLevel = this.wytRoleLevelDao.selectPk(roleLevelId);
			relationId.setWytGroupsLevel(groupsLevel);
			relationId.setWytRoleLevel(roleLevel);
			this.wytGroupRoleLevelRelDao.delete(relationId);
		}
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyUserCreateQual(final WytGroupRoleLevelRelation groupRoleLevelRelation) {
		this.wytGroupRoleLevelRelDao.update(groupRoleLevelRelation);
	}
	
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupRoleLevelRelation> getCreateGroupLevel(final Integer userId,final Integer cateId) {
		// Collects the user's role level ids the same way as getUserCreateGroupQualification.
		List<WytUserRoleLevel> urlList=this.wytUserRoleLevelDao.getUserRoleLevels(userId);
		//根据userId获取用户角色等级id
		Integer[] ids = new Integer[urlList.size()];
		for(int i=0; i<urlList.size(); i++){
			ids[i] = urlList.get(i).getLevel().getId();
		}
		// The DAO receives the category, the user and the role level ids, and returns untyped rows
		// rather than entities.
		List list = this.wytGroupRoleLevelRelDao.getCreateGroupLevel(cateId, userId, ids);
		List<WytGroupRoleLevelRelation> rlrList = new ArrayList<WytGroupRoleLevelRelation>();
		for(int i=0; i<list.size(); i++){
			WytGroupRoleLevelRelation rlRelation = new WytGroupRoleLevelRelation();
			WytGroupRoleLevelRelationId wytGroupRoleLevelRelationId = new WytGroupRoleLevelRelationId();
			// 每行: [圈子等级id, 可创建数量]
			Object[] obj = (Object[]) list.get(i);
			Integer groupId = (Integer) obj[0];
			// One primary-key lookup per row, so N rows cost N extra group-level queries.
			WytGroupsLevel wytGroupsLevel = this.wytGroupsLevelDao.selectPk(groupId);
			Integer ccount = (Integer) obj[1];
			// Only the group level part of the key is set and the role level stays empty, so
			// callers can rely on just the group level and ccount.
			wytGroupRoleLevelRelationId.setWytGroupsLevel(wytGroupsLevel);
			rlRelation.setId(wytGroupRoleLevelRelationId);
			rlRelation.setCcount(ccount);
			rlrList.add(rlRelation);
		}
		return rlrList;
	}
}
