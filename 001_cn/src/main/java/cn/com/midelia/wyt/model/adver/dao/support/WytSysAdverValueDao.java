/*
 * HQL data access for advertisement values, each tied to one advertising click record. Values are
 * read by click id, or by the click's configuration limited to displayed clicks. They are deleted
 * either for one click, depending on its template, or for a comma-separated list of click ids.
 */
package cn.com.midelia.wyt.model.adver.dao.support;

import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverValueDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysAdverValueDao extends BaseDao<WytSysAdverValue, Integer> implements IWytSysAdverValueDao {

	public List<WytSysAdverValue> getValues(Integer cid) {
		String hql = "from WytSysAdverValue wav where wav.wytSysAdvertisingClick.id=" + cid;
		return getCommonDao().find(hql);
	}

	public void del(Integer cid, Integer tplId) {
		// The template test is on the click itself, which all of its values share, so either every
		// value of cid is deleted or none is. For click 5 with template 2, tplId 3 deletes all its
		// values and tplId 2 keeps them.
		String hql = "delete from WytSysAdverValue wav where wav.wytSysAdvertisingClick.id=" + cid
				+ " and wav.wytSysAdvertisingClick.tpl.id <>" + tplId;
		getCommonDao().executeUpdate(hql);
	}

	public void delAdvalue(String param) {
		String hql = "delete from WytSysAdverValue wav where wav.wytSysAdvertisingClick.id in (" + toIdList(param) + ")";
		getCommonDao().executeUpdate(hql);
	}

	/**
	 * Parses the ids the same way as the role DAO. A null param, or an empty piece, makes parseInt
	 * throw.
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

	@Override
	protected Class<WytSysAdverValue> getEntityClass() {
		return WytSysAdverValue.class;
	}

	public List<WytSysAdverValue> getValuesByConfiguration(String configuration) {
		String hql = "from WytSysAdverValue wav where wav.wytSysAdvertisingClick.wytSysConfigurationUrl.configuration=? and wav.wytSysAdvertisingClick.isDisplay=1";
		Object[] params = { configuration };
		return getCommonDao().find(hql, params);
	}

	public List<WytSysAdverValue> getValueByCID(Integer ID) {
		String hql = "from WytSysAdverValue wav where wav.wytSysAdvertisingClick.id=?";
		Object[] params = { ID };
		return getCommonDao().find(hql, params);
	}
}
