/*
 * Repository for the roles of a shared disk, and only the disk's creator may change them. save and
 * modifyRole check the creator and require a role name that is unique within its disk before
 * writing. delete also refuses a role that still has users, and it clears the role's directory and
 * file permission rows before the role itself. A failed check throws RulesException with a
 * DiskError code, and in each of these three methods the checks run before any write.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao.support;

import cn.com.midelia.invoke.error.DiskError;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskRoleDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRole;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * 共享硬盘角色管理
 *
 */
@Repository
public class WytSharingDiskRoleDao extends BaseDao<WytSharingDiskRole,Long> implements IWytSharingDiskRoleDao {

	public WytSharingDiskRoleDao() {
		super();
	}
	@SuppressWarnings("unchecked")
	public List<WytSharingDiskRole> getByPrjID(Long prjID){
		// The prjID value is matched against the disk id, so every role defined on that disk is
		// returned.
		return getCommonDao().find("from WytSharingDiskRole where disk.id=?",prjID);
	}
	public static void main(String[] args) {
	}
	@Override
	public void addUsersToRole(Long roleId, List<WytSharingDiskUserRole> userRoles) {
		@SuppressWarnings("rawtypes")
		WytSharingDiskRole role = getCommonDao().load(WytSharingDiskRole.class, roleId);
		role.setUserRoles(userRoles);
		getCommonDao().saveOrUpdate(role);
		
	}
	@Override
	public void modifyRole(Integer modifyer, WytSharingDiskRole role) {
		// The subquery finds the role's disk, and that disk's creator must equal modifyer or the
		// change is refused.
		Integer creater=(Integer) getCommonDao().uniqueResult("select creater.id from WytSharingDisk where id = (select disk.id from WytSharingDiskRole where id=?)",role.getId());
		if(!creater.equals(modifyer))throw new RulesException(DiskError.Disk_Role_Modify_Authority_Error);
		
		Long diskId=(Long) getCommonDao().uniqueResult("select disk.id from WytSharingDiskRole where id=?", role.getId());
		// Looks for a role on the same disk that already has the new name. A match on the role's
		// own id is allowed, so keeping the current name passes, while taking another role's name
		// fails.
		Long roleId=(Long) getCommonDao().uniqueResult("select id from WytSharingDiskRole where roleName=? and disk.id=?",role.getRoleName(),diskId);
		if(roleId!=null&&!roleId.equals(role.getId()))throw new RulesException(DiskError.Disk_Role_Name_Already_Exists_Error);
		String hql = "update WytSharingDiskRole set roleName=?";
		// The descn clause and its argument are added only when descn is non-blank. A blank descn
		// keeps the stored description, and the number of ? always matches the arguments passed.
		if(StringUtils.isNotBlank(role.getDescn()))hql+=",descn=?";
		hql+=" where id=?";
		if(StringUtils.isNotBlank(role.getDescn()))getCommonDao().executeUpdate(hql,role.getRoleName(),role.getDescn(),role.getId());
		else getCommonDao().executeUpdate(hql,role.getRoleName(),role.getId());
	}
	
	public Serializable save(WytSharingDiskRole t) {
		// Checks run in order: the disk must exist, the role's creator must be the disk's creator,
		// and no role on that disk may already have this name. Only then is the row inserted and
		// its identifier returned.
		if(((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDisk where id=?", t.getDisk().getId()) == 0L))throw new RulesException(DiskError.Disk_Project_Not_Exists_Error);
		if(((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDisk where id=? and creater.id=?", t.getDisk().getId(),t.getCreater().getId())) == 0L)throw new RulesException(DiskError.Disk_Project_CreateRole_Authority_Error);
		if((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDiskRole where disk.id=? and roleName=?", t.getDisk().getId(),t.getRoleName())>0)throw new RulesException(DiskError.Disk_Role_Name_Already_Exists_Error);
		return super.insert(t);
	}
	
	public void delete(Integer deleter,Long prjId, Long roleId){
		if(((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDisk where id=?", prjId) == 0L))throw new RulesException(DiskError.Disk_Project_Not_Exists_Error);
		Integer u = (Integer)getCommonDao().uniqueResult("select creater.id from WytSharingDisk where id=?",prjId);
		if(!u.equals(deleter))throw new RulesException(DiskError.Disk_Role_Delete_Authority_Error);
		// A role id that is not found on this disk is reported as already deleted.
		if(((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDiskRole where disk.id=? and id=?", prjId,roleId) == 0L))throw new RulesException(DiskError.Disk_Role_Already_Deleted_Error);
		// A role still assigned to any user cannot be deleted, so its members must be removed
		// first.
		if((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDiskUserRole where id.roleId=?",roleId)>0)throw new RulesException(DiskError.Disk_Role_User_Exists_Error);
		// The role's directory and file permission rows are removed before the role row, so none
		// are left pointing at it.
		getCommonDao().executeUpdate("delete from WytSharingDiskDirectoryAuthorityByRole where id.roleId=?",roleId);
		getCommonDao().executeUpdate("delete from WytSharingDiskFileAuthorityByRole where id.roleId=?",roleId);
		getCommonDao().executeUpdate("delete WytSharingDiskRole where id=?",roleId);
	}

	@Override
	protected Class<WytSharingDiskRole> getEntityClass() {
		return WytSharingDiskRole.class;
	}
}
