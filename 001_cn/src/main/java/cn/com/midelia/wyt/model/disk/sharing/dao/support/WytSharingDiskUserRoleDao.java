/*
 * Repository for the links between users and roles on a shared disk, kept in step with membership
 * of the disk's group. Adding users writes a user-role row and a group-user row.
 * addUsersToDefaultRole and addUserToRole store the disk creator with value 2 and everyone else
 * with 1, while saveBatch always uses 1. Removing users from a project deletes their group row,
 * their role links and their per-user directory and file permissions on that disk.
 * addUsersToDefaultRole, addUserToRole and deleteUserFromProject first check that the acting user
 * is the disk creator and throw RulesException otherwise.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao.support;

import cn.com.midelia.invoke.error.DiskError;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskUserRoleDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRoleId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * 项目成员角色信息
 *
 */

@Repository
public class WytSharingDiskUserRoleDao extends BaseDao<WytSharingDiskUserRole,WytSharingDiskUserRoleId> implements IWytSharingDiskUserRoleDao {

	public WytSharingDiskUserRoleDao() {
		super();
	}
	@Resource
	IWytSharingDiskUserRoleDao wytSharingDiskUserRoleDao;
	/**
	 * Moves a user from preRole to newRole by replacing the row while keeping the original granter
	 * and grant time. For example, moving user 5 from role 2 to role 9 deletes row (5,2) and
	 * inserts row (5,9) with the same granter.
	 */
	public void updateUserRole(Integer userId,Long preRole,Long newRole){
		WytSharingDiskUserRoleId id=new WytSharingDiskUserRoleId();
		id.setRoleId(preRole);
		id.setUserId(userId);
		WytSharingDiskRole diskrole= new WytSharingDiskRole();
		diskrole.setId(newRole);
		WytSharingDiskUserRole roleup=new WytSharingDiskUserRole();
		// The existing row is read first because the replacement copies its granter and grant
		// time.
		WytSharingDiskUserRole role=(WytSharingDiskUserRole) getCommonDao().uniqueResult("from WytSharingDiskUserRole where user.id=? and role.id=?", userId,preRole);
		int granterId=role.getGranter().getId();
		WytUser guser=new WytUser();
		guser.setId(granterId);
		WytUser ruser=new WytUser();
		ruser.setId(userId);
		// This id object was built with preRole and is switched here, so the inserted row carries
		// the new role in its key.
		id.setRoleId(newRole);
		roleup.setGranter(guser);
		roleup.setGrantTime(role.getGrantTime());
		roleup.setId(id);
		roleup.setRole(diskrole);
		roleup.setUser(ruser);
		// Deleting before inserting lets newRole equal preRole without the insert hitting the old
		// key.
		getCommonDao().executeUpdate("delete from WytSharingDiskUserRole where user.id=? and role.id=?", userId, preRole);
		super.insert(roleup);
	}
	public static void main(String[] args) {
	}
	@Override
	public List<WytSharingDiskUserRole> getUsersByRole(Long roleId) {
		return getCommonDao().find("from WytSharingDiskUserRole where id.roleId=?", roleId);
	}
	@Override
	public List<WytCorpUser> getUsersByPID(Long roleId) {
		// Takes a role id and returns the corporate user records of every user linked to that
		// role.
		return getCommonDao().find("from WytCorpUser where id.userId in (select id.userId from WytSharingDiskUserRole where id.roleId=?)", roleId);
	}
	@Override
	public void deleteByRole(Long roleId) {
		getCommonDao().executeUpdate("delete from WytSharingDiskDirectoryAuthorityByRole where id.roleId=?",roleId);
		getCommonDao().executeUpdate("delete from WytSharingDiskFileAuthorityByRole where id.roleId=?",roleId);
		getCommonDao().executeUpdate("delete from WytSharingDiskUserRole where id.roleId=?",roleId);
	}

