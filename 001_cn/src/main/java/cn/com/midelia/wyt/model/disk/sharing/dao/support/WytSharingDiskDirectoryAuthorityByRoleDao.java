/*
 * Reads and updates per-role permission rows for shared-disk directories through the common DAO
 * supplied by the base class. Each update method joins the role ids into a comma-separated list,
 * writes it into an HQL IN clause, and binds only the flag and directory id as positional
 * parameters. Every matching row for that directory receives the same flag value.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryAuthorityByRoleDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByRoleId;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytSharingDiskDirectoryAuthorityByRoleDao extends BaseDao<WytSharingDiskDirectoryAuthorityByRole,WytSharingDiskDirectoryAuthorityByRoleId> implements
		IWytSharingDiskDirectoryAuthorityByRoleDao {
 
	@Override
	protected Class<WytSharingDiskDirectoryAuthorityByRole> getEntityClass() {
		return WytSharingDiskDirectoryAuthorityByRole.class;
	}

	@Override
	public void updateRead(Boolean canRead, Long objId,  Long...roles) {
		// For roles 3 and 7 the join gives "3,7", so the query ends in "role in(3,7)"; the flag
		// and the directory id fill the two placeholders, in that order.
		String longStr = StringUtils.join(roles,",");
		getCommonDao()
				.executeUpdate("update WytSharingDiskDirectoryAuthorityByRole set canRead=? where directory.id=? and role in("+longStr+")",
						canRead, objId);
	}

	@Override
	public void updateWrite(Boolean canWrite, Long objId,  Long...roles) {
		String longStr = StringUtils.join(roles,",");
		getCommonDao()
				.executeUpdate("update WytSharingDiskDirectoryAuthorityByRole set canWrite=? where directory.id=? and role in("+longStr+")",
						canWrite, objId);
	}

	@Override
	public void updateSetting(Boolean canSpecial, Long objId,  Long...roles) {
		// canSpecial is the same column that isManager reads back.
		String longStr = StringUtils.join(roles,",");
		getCommonDao()
				.executeUpdate("update WytSharingDiskDirectoryAuthorityByRole set canSpecial=? where directory.id=? and role in("+longStr+")",
						canSpecial, objId);
	}

	@Override
	public Boolean isManager(Long objId, Long roleId) {
		// Selects only the canSpecial column of the row for this directory and role, and casts it
		// to Boolean.
		return (Boolean) getCommonDao().uniqueResult("select canSpecial from WytSharingDiskDirectoryAuthorityByRole where directory.id=? and role.id=?"
				,new Object[]{objId,roleId});
	}
	
	public static void main(String[] args) {
		
	}

	@Override
	public List<WytSharingDiskDirectoryAuthorityByRole> getGrantAuth(Long id) {
		// Matches on the directory part of the composite key, so every role's row for that
		// directory is returned.
		return getCommonDao()
				.find("from WytSharingDiskDirectoryAuthorityByRole where id.directoryId=?",	new Object[]{id});
	}
}
