/*
 * Manages corporation categories. Deleting a category first removes each of its levels through
 * IWytCorpLevelBiz, so levels and category go in one transaction. Listing and name checks run with
 * any transaction suspended. validName accepts a name when no category has it, or when the only
 * match is the category being edited.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpCategoryBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpLevelBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpCategoryDao;
import cn.com.midelia.wyt.model.po.std.WytCorpCategory;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpCategoryBiz implements IWytCorpCategoryBiz {

	@Resource
	private IWytCorpCategoryDao wytCorpCategoryDao;
	
	@Resource
	private IWytCorpLevelBiz wytCorpLevelBiz;
	
	/**
	 * Joins the caller's transaction or starts one, so the insert commits or rolls back with the
	 * caller.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void addCorpCategory(WytCorpCategory corpCategory) {
		wytCorpCategoryDao.insert(corpCategory);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void delCorpCategory(String[] ids) {
		// Each id must parse as an integer, or Integer.valueOf throws NumberFormatException and
		// the whole REQUIRED transaction, with any earlier deletions, rolls back.
		for(String id:ids){
			
			Integer cateId = Integer.valueOf(id);
			WytCorpCategory category = wytCorpCategoryDao.selectPk(cateId);
			List<WytCorpLevel> corpLeveList = category.getWytCorpLevels();
			// The levels are removed through the level service before the category row, so no
			// level is left pointing at a deleted category.
			for(WytCorpLevel corpLevel:corpLeveList){
				wytCorpLevelBiz.deleteCorpLevel(corpLevel.getId());
			}
			wytCorpCategoryDao.delete(cateId);
		}
		
	}

	/**
	 * NOT_SUPPORTED suspends any running transaction, so the list is read outside it.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public List<WytCorpCategory> getAllList() {
		return wytCorpCategoryDao.getAll();
	}

	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void modifyCorpCategory(WytCorpCategory corpCategory) {
		wytCorpCategoryDao.update(corpCategory);
		
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public boolean validName(WytCorpCategory category) {
		WytCorpCategory tempCategory = wytCorpCategoryDao.getCorpCategoryByName(category.getCategoryName());
		if(tempCategory == null){//该行业类型逻辑上不存在的，可以在进行添加的
			return true;
		}
		
		// A new unsaved category has a null id here, so a name that already exists returns false
		// for it.
		if(category.getId() != null && category.getId().intValue() == tempCategory.getId().intValue()){//要修改的行业类型，名称逻辑上是存在的，但是对应的id和要查询的tmpCategory的id是相同的，所以是可以修改的
			return true;
		}
			
		return false;
	}

}
