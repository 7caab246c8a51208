/*
 * Lists the child rights under one parent right that a user holds through any of their roles,
 * ordered by zorder. It builds a Hibernate criteria query and runs it through the common DAO.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.sys.SysRight;
import cn.com.midelia.wyt.model.user.dao.ISysRightDao;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class SysRightDao extends BaseDao<SysRight, Integer> implements ISysRightDao {

	@Override
	public List<SysRight> getRightItems(Integer uid, Integer right) {
		// The aliases join right to roles to users, so a right is kept only when one of its roles
		// includes uid. right must be non-null because intValue is called on it.
		DetachedCriteria c = DetachedCriteria.forClass(SysRight.class, "right").add(Restrictions.eq("right.parentId", new Integer(right.intValue()))).addOrder(Order.asc("right.zorder")).createAlias(
				"right.roles", "roles").createAlias("roles.users", "users").add(Restrictions.eq("users.id", uid));
		return (List) this.getCommonDao().listResult(c);
	}

	@Override
	protected Class<SysRight> getEntityClass() {
		return SysRight.class;
	}

}
