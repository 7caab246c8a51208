/*
 * Declares data access for login logo records: delete by a list of ids, fetch every record, and
 * fetch the ones whose overTime has not passed.
 */
package cn.com.midelia.wyt.model.adver.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverLoginLogo;

import java.util.List;

public interface IWytSysAdverLoginLogoDao extends IBaseDao<WytSysAdverLoginLogo, Integer> {
	public void delLoginLogo(Integer[] ids);

	public List<WytSysAdverLoginLogo> getAll();

	public List<WytSysAdverLoginLogo> getByTime();
}
