/*
 * Manages account levels grouped under a category: it checks and validates their names, adds,
 * edits and deletes them, and builds a sorted two-level tree of the rights attached to a level.
 * Every call goes through the level DAO, and deletes also go through the corp-info DAO. Deleting a
 * level first removes each corp info linked to it and then the level row, all inside one
 * transaction, so a failure part way leaves nothing deleted. The right-tree method loads the
 * level, sorts a copy of its rights and groups the children under their parents.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpLevelBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpLevelDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRightDao;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Class default is a read-write transaction; the read methods below override it with
 * NOT_SUPPORTED, so they run outside any caller's transaction.
 */
@Transactional
@Service
public class WytCorpLevelBiz implements IWytCorpLevelBiz {
	@Resource
	IWytCorpLevelDao wytCorpLevelDao;
	@Resource
	IWytCorpRightDao wytCorpRightDao;
	@Resource
	private IWytCorpInfoDao wytCorpInfoDao;

	/**
	 * Shared, stateless comparator that sets the order of rights before they are grouped into a
	 * tree in getCorpRightByLevelID.
	 */
	private ComparatorWytCorpRight comparatorWytCorpRight = new ComparatorWytCorpRight();// 权限排序

	/**
	 * 是否存在当前帐号等级
	 * 
	 * @param wytCorpLevel
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Boolean isCorpLevelExists(WytCorpLevel wytCorpLevel) {
		return wytCorpLevelDao.isCorpLevelExists(wytCorpLevel);
	}

	/**
	 * 帐号等级列表
	 * 
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpLevel> getAllCorpList() {
		return wytCorpLevelDao.getAllCorpLevel();
	}

	/**
	 * 增加等级
	 * 
	 * @param corpLevel
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addCorpLevel(WytCorpLevel corpLevel) {
		wytCorpLevelDao.insert(corpLevel);
	}

	/**
	 * 删除等级
	 * 
	 * @param levelIds
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteCorpLevel(String[] levelIds) {
		// Each entry is parsed with Integer.valueOf, so a non-numeric id throws and the runtime
		// exception rolls back every delete made so far in this call.
		for (String s : levelIds) {
			Integer levelId = Integer.valueOf(s);
			// The level is loaded first because its linked corp infos must be removed before the
			// level row itself is deleted.
			WytCorpLevel corpLevel = wytCorpLevelDao.selectPk(levelId);
			// 删除当前LEVEL关联的企业信息
			List<WytCorpInfo> corpInfoList = corpLevel.getWytCorpInfos();
			for (WytCorpInfo corpInfo : corpInfoList) {
				wytCorpInfoDao.deleteAllCorpInfo(corpInfo.getId());
			}
			wytCorpLevelDao.delete(levelId);
		}
	}

	/**
	 * 删除单个等级
	 * 
	 * @param levelId
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteCorpLevel(Integer levelId) {
		// Same steps as the array overload, for one id: linked corp infos go first, then the
		// level.
		WytCorpLevel corpLevel = wytCorpLevelDao.selectPk(levelId);
		// 删除当前LEVEL关联的企业信息
		List<WytCorpInfo> corpInfoList = corpLevel.getWytCorpInfos();
		for (WytCorpInfo corpInfo : corpInfoList) {
			wytCorpInfoDao.deleteAllCorpInfo(corpInfo.getId());
		}
		wytCorpLevelDao.delete(levelId);
	}

	/**
	 * 修改等级
	 * 
	 * @param corpLevel
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyCorpLevel(WytCorpLevel corpLevel) {

		wytCorpLevelDao.update(corpLevel);
	}

	/**
	 * 验证当前等级名称
	 * 
	 * @param corpLevel
	 * @return
	 */
	@Override
	public boolean validLevelName(WytCorpLevel corpLevel) {

		// Looks up a level with the same name inside the same category, so the category on the
		// argument must be set.
		WytCorpLevel tempLevel = wytCorpLevelDao.getCorpLevelByName(corpLevel.getWytCorpCategory().getId(), corpLevel.getLevelName());
		if (tempLevel == null) {
			return true;
		}
		// A name held by the same level id counts as valid, so an edit can keep its own name.
		if (corpLevel.getId() != null && tempLevel.getId().intValue() == corpLevel.getId().intValue()) {
			return true;
		}
		// The name belongs to a different level, or this is a new level with no id, so the name is
		// taken.
		return false;
	}

	/**
	 * 通过CATE_id获取LEVEL
	 */
	@Override
	public List<WytCorpLevel> getCorpLevelByCateId(Integer cateId) {

		return wytCorpLevelDao.getCorpLevelByCateId(cateId);
	}

	@Override
	public WytCorpLevel get(Integer levelID) {

		return wytCorpLevelDao.selectPk(levelID);
	}

	/**
	 * 根据levelID获取权限表
	 */
	@Override
	public List<WytCorpRight> getCorpRightByLevelID(Integer corpLevelID) {
		WytCorpLevel wytCorpLevel = wytCorpLevelDao.selectPk(corpLevelID);
		List<WytCorpRight> corpRightListTemp = wytCorpLevel.getCorpRightList();
		// Sorting works on a new list, so the order of the level's own rights collection is left
		// as it is.
		List<WytCorpRight> corpRightList = new ArrayList<WytCorpRight>(corpRightListTemp.size());
		for (int i = 0; i < corpRightListTemp.size(); i++) {
			corpRightList.add(corpRightListTemp.get(i));
		}
		// 排序
		Collections.sort(corpRightList, comparatorWytCorpRight);

		// Builds a two-level tree: rights with parentId 0 are roots, and every right whose
		// parentId equals a root's id becomes that root's child, in sorted order. For example,
		// rights {id 1, parent 0} and {id 5, parent 1} give one root, 1, with child [5]. Deeper
		// rights whose parent is not a root show up in no list.
		List<WytCorpRight> tempList = new ArrayList<WytCorpRight>();
		for (WytCorpRight corpRight : corpRightList) {
			if (corpRight.getParentId().intValue() == 0) {
				List<WytCorpRight> list = new ArrayList<WytCorpRight>();
				for (WytCorpRight childCorpRight : corpRightList) {
					if (corpRight.getId().intValue() == childCorpRight.getParentId().intValue()) {
						list.add(childCorpRight);
					}
				}
				// The child list is set on the right entity itself, so the returned roots carry
				// their children.
				corpRight.setCorpRight(list);
				tempList.add(corpRight);
			}
		}
		return tempList;
	}
}
