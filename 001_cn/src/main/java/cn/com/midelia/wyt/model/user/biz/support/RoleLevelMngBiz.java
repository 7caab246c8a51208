/*
 * Manages role levels: it creates a level together with its right values, deletes levels, changes
 * a level's fields or icon, checks that a name is unique within its role, and reads levels. Write
 * methods run in a REQUIRED transaction. Most reads use NOT_SUPPORTED, so they run without joining
 * a caller's transaction. Right values arrive as "rightId-value" strings and become join rows
 * keyed by the new level's id, which is read back after insert. loadDataToCache reads a version
 * number and the levels of one configured role, builds a JSON list of grade and icon path pairs,
 * and hands it to the cluster cache.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytLevelRight;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRight;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRightId;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelMngBiz;
import cn.com.midelia.wyt.model.user.dao.IWytRoleDao;
import cn.com.midelia.wyt.model.user.dao.IWytRoleLevelDao;
import cn.com.midelia.wyt.model.user.dao.IWytRoleLevelRightDao;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>RoleLevelMngBiz</code>
 * <p>
 * 对角色级别的基本操作，如添加、删除、修改等
 */
@Transactional
@Service
public class RoleLevelMngBiz implements IRoleLevelMngBiz {

	@Resource
	private IWytRoleLevelDao roleLevelDao;
	
	@Resource
	private IWytRoleDao roleDao;
	
	@Resource
	private IWytRoleLevelRightDao roleLevelRightDao;

	@Resource
	IWytDataVersionDao wytDataVersionDao;
	
	/**
	 * The level is inserted first so its id can be read for the right rows. All inserts share one
	 * transaction, so a runtime failure in a later right also rolls back the level. rights must
	 * hold at least one element; a single empty string means the level gets no rights.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void addRoleLevel(WytRoleLevel roleLevel,String[] rights) {
		//插入角色级别表
		roleLevelDao.insert(roleLevel);
		//为角色级别增加权限
		if(!"".equals(rights[0])){
			for(String str:rights){
				// Each entry is split at its first hyphen: "12-500" gives right id 12 and value
				// "500", and "12-a-b" gives value "a-b". An entry with no hyphen makes indexOf
				// return -1, and substring then throws.
				int rightId = Integer.valueOf(str.substring(0, str.indexOf("-")));
				String value = str.substring(str.indexOf("-")+1);
				WytRoleLevelRight roleLevelRight = new WytRoleLevelRight();
				WytRoleLevelRightId rlrId = new WytRoleLevelRightId();
				// The composite key is built from new level and right objects that carry only
				// their ids.
				WytRoleLevel level = new WytRoleLevel();
				level.setId(roleLevel.getId());
				WytLevelRight levelRight = new WytLevelRight();
				levelRight.setId(rightId);
				rlrId.setRoleLevel(level);
				rlrId.setLevelRight(levelRight);
				roleLevelRight.setId(rlrId);
				roleLevelRight.setVal(value);
				roleLevelRightDao.insert(roleLevelRight);
			}
		}
	}

	/**
	 * A non-numeric id throws NumberFormatException, which rolls back the deletes already made in
	 * this call.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void delRoleLevel(String[] roleLevelIds) {
		for(String id : roleLevelIds){
			roleLevelDao.delete(Integer.valueOf(id));
		}
	}

	@Override
	@Transactional(readOnly=true, propagation=Propagation.NOT_SUPPORTED)
	public List<WytRole> getAllRolesList() {
		return roleDao.getAlList();
	}

	@Override
	@Transactional(readOnly=true, propagation=Propagation.NOT_SUPPORTED)
	public void listPage(PageResult pageResult) {
		// Passes a new, unfilled WytRoleLevel as the query example; the results are written into
		// pageResult rather than returned.
		roleLevelDao.listPage(new WytRoleLevel(), pageResult);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void modifyRoleLevel(WytRoleLevel roleLevel) {
		roleLevelDao.update(roleLevel);
	}

	/**
	 * Returns true when no level of this role has the name, or when the match is the level being
	 * edited. For a new level (id null), any match returns false. An edited level 7 matching
	 * stored level 7 returns true; matching level 9 returns false. getRole() must not be null.
	 */
	@Override
	@Transactional(readOnly=true, propagation=Propagation.NOT_SUPPORTED)
	public boolean valiRoleLevelName(WytRoleLevel wytRoleLevel){
		WytRoleLevel roleLevel = roleLevelDao.getRoleLevelByName(wytRoleLevel.getRole().getId(),wytRoleLevel.getName());
		if(roleLevel == null){
			return true;
		}else{
			// Both ids are Integer objects, so they are compared with intValue; == would compare
			// references.
			if(wytRoleLevel.getId()!=null && roleLevel.getId().intValue()==wytRoleLevel.getId().intValue()){
				return true;
			}
			return false;
		}
	}

