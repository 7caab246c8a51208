/*
 * Maintains the right values attached to role levels. Each row is keyed by a level id plus a
 * level-right id and holds a string value. Add, delete and modify parse hyphen-joined strings and
 * rebuild the composite key from id-only objects before each DAO call, with one transaction per
 * call. getRoleLevelRightList appends rows built from the level's level rights to its stored rows.
 * getNetworkDiskSize picks the largest NETWORK_DISK_SIZE value across every level a user holds.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytLevelRight;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRight;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRightId;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelRightMngBiz;
import cn.com.midelia.wyt.model.user.dao.IWytLevelRightDao;
import cn.com.midelia.wyt.model.user.dao.IWytRoleLevelRightDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>RoleLevelRightMngBiz</code>
 * <p>
 * 添加、删除，修改角色级别权限相关操作。
 */
@Transactional
@Service
public class RoleLevelRightMngBiz implements IRoleLevelRightMngBiz {

	@Resource
	private IWytRoleLevelRightDao roleLevelRightDao;
	
	@Resource
	private IWytLevelRightDao levelRightDao;
	
	@Resource
	private IWytUserRoleLevelDao wytUserRoleLevelDao;
	
	/**
	 * Each entry is "rightId-value", split at the first hyphen; for example, "3-1024" stores
	 * "1024" for right 3 on roleLevelId. An empty array adds nothing, but an empty-string entry
	 * throws while being split.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void addLevelRight(int roleLevelId, String[] rights) {
		for(String str: rights){
			int rightId = Integer.valueOf(str.substring(0, str.indexOf("-")));
			String value = str.substring(str.indexOf("-")+1);
			WytRoleLevelRight roleLevelRight = new WytRoleLevelRight();
			WytRoleLevelRightId rlrId = new WytRoleLevelRightId();
			WytRoleLevel roleLevel = new WytRoleLevel();
			roleLevel.setId(roleLevelId);
			WytLevelRight levelRight = new WytLevelRight();
			levelRight.setId(rightId);
			rlrId.setRoleLevel(roleLevel);
			rlrId.setLevelRight(levelRight);
			roleLevelRight.setId(rlrId);
			roleLevelRight.setVal(value);
			roleLevelRightDao.insert(roleLevelRight);
		}
	}

	/**
	 * Each entry is "roleLevelId-levelRightId"; for example, "5-3" deletes right 3 from level 5.
	 * Only the key is built, because deletion needs no value.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void delLevelRight(String[] ids) {
		for(String str : ids){
			int roleLevelId = Integer.valueOf(str.substring(0, str.indexOf("-")));
			int levelRightId = Integer.valueOf(str.substring(str.indexOf("-")+1));
			WytRoleLevelRightId rlrId = new WytRoleLevelRightId();
			WytRoleLevel roleLevel = new WytRoleLevel();
			roleLevel.setId(roleLevelId);
			WytLevelRight levelRight = new WytLevelRight();
			levelRight.setId(levelRightId);
			rlrId.setRoleLevel(roleLevel);
			rlrId.setLevelRight(levelRight);
			roleLevelRightDao.delete(rlrId);
		}
	}

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public void listPage(PageResult pageResult) {
		roleLevelRightDao.listPage(new WytRoleLevelRight(), pageResult);
	}
	
	/**
	 * Each entry is "roleLevelId-rightId-value". The first hyphen ends the level id and the last
	 * hyphen starts the value, so "5-3-2048" sets right 3 on level 5 to "2048". The value must
	 * contain no hyphen: "5-3-20-48" would make the right id "3-20" and fail parsing.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void modifyLevelRight(String[] rights) {
		for(String str : rights){
			int roleLevelId = Integer.valueOf(str.substring(0, str.indexOf("-")));
			int rightId = Integer.valueOf(str.substring(str.indexOf("-")+1,str.lastIndexOf("-")));
			String value =str.substring(str.lastIndexOf("-")+1);
			WytRoleLevelRight roleLevelRight = new WytRoleLevelRight();
			WytRoleLevelRightId rlrId = new WytRoleLevelRightId();
			WytRoleLevel roleLevel = new WytRoleLevel();
			roleLevel.setId(roleLevelId);
			WytLevelRight levelRight = new WytLevelRight();
			levelRight.setId(rightId);
			rlrId.setRoleLevel(roleLevel);
			rlrId.setLevelRight(levelRight);
			roleLevelRight.setId(rlrId);
			roleLevelRight.setVal(value);
			roleLevelRightDao.saveOrUpdate(roleLevelRight);
		}
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public List<WytLevelRight> getAllLevelRight(){
		return levelRightDao.getAllLevelRight();
	}

	/**
	 * The list from the first query is extended in place and returned, so it must be mutable. One
	 * row is appended for each level right the second query returns, carrying that right's
	 * rightValue plus a copy of its id and rname. A null or empty second result returns the first
	 * list as is.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public List<WytRoleLevelRight> getRoleLevelRightList(int roleLevelId) {
		List<WytRoleLevelRight> list = roleLevelRightDao.getRoleLevelRightList(roleLevelId);
		List<WytLevelRight> levelRightList = levelRightDao.getWytLevelRightByRoleLevelId(roleLevelId);
		if(levelRightList==null||levelRightList.size()==0){
			return list;
		}else{
			for(WytLevelRight wytLevelRight:levelRightList){
				WytRoleLevel wytRoleLevel = new WytRoleLevel();
				wytRoleLevel.setId(roleLevelId);
				WytLevelRight levelRight = new WytLevelRight();
				levelRight.setId(wytLevelRight.getId());
				levelRight.setRname(wytLevelRight.getRname());
				WytRoleLevelRightId wytRoleLevelRightId = new WytRoleLevelRightId(wytRoleLevel,levelRight);
				WytRoleLevelRight wytRoleLevelRight = new WytRoleLevelRight(wytRoleLevelRightId,wytLevelRight.getRightValue());
				list.add(wytRoleLevelRight);
			}
			return list;
		}
	}

	/**
	 * <p>
	 * Description:获取网盘空间, 默认值为0。
	 * <p>
	 * <p>
	 * 一个用户可能对应多个角色，而每个角色是有自己的等级，
	 * 每个等级都对应网盘的大小，这里获取当前的用户的所有角色，
	 * 每个角色的等级中获取网盘的大小，取最大的一个。
	 * <p>
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public Long getNetworkDiskSize(Integer userId) {
		// Starts at 0 and keeps the largest parsed value, so a user with no levels or no
		// NETWORK_DISK_SIZE values gets 0; for example, "100", null and "500" give 500. A
		// non-numeric value throws NumberFormatException.
		List<WytUserRoleLevel> userRoleLevels = wytUserRoleLevelDao.getUserRoleLevels(userId);
		Long total = 0l;
		for (WytUserRoleLevel wytUserRoleLevel : userRoleLevels) {
			String val = roleLevelRightDao.getLevelRightValue("NETWORK_DISK_SIZE", wytUserRoleLevel.getLevel().getId());
			if (val!=null&&total < Long.parseLong(val)) {
				total = Long.parseLong(val);
			}
		}
		return total;
	}

	/**
	 * Uses the same DAO lookup that getNetworkDiskSize calls with the NETWORK_DISK_SIZE key.
	 */
	@Override
	@Transactional(readOnly=true)
	public String getLevelRightValue(String commandKey, Integer levelId) {
		return roleLevelRightDao.getLevelRightValue(commandKey, levelId);
	}

}
