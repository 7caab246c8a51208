/*
 * HQL data access for the links between advertisements and roles at a given role level. Lookups
 * combine role id, role level and the advertisement's configuration. The two
 * role-and-configuration queries also require the advertisement to be static, displayed and
 * role-restricted, with today between its startTime and overTime. getByRoleAndLeavel skips the
 * date and static checks. Deletes build an in clause, either from an Integer array of link ids or
 * from a comma-separated string of advertisement ids.
 */
package cn.com.midelia.wyt.model.adver.dao.support;

import cn.com.midelia.util.DateFormatUtil;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverRoleDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverRole;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysAdverRoleDao extends BaseDao<WytSysAdverRole, Integer> implements IWytSysAdverRoleDao {

	@Override
	protected Class<WytSysAdverRole> getEntityClass() {
		return WytSysAdverRole.class;
	}

	public WytSysAdverRole getRoleAdverByRole(Integer adverId, Integer roleId, Integer roleLeavel) {
		Object object;
		String hql = "from WytSysAdverRole wra where wra.role.id=? and wra.roleLeavel=? and wra.wytSysAdvertisingClick.id=?";

		// The values follow the placeholder order in the HQL (role id, level, then advertisement
		// id), not the order of the arguments.
		Object[] params = { roleId, roleLeavel, adverId };
		object = getCommonDao().uniqueResult(hql, params);
		// Returns null when no link matches.
		return object != null ? (WytSysAdverRole) object : null;
	}

	public void delRoleAdver(Integer[] ids) {
		// Builds the list the same way as the login logo DAO: {3,5,7} gives "3,5,7".
		String idList = "";
		if(ids.length != 1){
			for (int i = 0; i < ids.length; i++) {
				if (ids.length == 1) {
					idList = String.valueOf(ids[i]);
				}
				if (i < ids.length - 1) {
					idList = idList + ids[i] + ",";
				}
				if (i == ids.length - 1) {
					idList = idList + ids[i];
				}
			}
		}else{
			idList = idList + ids[0];
		}

		String hql = "delete from WytSysAdverRole wla where wla.id in ("+idList+")";
		getCommonDao().executeUpdate(hql);
	}

	public List<WytSysAdverRole> getByConfiguration(String configuration) {
		String hql = "from WytSysAdverRole wa where wa.wytSysAdvertisingClick.wytSysConfigurationUrl.configuration=?";
		Object[] params = { configuration };
		return getCommonDao().find(hql, params);
	}

	public void delRoleAdverByCid(String param) {
		// param holds advertisement ids, not link ids, so every link of those advertisements is
		// deleted.
		String hql = "delete from WytSysAdverRole wla where wla.wytSysAdvertisingClick.id in (" + toIdList(param) + ")";
		getCommonDao().executeUpdate(hql);
	}

	/**
	 * Parses each comma-separated piece as an int, so only integers reach the in clause: " 4, 9"
	 * gives "4,9". A null param becomes "null", and an empty piece such as the one in "1,,2" makes
	 * parseInt throw NumberFormatException.
	 */
	private static String toIdList(String param) {
		StringBuilder idList = new StringBuilder();
		for (String id : String.valueOf(param).split(",")) {
			if (idList.length() > 0) {
				idList.append(",");
			}
			idList.append(Integer.parseInt(id.trim()));
		}
		return idList.toString();
	}

	public List<WytSysAdverRole> getRoleAdverByRoleAndConfiguration(String configuration, Integer roleId,
			Integer roleLeavel) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// nowDate is bound twice, once as the lower bound for overTime and once as the upper bound
		// for startTime.
		final Timestamp nowDate = DateFormatUtil.convertToTimestamp(new Date(), sdf);
		String hql = "from WytSysAdverRole wra where wra.role.id=? and wra.roleLeavel=? and wra.wytSysAdvertisingClick.wytSysConfigurationUrl.configuration=? and wra.wytSysAdvertisingClick.isStatic=1 and wra.wytSysAdvertisingClick.overTime>=? and wra.wytSysAdvertisingClick.startTime<=? and wra.wytSysAdvertisingClick.hasRole=1 and wra.wytSysAdvertisingClick.isDisplay=1";

		Object[] params = { roleId, roleLeavel, configuration, nowDate, nowDate };
		return getCommonDao().find(hql, params);
	}

	public Integer getRoleAdverByRoleAndConfigurationCount(String configuration, Integer roleId, Integer roleLeavel) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		final Timestamp nowDate = DateFormatUtil.convertToTimestamp(new Date(), sdf);
		String hql = "select count(id) from WytSysAdverRole wra where wra.role.id=? and wra.roleLeavel=? and wra.wytSysAdvertisingClick.wytSysConfigurationUrl.configuration=? and wra.wytSysAdvertisingClick.isStatic=1 and wra.wytSysAdvertisingClick.overTime>=? and wra.wytSysAdvertisingClick.startTime<=? and wra.wytSysAdvertisingClick.hasRole=1 and wra.wytSysAdvertisingClick.isDisplay=1";

		Object[] params = { roleId, roleLeavel, configuration, nowDate, nowDate };
		// The count comes back as an Object and becomes an Integer through its string form. A null
		// result would make parseInt throw.
		return Integer.parseInt(getCommonDao().uniqueResult(hql, params)+"");
	}

	public Long getCountByAdverId(Integer adverid) {
		String hql = "select count(id) from WytSysAdverRole wr where wr.wytSysAdvertisingClick.id=" + adverid;
		return (Long)getCommonDao().uniqueResult(hql);
	}

	public List<WytSysAdverRole> getByRoleAndLeavel(String config, Integer roleId, Integer leavelId) {
		String hql = "from WytSysAdverRole wr where wr.role.id=? and wr.roleLeavel=? and wr.wytSysAdvertisingClick.wytSysConfigurationUrl.configuration=? and wr.wytSysAdvertisingClick.hasRole=1 and wr.wytSysAdvertisingClick.isDisplay=1";
		return getCommonDao().find(hql, new Object[]{roleId,leavelId,config});
	}
}
