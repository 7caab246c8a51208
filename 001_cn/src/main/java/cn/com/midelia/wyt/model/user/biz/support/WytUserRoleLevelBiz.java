/*
 * Spring service recording which level of which role each user holds, keyed by user and role. Read
 * methods pass straight to the DAO in read-only transactions. saveRoleLevel builds a row from bare
 * ids and inserts it. getUserRoleLevel(uid) returns the first of a user's rows whose role differs
 * from a configured role id. That id is read from the cluster configuration on first use and
 * cached in a field.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevelId;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytUserRoleLevelBiz extends BaseBiz<WytUserRoleLevel, WytUserRoleLevelId> implements IWytUserRoleLevelBiz {

	/**
	 * Cached configured role id; null until getDEFAULT_LEVELUP_BIND_ROLEID first reads the
	 * configuration, then reused for the life of this service instance.
	 */
	private Integer DEFAULT_LEVELUP_BIND_ROLEID=null;
	@Resource
	private IWytUserRoleLevelDao wytUserRoleLevelDao;
	
	@Override
	public IBaseDao<WytUserRoleLevel, WytUserRoleLevelId> getBaseDao() {
		return wytUserRoleLevelDao;
	}

	/**
	 * 根据用户获得用户角色等级
	 * @param userId
	 * @return List<WytUserRoleLevel>
	 */
	@Transactional(readOnly=true)
	@Override
	public List<WytUserRoleLevel> getUserRoleLevels(Integer userId) {
		return wytUserRoleLevelDao.getUserRoleLevels(userId);
	}

	@Transactional(readOnly=true)
	@Override
	public List<WytUserRoleLevel> getUserIdsByRoleId(Integer roleId) {
		return wytUserRoleLevelDao.getUserIdsByRoleId(roleId);
	}
	
	@Transactional(readOnly=true)
	@Override
	public List<WytUserRoleLevel> getUserIdsByLevelId(Integer levelId) {
		return wytUserRoleLevelDao.getUserIdsByLevelId(levelId);
	}
	
	@Transactional(readOnly=true)
	@Override
	public WytUserRoleLevel getUserRoleLevel(Integer uid, Integer roleId) {
		return  wytUserRoleLevelDao.getUserRoleLevel(uid,roleId);
	}

	/* (non-Javadoc)
	 * @see cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz#saveRoleLevel(java.lang.Integer, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public void saveRoleLevel(Integer uid, Integer roleId, Integer roleLevelId) {
		// Role, level and user are objects holding only ids, so each id must already name an
		// existing record; the row is inserted, not updated, so no row may exist yet for this user
		// and role.
		WytUserRoleLevel userRoleLevel=new WytUserRoleLevel();
		WytRoleLevel roleLevel = new WytRoleLevel();
		roleLevel.setId(roleLevelId);
		userRoleLevel.setLevel(roleLevel);
		WytUserRoleLevelId id=new WytUserRoleLevelId();
		WytRole role = new WytRole();
		role.setId(roleId);
		id.setRole(role );
		id.setUser(new WytUser(uid));
		userRoleLevel.setId(id);
		wytUserRoleLevelDao.insert(userRoleLevel);
	}

	protected Integer getDEFAULT_LEVELUP_BIND_ROLEID() {
		// The configuration is read only while the cache is null; if Integer.valueOf throws
		// NumberFormatException on a non-numeric value, the field stays null and the next call
		// reads again.
		if(DEFAULT_LEVELUP_BIND_ROLEID == null){
			ConfigurationDto configurationDto=ConfigurationManager.getInstance().getConfig("DEFAULT_LEVELUP_BIND_ROLEID");
			DEFAULT_LEVELUP_BIND_ROLEID=Integer.valueOf(configurationDto.getValue());
		}
		return DEFAULT_LEVELUP_BIND_ROLEID;
	}

	@Override
	public WytUserRoleLevel getUserRoleLevel(Integer uid) {
		WytUserRoleLevel wytUserRoleLevel=null;
		// Returns the first row in DAO order whose role is not the configured one: with configured
		// id 1 and rows for roles 1 then 3, the role-3 row comes back; null when the list is null,
		// empty or holds only the configured role.
		List<WytUserRoleLevel> wytUserRoleLevelList = this.getUserRoleLevels(uid);
		if(wytUserRoleLevelList != null){
			for (int i = 0; i < wytUserRoleLevelList.size(); i++) {
				wytUserRoleLevel = wytUserRoleLevelList.get(i);
				// equals compares the Integer ids by value; a reference comparison could fail for
				// equal ids held in different objects.
				if(!wytUserRoleLevel.getId().getRole().getId().equals(this.getDEFAULT_LEVELUP_BIND_ROLEID())){
					return wytUserRoleLevel;
				}
			}
			return null;
		}else {
			return null;
		}
	}
}
