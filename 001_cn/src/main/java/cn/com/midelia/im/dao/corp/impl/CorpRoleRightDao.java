/*
 * Spring repository for role-to-right link records on the model BaseDao, resolving a role's rights
 * and removing all of its links.
 */
package cn.com.midelia.im.dao.corp.impl;

import cn.com.midelia.im.dao.corp.ICorpRoleRightDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRightId;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class CorpRoleRightDao extends BaseDao<WytCorpRoleRight, WytCorpRoleRightId> implements ICorpRoleRightDao {
	@Override
	protected Class<WytCorpRoleRight> getEntityClass() {
		return WytCorpRoleRight.class;
	}
	
	@Override
	public List<WytCorpRight> getRightsByRoleId(Integer roleId) {
		// Selects the linked corpRight of each link whose composite id holds this role id, bound
		// as the positional parameter.
		return find("select rr.corpRight from WytCorpRoleRight rr where rr.id.roleID=?", new Object[]{roleId});
	}

	@Override
	public void deleteRightByRoleId(Integer roleId) {
		// Bulk HQL delete run through the common DAO's executeUpdate, which removes every link row
		// for the role in one statement without loading the entities.
		String hql = "delete from WytCorpRoleRight where id.roleID =" + roleId;
		getCommonDao().executeUpdate(hql);
		
	}
}