	/**
	 * Unlike the NOT_SUPPORTED reads above, these lookups join or start a read-only transaction.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED,readOnly=true)
	public List<WytRoleLevel> getRoleLevelByRId(int roleId) {
		return roleLevelDao.getRolelevelByRoleId(roleId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED,readOnly=true)
	public List<WytRoleLevel> getAllRolelevel() {
		return roleLevelDao.getAll();
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED,readOnly=true)
	public WytRoleLevel getRoleLeveById(int id){
		return roleLevelDao.getWytRoleLevelById(id);
	}

	/**
	 * Sets one icon on every listed level. Each level is loaded first, so its other columns are
	 * written back unchanged. ids must hold at least one element, a single empty string skips the
	 * update, and each id must name an existing level.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void modifyRoleLevel(String roleLevelIcon, String[] ids) {
		if(!"".equals(ids[0])){
			for(String id:ids){
				Integer levelId = Integer.valueOf(id);
				WytRoleLevel roleLevel= roleLevelDao.getWytRoleLevelById(levelId);
				roleLevel.setRoleLevelIcon(roleLevelIcon);
				roleLevelDao.update(roleLevel);
			}
		}
	}

	/**
	 * <p>
	 * Description:加载角色级别时信息到缓存中
	 * </p>
	 */
	@Override
	public void loadDataToCache() {
		// The class simple name keys both the version lookup and the cache entry, so the cached
		// data carries the version stored under that name.
		String simpleName = WytRoleLevel.class.getSimpleName();
		WytDataVersion dataVersion= wytDataVersionDao.getDataVersion(simpleName);
		int version = dataVersion.getVersion();
		DataInfo dataInfo = new DataInfo();
		dataInfo.setId(simpleName);
		dataInfo.setVersion(version);
		// Only levels of one role are cached: the id comes from the DEFAULT_LEVELUP_BIND_ROLEID
		// setting, with 1 passed as its default. Each level with a non-blank icon becomes
		// {"grade": levelValue, "path": Domain + icon}; for example, Domain "d/" with icon
		// "lv1.png" gives path "d/lv1.png". Levels without an icon are left out.
		final Integer bindRoleId = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID", 1);
		List<WytRoleLevel> WytRoleLevels = roleLevelDao.getRolelevelByRoleId(bindRoleId);
		JSONArray gtArray = new JSONArray();
		String url = ConfigurationManager.getInstance().getString("Domain");
		for (int i = 0; i < WytRoleLevels.size(); i++) {
			WytRoleLevel wytRoleLevel = WytRoleLevels.get(i);
			JSONObject json = new JSONObject();
			if(StringUtils.isNotBlank(wytRoleLevel.getRoleLevelIcon())){
				json.put("grade", wytRoleLevel.getLevelValue());
				json.put("path", url + wytRoleLevel.getRoleLevelIcon());
				gtArray.add(json);
			}
		}
		// The array is stored as one JSON string and initialised in DataInfoManager together with
		// the id and version.
		dataInfo.setData(gtArray.toString());
		DataInfoManager.getInstance().init(dataInfo);
	}

	/**
	 * Runs in a read-only transaction with default propagation, so it joins any existing
	 * transaction.
	 */
	@Override
	@Transactional(readOnly=true)
	public WytRoleLevel getRoleLeveByRoleAndLevelValue(Integer roleId,
			Integer levelValue) {
		return roleLevelDao.getWytRoleLevelByIdAndLeveValue(roleId, levelValue);
	}
}
