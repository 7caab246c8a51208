/*
 * Handles role records: insert, delete by id strings, update, paged and full listing, and name
 * checks. Writes run in transactions, and most reads suspend one. The two counting methods walk
 * the user-role-level and role-level collections on the returned roles and map names to collection
 * sizes, so those collections must be reachable from the objects the DAO returns.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.user.biz.IRoleMngBiz;
import cn.com.midelia.wyt.model.user.dao.IWytRoleDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>RoleMngBiz</code>
 * <p>
 * 角色的基本操作，增加、修改、删除、查询
 */
@Transactional
@Service
public class RoleMngBiz implements IRoleMngBiz {

	@Resource
	private IWytRoleDao wytRoleDao;
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void addRole(WytRole role) {
		wytRoleDao.insert(role);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void delRole(String[] roleIds) {
		// A non-numeric id throws NumberFormatException and rolls back the deletes already made in
		// this call.
		for(String id : roleIds){
			wytRoleDao.delete(Integer.valueOf(id));
		}	
	}

	@Override
	@Transactional(readOnly=true,propagation=Propagation.NOT_SUPPORTED)
	public void listPage(PageResult pageResult) {
		wytRoleDao.listPage(new WytRole(), pageResult);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void modifyRole(WytRole role) {
		wytRoleDao.update(role);
	}

	/**
	 * Returns true if no role has the name, or if the match is the role with this id. When
	 * creating a role, pass an id that no stored role uses, so any match counts as taken.
	 */
	@Override
	@Transactional(readOnly=true,propagation=Propagation.NOT_SUPPORTED)
	public boolean valiName(String name,int id) {
		WytRole role = wytRoleDao.getWytRoleByName(name);
		if(role == null){
			return true;
		}else{
			if(role.getId() == id){
				return true;
			}
			return false;
		}
	}

	@Override
	public WytRole getRoleById(int id) {
		return wytRoleDao.getWytRoleById(id);
	}

	@Override
	@Transactional(readOnly=true,propagation=Propagation.NOT_SUPPORTED)
	public List<WytRole> getAll(Integer... excludes) {
		return wytRoleDao.getAlList(excludes);
	}

	/**
	 * Maps each role name to its count of user-role-level entries. Roles sharing a name overwrite
	 * each other in the HashMap, so the later one in list order wins.
	 */
	@Override
	public Map<String, Integer> getRoleCount() {
		List<WytRole> roles=wytRoleDao.getAlList();
		Map<String, Integer> maps=new HashMap<String, Integer>();
		for(WytRole wytRole :roles){
			List<WytUserRoleLevel> users = wytRole.getUserRoleLevels();
			maps.put(wytRole.getName(),users.size());
		}
		return maps;
	}

	/**
	 * Counts users per level of one role, keyed by level name, and leaves out levels with no
	 * users: levels A with 3 and B with 0 give {A=3}. id must name an existing role.
	 */
	@Override
	public Map<String, Integer> getRoleCountByLevel(Integer id) {
		WytRole roles=wytRoleDao.selectPk(id);
		Map<String, Integer> maps=new HashMap<String, Integer>();
		List<WytRoleLevel> levels = roles.getRoleLevels();
		for (Integer i = 0; i < levels.size(); i++) {
			WytRoleLevel rl = levels.get(i);
			if (rl.getUserRoleLevels().size() > 0) {
				maps.put(rl.getName(), rl.getUserRoleLevels().size());
			}
		}
		return maps;
	}
}
