/*
 * Service logic for group levels, built on BaseBiz with the level DAO as its base DAO. Queries by
 * category, role level and corp level, plus insert, update and delete, go straight to the DAO,
 * while the name check and the icon change look rows up first. loadDataToCache publishes every
 * level, with its category id and name, as one JSON array under the version stored for this data
 * set.
 */
package cn.com.midelia.wyt.model.group.biz.support;

import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsLevelBiz;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsLevelDao;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 群等级
 * 
 */
@Transactional
@Service
public class WytGroupsLevelBiz extends BaseBiz<WytGroupsLevel, Integer>
		implements IWytGroupsLevelBiz {

	/**
	 * Also returned by getBaseDao, so the operations inherited from BaseBiz use this same DAO.
	 */
	@Resource
	private IWytGroupsLevelDao wytGroupsLevelDao;
	
	@Resource
	IWytDataVersionDao wytDataVersionDao;
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsLevel> getAllGroupLeveList() {
		return wytGroupsLevelDao.getAllGroupsLevels();
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsLevel> getUserDefaultGroupLevel() {
		return wytGroupsLevelDao.getDefaultGroupsLevelByCateId();
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsLevel> getGroupLeveList(int cateId) {
		return wytGroupsLevelDao.getGroupsLevelByCateId(cateId);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsLevel> getGroupLevelByRoleLevelId(Integer roleLevelId) {
		return wytGroupsLevelDao.getGroupLevelByRoleLevelId(roleLevelId);
	}

	@Override
	public List<WytGroupsLevel> getGroupLevelByCorpLevelId(Integer corpLevelId) {
    return wytGroupsLevelDao.getGroupLevelByCorpLevelId(corpLevelId);
	}
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addGroupsLevel(WytGroupsLevel groupsLevel) {
		wytGroupsLevelDao.insert(groupsLevel);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delGroupsLevel(String[] ids) {
		// All ids are deleted in one REQUIRED transaction; a non-numeric id throws partway
		// through, and Spring's default rule rolls back the earlier deletes.
		for (String id : ids) {		
		   Integer levelId = Integer.valueOf(id);		
		   wytGroupsLevelDao.delete(levelId);
		}
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyGroupsLevel(WytGroupsLevel groupsLevel) {
		wytGroupsLevelDao.update(groupsLevel);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean validLevelName(WytGroupsLevel groupsLevel) {
		WytGroupsLevel templevel = wytGroupsLevelDao
				.getGroupsLevelByLvName(groupsLevel.getLvName());
		// The check passes when the name is unused or is held by this same level. Ids are compared
		// with equals, so a new level with a null id fails whenever the name already exists.
		if (templevel == null) {
			return true;
		} else if (templevel.getId().equals(groupsLevel.getId())) {
			return true;
		}
		return false;
	}

	@Override
	public IBaseDao<WytGroupsLevel, Integer> getBaseDao() {
		return wytGroupsLevelDao;
	}
	
	@Override
	public void loadDataToCache() {
		// The key "WytGroupsLevel" selects the version row and also names the cache entry.
		String k = WytGroupsLevel.class.getSimpleName();
		WytDataVersion dataVersion = wytDataVersionDao.getDataVersion(k);
		int v = dataVersion.getVersion();
		
		DataInfo dataInfo = new DataInfo();
		dataInfo.setId(k);
		dataInfo.setVersion(v);
		
		List<WytGroupsLevel> groupLevels = this.getAllGroupLeveList();
		JSONArray gtArray = new JSONArray();
		for(WytGroupsLevel level : groupLevels){
			JSONObject  c = new JSONObject();
			c.put("id", level.getId());
			// cateId and cateName are read through each level's category object, so every level is
			// expected to have one.
			c.put("cateId", level.getWytGroupsCategory().getId());
			c.put("cateName", level.getWytGroupsCategory().getCateName());
			c.put("levelName", level.getLvName());
			c.put("capacity", level.getCapacity());
			c.put("diskSize", level.getDiskSize());
			c.put("groupLevelIcon", level.getGroupLevelIcon());
			gtArray.add(c);
		}
		dataInfo.setData(gtArray.toString());
		
		DataInfoManager.getInstance().init(dataInfo);
	}

	@Override
	public void modifyGroupLevelIcon(String groupLevelIcon, String[] ids) {
		//参数再次判断
		if(!"".equals(ids[0])){
			for(String id : ids){
				Integer levelId = Integer.valueOf(id);
				WytGroupsLevel groupLevel = wytGroupsLevelDao.selectPk(levelId);
				groupLevel.setGroupLevelIcon(groupLevelIcon);
				wytGroupsLevelDao.update(groupLevel);
			}
		}
		
	}
}
