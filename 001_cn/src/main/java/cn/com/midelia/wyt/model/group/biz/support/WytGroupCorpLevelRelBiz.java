/*
 * Service that manages which group levels each corporate level is linked to, stored as relation
 * rows keyed by a corp level and a group level. Reads run outside any transaction as read-only.
 * Writes join or start one. Deletes take "corpLevel-groupLevel" strings and load both level
 * entities to rebuild each composite key before removing the row.
 */
package cn.com.midelia.wyt.model.group.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpLevelDao;
import cn.com.midelia.wyt.model.group.biz.IWytGroupCorpLevelRelBiz;
import cn.com.midelia.wyt.model.group.dao.IWytGroupCorpLevelRelDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsLevelDao;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelationId;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytGroupCorpLevelRelBiz implements IWytGroupCorpLevelRelBiz{
	@Resource
	private IWytGroupCorpLevelRelDao wytGroupCorpLevelRelDao;
	
	@Resource
	private IWytCorpLevelDao wytCorpLevelDao;
	
	@Resource
	private IWytGroupsLevelDao wytGroupsLevelDao;
	
	/**
	 * Returns every relation row, without paging.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public List<WytGroupCorpLevelRelation> getAll() {
		return this.wytGroupCorpLevelRelDao.getAll();
	}
	
	/**
	 * Returns the relations for one corporate level.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public List<WytGroupCorpLevelRelation> getGroupCorpLevelByCorpLevel(final Integer corpLevelId) {
		return this.wytGroupCorpLevelRelDao.getGCLRelByCorpLevel(corpLevelId);
	}
	
	@Transactional(propagation=Propagation.REQUIRED)
	public void addCorpCreateQual(final WytGroupCorpLevelRelation groupCorpLevelRelation){
		this.wytGroupCorpLevelRelDao.insert(groupCorpLevelRelation);
	}
	
	@Transactional(propagation=Propagation.REQUIRED)
	public void delCorpCreateQual(final String[] ids) {
		// If the first id is empty, the whole call deletes nothing.
		if(!"".equals(ids[0])){
			// id格式: 企业等级id-圈子等级id
			for(String id : ids){
				// For id "3-12", the text before the first dash gives corp level 3 and the text
				// after it gives group level 12. An id with no dash makes substring throw, and a
				// non-numeric part makes Integer.valueOf throw NumberFormatException.
				Integer corpLevelId = Integer.valueOf(id.substring(0, id.indexOf("-")));
				Integer groupLevelId = Integer.valueOf(id.substring(id.indexOf("-")+1));
				WytGroupCorpLevelRelationId relationId = new WytGroupCorpLevelRelationId();
				// The composite key holds level entities, not raw ids, so each part is loaded by
				// primary key first.
				WytCorpLevel corpLevel = this.wytCorpLevelDao.selectPk(corpLevelId);
				WytGroupsLevel groupsLevel = this.wytGroupsLevelDao.selectPk(groupLevelId);
				relationId.setWytCorpLevel(corpLevel);
				relationId.setWytGroupsLevel(groupsLevel);
				this.wytGroupCorpLevelRelDao.delete(relationId);
			}
		}
	}
	
	/**
	 * Results are written into the passed PageResult; nothing is returned.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public void listPage(final PageResult pageResult) {
		this.wytGroupCorpLevelRelDao.listPage(pageResult);		
	}
	
	/**
	 * Saves changes to an existing relation inside the current or a new transaction.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public void modifyCorpCreateQual(final WytGroupCorpLevelRelation groupCorpLevelRelation){
		this.wytGroupCorpLevelRelDao.update(groupCorpLevelRelation);
	}
}
