/*
 * Spring service for user membership in sharing-disk roles and projects, delegating each call
 * unchanged to IWytSharingDiskUserRoleDao. Mutations such as moving users between roles, adding
 * users to a role or the default role, batch saving and removing users from a project run under
 * REQUIRED. Listings use NOT_SUPPORTED with readOnly, and the paged project-user listing writes
 * its result into the PageResult that the caller passes in.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskUserRoleBiz;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskUserRoleDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRole;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSharingDiskUserRoleBiz implements IWytSharingDiskUserRoleBiz {
	@Resource
	IWytSharingDiskUserRoleDao wytSharingDiskUserRoleDao;
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void updateUserRole(Integer modifyer, Long oldRole, Long newRole) {
		wytSharingDiskUserRoleDao.updateUserRole(modifyer, oldRole,newRole);
	}
	public static void main(String[] args) {
	}
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytSharingDiskUserRole> getUsersByRole(Long roleID) {
		return wytSharingDiskUserRoleDao.getUsersByRole(roleID);
	}
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpUser> getUsersByPID(Long projectID) {
		return wytSharingDiskUserRoleDao.getUsersByPID(projectID);
	}
	
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void deleteByRole(Long roleID) {
		wytSharingDiskUserRoleDao.deleteByRole(roleID);
	}
	/**
	 * Because the whole list goes to the DAO inside one REQUIRED transaction, a runtime exception
	 * partway through rolls back the entire batch.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveBatch(List<WytSharingDiskUserRole> uroles) {
		wytSharingDiskUserRoleDao.saveBatch(uroles);
	}
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void addUsersToDefaultRole(Integer adder,Long projectId, List<WytSharingDiskUserRole> dfroles) {
		wytSharingDiskUserRoleDao.addUsersToDefaultRole(adder, projectId, dfroles);
	}
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public Long deleteUserFromProject(Integer deleter,Long projectId, Integer... users) {
		return wytSharingDiskUserRoleDao.deleteUserFromProject(deleter,projectId,users);
	}
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void addUserToRole(Integer adder,Long roleId, List<WytSharingDiskUserRole> roles) {
		wytSharingDiskUserRoleDao.addUserToRole(adder, roleId, roles);
	}
	/**
	 * Returns nothing: the DAO fills the caller's PageResult using the project id and the name
	 * filter as given, so the caller reads the page from that same object afterwards.
	 */
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public void getProjectUsers(Long projectId,String name,PageResult pageResult) {
		wytSharingDiskUserRoleDao.getProjectUsers(projectId, name, pageResult);
	}

}
