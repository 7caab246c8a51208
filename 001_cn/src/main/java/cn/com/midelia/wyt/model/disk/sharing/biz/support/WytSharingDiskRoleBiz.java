/*
 * Spring service that passes sharing-disk role operations unchanged to IWytSharingDiskRoleDao:
 * listing a project's roles, adding users to a role, and modifying, saving and deleting roles.
 * Writes use REQUIRED, so each joins the caller's transaction or starts one, while the project
 * lookup uses NOT_SUPPORTED with readOnly and runs outside any transaction.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz.support;

import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskRoleBiz;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskRoleDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRole;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSharingDiskRoleBiz implements IWytSharingDiskRoleBiz{
	@Resource 
	IWytSharingDiskRoleDao wytSharingDiskRoleDao;
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	@Override
	public List<WytSharingDiskRole> getByPrjID(Long prjID) {
		return wytSharingDiskRoleDao.getByPrjID(prjID);
	}
	public static void main(String[] args) {
	}
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void addUsersToRole(Long roleID, List<WytSharingDiskUserRole> roles) {
		wytSharingDiskRoleDao.addUsersToRole(roleID, roles);
	}
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void modifyRole(Integer modifyer, WytSharingDiskRole role) {
		wytSharingDiskRoleDao.modifyRole(modifyer, role);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public Serializable save(WytSharingDiskRole t) {
		return wytSharingDiskRoleDao.save(t);
	}
	/**
	 * Sends the operator, the project id and the role id to the DAO together, so any ownership or
	 * project rule is applied there.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void delete(Integer operator,Long pid,Long roleId) {
		wytSharingDiskRoleDao.delete(operator,pid, roleId);
	}

}
