package cn.com.midelia.wyt.model.disk.sharing.dao.support;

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
		Integer creater=(Integer) getCommonDao().uniqueResult("select creater.id from WytSharingDisk where id = (select disk.id from WytSharingDiskRole where id=?)",role.getId());
		if(!creater.equals(modifyer))throw new RulesException(2000280016);
		
		Long diskId=(Long) getCommonDao().uniqueResult("select disk.id from WytSharingDiskRole where id=?", role.getId());
		Long roleId=(Long) getCommonDao().uniqueResult("select id from WytSharingDiskRole where roleName=? and disk.id=?",role.getRoleName(),diskId);
		if(roleId!=null&&!roleId.equals(role.getId()))throw new RulesException(2000280013);
		String hql = "update WytSharingDiskRole set roleName=?";
		if(StringUtils.isNotBlank(role.getDescn()))hql+=",descn=?";
		hql+=" where id=?";
		if(StringUtils.isNotBlank(role.getDescn()))getCommonDao().executeUpdate(hql,role.getRoleName(),role.getDescn(),role.getId());
		else getCommonDao().executeUpdate(hql,role.getRoleName(),role.getId());
	}
	
	public Serializable save(WytSharingDiskRole t) {
		if(((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDisk where id=?", t.getDisk().getId()) == 0L))throw new RulesException(2000280014);
		if(((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDisk where id=? and creater.id=?", t.getDisk().getId(),t.getCreater().getId())) == 0L)throw new RulesException(2000280015);
		if((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDiskRole where disk.id=? and roleName=?", t.getDisk().getId(),t.getRoleName())>0)throw new RulesException(2000280013);
		return super.insert(t);
	}
	
	public void delete(Integer deleter,Long prjId, Long roleId){
		if(((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDisk where id=?", prjId) == 0L))throw new RulesException(2000280014);
		Integer u = (Integer)getCommonDao().uniqueResult("select creater.id from WytSharingDisk where id=?",prjId);
		if(!u.equals(deleter))throw new RulesException(2000280017);
		if(((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDiskRole where disk.id=? and id=?", prjId,roleId) == 0L))throw new RulesException(2000280018);
		if((Long)getCommonDao().uniqueResult("select count(*) from WytSharingDiskUserRole where id.roleId=?",roleId)>0)throw new RulesException(2000280019);
		getCommonDao().executeUpdate("delete from WytSharingDiskDirectoryAuthorityByRole where id.roleId=?",roleId);
		getCommonDao().executeUpdate("delete from WytSharingDiskFileAuthorityByRole where id.roleId=?",roleId);
		getCommonDao().executeUpdate("delete WytSharingDiskRole where id=?",roleId);
	}

	@Override
	protected Class<WytSharingDiskRole> getEntityClass() {
		return WytSharingDiskRole.class;
	}
}
