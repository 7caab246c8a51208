/*
 * Spring service for administering system users: paging, deleting, adding and editing them,
 * listing roles, checking login-name availability, changing passwords and logging in. Each method
 * hands its work to one of three DAOs (users, roles, rights). Reads run outside a transaction as
 * read-only (NOT_SUPPORTED), while writes join or open one (REQUIRED). Login is the one multi-step
 * path: it finds the user by login name, checks the password, then builds a two-level rights tree
 * and attaches it to the user's role before returning the user.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.errors.Global;
import cn.com.midelia.wyt.errors.Login;
import cn.com.midelia.wyt.exceptions.BizException;
import cn.com.midelia.wyt.exceptions.DaoAccessException;
import cn.com.midelia.wyt.model.po.base.User;
import cn.com.midelia.wyt.model.po.sys.SysRight;
import cn.com.midelia.wyt.model.po.sys.SysRole;
import cn.com.midelia.wyt.model.po.sys.SysUser;
import cn.com.midelia.wyt.model.user.biz.ISysUserMngBiz;
import cn.com.midelia.wyt.model.user.dao.ISysRightDao;
import cn.com.midelia.wyt.model.user.dao.ISysRoleDao;
import cn.com.midelia.wyt.model.user.dao.ISysUserDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class SysUserMngBiz implements ISysUserMngBiz {
    
	@Resource
    private ISysUserDao sysUserDao;
    
    @Resource
    private ISysRoleDao		sysRoleDao;
    
    @Resource
    private ISysRightDao	sysRightDao;
    
	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void getAllSysUsers(PageResult result) {
		// An empty SysUser serves as the query example, and the DAO fills the caller's PageResult
		// with the requested page; nothing is returned directly.
		sysUserDao.listPage(new SysUser(), result);
	}
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delSysUser(String[] uIds) {
		// All deletes share one REQUIRED transaction. A non-numeric id makes Integer.valueOf throw
		// a runtime exception partway through, which by Spring's default rolls back the deletes
		// already done.
		for(String uId : uIds)
		{
			sysUserDao.delete(Integer.valueOf(uId));
		}
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<SysRole> getAllRoles(int roleRank, int currentUserId)
	{
		return sysRoleDao.getAll(roleRank, currentUserId);
	}
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void changePassword(Integer id, String password, String newPassword)
	{
		SysUser u = sysUserDao.selectPk(id);
		if(u == null)
			throw new BizException("cn.com.midelia.wyt.errors.User.USER_NOT_EXISTS_ERROR", cn.com.midelia.wyt.errors.User.USER_NOT_EXISTS_ERROR);
		
		// The old password must equal the stored value exactly; otherwise a BizException carrying
		// OLD_PWD_INVALID_ERROR is thrown and the password is left unchanged.
		if(!u.getPassword().equals(password))
			throw new BizException("cn.com.midelia.wyt.errors.User.OLD_PWD_INVALID_ERROR", cn.com.midelia.wyt.errors.User.OLD_PWD_INVALID_ERROR);
		
		// No update call follows, so the new password reaches the database only if the entity from
		// selectPk is tracked by the persistence session of this transaction.
		u.setPassword(newPassword);
	}
	
	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public User login(String loginName, String password)
	{
		try{
			// A missing login name and a wrong password throw BizExceptions with different Login
			// codes. These pass through the catch below untouched, because it only handles
			// DataAccessException.
			User u = sysUserDao.getByLoginName(loginName);
			if(u == null)
				throw new BizException("cn.com.midelia.wyt.errors.Login.LOGINNAME_ERROR", Login.LOGINNAME_ERROR);
			if(!u.getPassword().equals(password))
				throw new BizException("cn.com.midelia.wyt.errors.Login.PASSWORD_ERROR", Login.PASSWORD_ERROR);
			
			// Parent id 0 selects the top-level rights; each one's children are then fetched by
			// its own id. For example, 3 top-level rights cost 4 queries in total.
			List<SysRight> rights = sysRightDao.getRightItems(u.getId(), 0);
			for(SysRight right : rights)
			{
				// 填充每个权限下的子权限项
				right.setRights(sysRightDao.getRightItems(u.getId(), right.getId()));
			}
			
			((SysUser)u).getRole().setRights(rights);
			
			return u;
		}
		catch(DataAccessException e)
		{
			// Spring's DataAccessException is rewrapped as DaoAccessException with the
			// DATABASE_PROCESS_ERROR code, keeping the original as the cause.
			throw new DaoAccessException(e.getMessage(), e, Global.DATABASE_PROCESS_ERROR);
		}
		
		
	}
	@Override
	public void doAdd(User ou, User u) {}
	@Override
	public void listPage(User u, PageResult pageResult) {}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void change(SysUser sysUser) {
		// The stored user and the chosen role are reloaded by id, and only the login name, role,
		// enable flag and (conditionally) the password are copied from the argument. Other stored
		// fields therefore keep their values.
		SysUser tempUser = sysUserDao.selectPk(sysUser.getId());
		SysRole role = sysRoleDao.selectPk(sysUser.getRole().getId());
		tempUser.setLoginName(sysUser.getLoginName());
		// An empty password string means "keep the current password"; any other value replaces it.
		if(!"".equals(sysUser.getPassword())){
			tempUser.setPassword(sysUser.getPassword());
		}
		tempUser.setRole(role);
		tempUser.setEnable(sysUser.isEnable());
		sysUserDao.update(tempUser);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean valiSysUserName(String LoginName, int id) {
		User user =  sysUserDao.getByLoginName(LoginName);
		// The result is true when the name may be used: either no user holds it, or the holder is
		// the user being edited. For example, if "admin" belongs to user 7, then id 7 gives true
		// and id 8 gives false.
		boolean isExsit = false;
		if(user == null)
		{	//不存在相同
			isExsit = true;
		}
		else if(user.getId().intValue() == id){
			//存在相同的名称，且为同一用户
			isExsit = true;
		}else{
			isExsit = false;
		}
		
		return isExsit;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addSysUser(SysUser sysUser) {
		sysUserDao.insert(sysUser);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public SysUser getById(Integer id) {
		
		return sysUserDao.selectPk(id);
	}

	
	
}
