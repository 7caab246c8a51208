/*
 * Implements group persistence by passing HQL strings to the common DAO inherited from BaseDao.
 * Finders return lists, while listPage hands its query and the caller's PageResult to the common
 * DAO's paging call.
 */
package cn.com.midelia.wyt.model.syscustomerservice.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroup;
import cn.com.midelia.wyt.model.syscustomerservice.dao.IwytSysGroupDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysGroupDao extends BaseDao<SysCustomerServiceGroup, Integer> implements IwytSysGroupDao {
	@Override
	public List<SysCustomerServiceGroup> getSysGroupByPid(Integer id){
        // Children come back sorted by their pos field ascending, so callers get them in stored
        // position order.
        return getCommonDao().find("from SysCustomerServiceGroup scsg where scsg.parentId=? order by scsg.pos asc", id);
    }

	@Override
	protected Class<SysCustomerServiceGroup> getEntityClass() {
		// Supplies the entity class that the BaseDao parent asks for.
		return SysCustomerServiceGroup.class;
	}

	@Override
	public List<WytRole> getAllRoleName() {
		return getCommonDao().find("from WytRole");
	}

	@Override
	public void listPage(WytRoleLevel wytRoleLevel, PageResult pageResult,
			Integer id) {
		// Only the id selects rows here; the query keeps every role level whose role has that id.
		String hql = "from WytRoleLevel where role.id = "+id;
		getCommonDao().listPage(hql, pageResult);
	}
}