	@Override
	public void saveBatch(List<WytSharingDiskUserRole> uroles) {
		// These defaults survive only for an empty list, and then the loop below does nothing.
		Long roleId = 0L;
		Integer groupId=0;
		if(uroles.size()>0){
			// Only the first entry's role id is used, and only to find its disk. Every user is
			// then linked to that disk's fixed-name default role, not to the role in their own
			// entry.
			roleId = (Long) getCommonDao().uniqueResult("select sdr.id from WytSharingDiskRole sdr where sdr.roleName='项目成员' and sdr.disk.id=(select ssdr.disk.id from WytSharingDiskRole ssdr where ssdr.id=?)", uroles.get(0).getId().getRoleId());
			groupId=(Integer) getCommonDao().uniqueResult("select sd.group.id from WytSharingDisk sd where sd.id=(select sdr.disk.id from WytSharingDiskRole sdr where sdr.id=?)", uroles.get(0).getId().getRoleId());
		}
		for(WytSharingDiskUserRole ur : uroles) {
			// The link and the group row are each saved only if no row exists yet, so repeated
			// users and users already in the group are skipped. New group rows always get value 1.
			if((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDiskUserRole where id.roleId=? and id.userId=?", roleId,ur.getId().getUserId())==0L){
				WytSharingDiskUserRole sdUr=new WytSharingDiskUserRole(roleId,ur.getId().getUserId(),ur.getGranter().getId());
				getCommonDao().save(sdUr);
			}
			if((Long)getCommonDao().uniqueResult("select count(*) from WytGroupsUser where id.groupId=? and id.userId=?", groupId,ur.getId().getUserId())==0L){
				WytGroupsUser gu=new WytGroupsUser(new WytGroupsUserId(ur.getId().getUserId(), groupId), 1);
				getCommonDao().save(gu);
			}
			
		}
	}
	@Override
	public void addUsersToDefaultRole(Integer adder, Long diskId,List<WytSharingDiskUserRole> userRoles) {
		Integer creater=(Integer) getCommonDao().uniqueResult("select creater.id from WytSharingDisk where id=?", diskId);
		if(!creater.equals(adder))throw new RulesException(DiskError.Disk_Auth_User_Add_Authority_Error);
		// Looks up the disk's fixed-name default role and its group, which every added user is
		// attached to.
		Long roleId = (Long) getCommonDao().uniqueResult("select id from WytSharingDiskRole where roleName='项目成员' and disk.id=?", diskId);
		Integer groupId=(Integer) getCommonDao().uniqueResult("select group.id from WytSharingDisk where id=?",diskId);
		for(int i=0;i<userRoles.size();i++){ 
			// The caller's entries are changed in place so their role id points at the default
			// role.
			userRoles.get(i).getId().setRoleId(roleId);
			WytGroupsUser gu=new WytGroupsUser(new WytGroupsUserId(userRoles.get(i).getId().getUserId(), groupId), creater.equals(userRoles.get(i).getId().getUserId())?2:1);
			getCommonDao().saveOrUpdate(userRoles.get(i));
			getCommonDao().saveOrUpdate(gu);
			// Flushes after entries 0, 3, 6 and so on. With seven entries, that is after the
			// first, fourth and seventh.
			if(i % 3 == 0) {
				getCommonDao().flushAll();
			}
		}
	}
	public Long deleteUserFromProject(Integer deleter,Long pid,Integer... user){
		Integer u=(Integer)getCommonDao().uniqueResult("select creater.id from WytSharingDisk where id=?", pid);
		if(!u.equals(deleter))throw new RulesException(DiskError.Disk_Auth_User_Delete_Authority_Error);
		// The creator is refused as a target before any row is deleted.
		for(int i=0;i<user.length;i++){
			if(user[i].equals(u))throw new RulesException(DiskError.Disk_Auth_Cannot_Delete_Creater_Error);
		}
		Integer groupId=(Integer) getCommonDao().uniqueResult("select group.id from WytSharingDisk where id=?", pid);
		// The default role id is looked up here and returned to the caller. None of the deletes
		// below touch role rows.
		Long defaultRoleId = (Long) getCommonDao().uniqueResult("select id from WytSharingDiskRole where roleName='项目成员' and disk.id=?", pid);
		// User ids 4 and 8 give in (4,8) in each of the four deletes.
		String users=StringUtils.join(user, ",");
		getCommonDao().executeUpdate("delete from WytGroupsUser where id.groupId=? and id.userId in (" + users + ")",groupId);
		// Removes the users' links to any role of this disk, then their permissions on the disk's
		// directories and on files inside those directories.
		getCommonDao().executeUpdate("delete from WytSharingDiskUserRole where id.roleId in (select id from WytSharingDiskRole where disk.id=?) and id.userId in (" + users + ")",pid);
		getCommonDao().executeUpdate("delete from WytSharingDiskDirectoryAuthorityByUser where id.directoryId in (select id from WytSharingDiskDirectory where disk.id=?) and user in (" + users + ")",pid);
		getCommonDao().executeUpdate("delete from WytSharingDiskFileAuthorityByUser where id.fileId in (select id from WytSharingDiskFile where directory.id in (select id from WytSharingDiskDirectory where disk.id=?)) and user in (" + users + ")",pid);
		return defaultRoleId;
	}
	
	@Override
	public void save(WytSharingDiskUserRole urole) {
		getCommonDao().save(urole);
	}
	
	public void addUserToRole(Integer adder, Long roleId, List<WytSharingDiskUserRole> userRoles){
		Integer creater=(Integer)getCommonDao().uniqueResult("select creater.id from WytSharingDisk where id = (select disk.id from WytSharingDiskRole where id=?)", roleId);
		if(!creater.equals(adder))throw new RulesException(DiskError.Disk_Add_User_To_Role_Authority_Error);
		// All existing links of the role are deleted first, so the list replaces its membership.
		// An empty list leaves the role with no users and does not touch group rows.
		getCommonDao().executeUpdate("delete from WytSharingDiskUserRole where id.roleId=?",roleId);
		if(userRoles.size()>0){
			Integer groupId=(Integer) getCommonDao().uniqueResult("select group.id from WytSharingDisk where id=(select disk.id from WytSharingDiskRole where id=?)",roleId);
			for(int i=0;i<userRoles.size();i++){
				userRoles.get(i).getId().setRoleId(roleId);
				WytGroupsUser gu=new WytGroupsUser(new WytGroupsUserId(userRoles.get(i).getId().getUserId(), groupId), creater.equals(userRoles.get(i).getId().getUserId())?2:1);
				getCommonDao().saveOrUpdate(userRoles.get(i));
				getCommonDao().saveOrUpdate(gu);
				// Flushes after entries 0, 5, 10 and so on.
				if(i % 5 == 0) {
					getCommonDao().flushAll();
				}
			}
		}
	}
	public void getProjectUsers(Long pid,String keywords,PageResult pageResult){
		// A blank keyword becomes empty, so both like patterns reduce to '%%' and match every
		// name.
		if(StringUtils.isBlank(keywords))keywords="";
		// escape quotes so the keyword stays inside the HQL string literal
		keywords=keywords.replace("'", "''");
		// Lists corporate users in the disk's group whose login or display name contains the
		// keyword, leaves out the creator, and has listPage fill pageResult with the requested
		// page.
		getCommonDao().listPage("from WytCorpUser where id.userId in (select id.userId from WytGroupsUser where id.groupId =(select group.id from WytSharingDisk where id=" + pid + ")) and (loginName like '%" + keywords + "%' or displayName like '%" + keywords + "%') and id.userId <> (select creater.id from WytSharingDisk where id=" + pid + ")", pageResult);
	}
	@Override
	protected Class<WytSharingDiskUserRole> getEntityClass() {
		return WytSharingDiskUserRole.class;
	}
}
