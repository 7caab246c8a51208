/*
 * HQL data access for login logo records, built on BaseDao and its common DAO. Deletes join the
 * given ids into an HQL in clause. Reads return either every record or only those whose overTime
 * is on or after today's date.
 */
package cn.com.midelia.wyt.model.adver.dao.support;

import cn.com.midelia.util.DateFormatUtil;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverLoginLogoDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverLoginLogo;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysAdverLoginLogoDao extends BaseDao<WytSysAdverLoginLogo, Integer> implements
		IWytSysAdverLoginLogoDao {

	@Override
	protected Class<WytSysAdverLoginLogo> getEntityClass() {
		return WytSysAdverLoginLogo.class;
	}

	@Override
	public void delLoginLogo(Integer[] ids) {
		// Joins the ids with commas. {3,5,7} gives "3,5,7", {4} gives "4", and an empty array
		// leaves the list empty.
		String idList = "";
		if (ids.length != 1) {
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
		} else {
			idList = idList + ids[0];
		}
		String hql = "delete from WytSysAdverLoginLogo wla where wla.id in ("+idList+")";
		getCommonDao().executeUpdate(hql);
	}

	@Override
	public List<WytSysAdverLoginLogo> getAll() {
		return getCommonDao().find("from WytSysAdverLoginLogo");
	}

	@Override
	public List<WytSysAdverLoginLogo> getByTime() {
		// Today's date, turned into a Timestamp through a yyyy-MM-dd formatter, is the cut-off
		// compared with overTime.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		final Timestamp nowDate = DateFormatUtil.convertToTimestamp(new Date(), sdf);
		String hql = "from WytSysAdverLoginLogo wa where wa.overTime>=?";
		return getCommonDao().find(hql, new Object[] { nowDate });
	}
}
