/*
 * Service logic for group categories: reads, inserts, updates and deletes go straight to the
 * category DAO, while the name check and the icon change look a row up first. loadDataToCache
 * reads the stored version for this data set and the full category list, turns the list into a
 * JSON array and hands both to the shared DataInfoManager, so the cached copy carries the version
 * that was current when it was built.
 */
package cn.com.midelia.wyt.model.group.biz.support;

import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsCategoryBiz;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsCategoryDao;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 群分类
 * 
 */
@Transactional
@Service
public class WytGroupsCategoryBiz implements IWytGroupsCategoryBiz {

	@Resource
	private IWytGroupsCategoryDao wytGroupsCategoryDao;

	@Resource
	IWytDataVersionDao wytDataVersionDao;
	
	/**
	 * Reads are marked NOT_SUPPORTED, so they run outside any transaction and suspend one the
	 * caller may hold.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsCategory> getAllGroupsCategories() {
		return wytGroupsCategoryDao.getAllGroupCategories();
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsCategory> getUserDefaultGroupCategories() {
		return wytGroupsCategoryDao.getDefaultGroupCategories();
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addGroupCategory(WytGroupsCategory category) {
		wytGroupsCategoryDao.insert(category);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delGroupCategory(String[] ids) {
		// Every id is parsed and deleted inside one REQUIRED transaction; a non-numeric id throws
		// NumberFormatException, which under Spring's default rollback rule undoes the deletes
		// already made in this call.
		for (String id : ids) {
			Integer cateId = Integer.valueOf(id);
			wytGroupsCategoryDao.delete(cateId);
		}
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyGroupCategory(WytGroupsCategory category) {
		wytGroupsCategoryDao.update(category);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean validName(WytGroupsCategory category) {
		WytGroupsCategory tempCategory = wytGroupsCategoryDao.getGroupsCategoryByName(category.getCateName());
		// A name is free when no category holds it, or when the holder is the category being
		// edited: editing id 3 named "A" finds id 3 and passes, while a new category (id null)
		// named "A" fails.
		if (tempCategory == null) {
			return true;
		} else if (category.getId() != null && tempCategory.getId().intValue() == category.getId().intValue()) {
			return true;
		}
		return false;
	}

	@Override
	public void modifyGroupCategoryIcon(String groupCategoryIcon, String id) {	
		// An empty id leaves everything unchanged; otherwise the stored row is loaded, only its
		// icon is replaced, and the whole row is written back.
		if(!"".equals(id)){
			Integer categoryId = Integer.valueOf(id);
			WytGroupsCategory tempCategory = wytGroupsCategoryDao.selectPk(categoryId);
			tempCategory.setGroupCategoryIcon(groupCategoryIcon);
			wytGroupsCategoryDao.update(tempCategory);
		}
	}

	@Override
	public void loadDataToCache() {
		// The simple class name "WytGroupsCategory" is both the key of the version row and the id
		// of the cached entry.
		String k = WytGroupsCategory.class.getSimpleName();
		WytDataVersion dataVersion = wytDataVersionDao.getDataVersion(k);
		int v = dataVersion.getVersion();
		
		DataInfo dataInfo = new DataInfo();
		dataInfo.setId(k);
		dataInfo.setVersion(v);
		
		List<WytGroupsCategory> groupCategory = this.getAllGroupsCategories();
		JSONArray gtArray = new JSONArray();
		// Each category becomes an object with id, name, describe and imageUrl, and describe is
		// filled from the category name as well.
		for(WytGroupsCategory categories : groupCategory){
			JSONObject  c = new JSONObject();
			c.put("id", categories.getId());
			c.put("name", categories.getCateName());
			c.put("describe", categories.getCateName());
			c.put("imageUrl", categories.getGroupCategoryIcon());
			gtArray.add(c);
		}
		dataInfo.setData(gtArray.toString());
		
		DataInfoManager.getInstance().init(dataInfo);
	}
}
