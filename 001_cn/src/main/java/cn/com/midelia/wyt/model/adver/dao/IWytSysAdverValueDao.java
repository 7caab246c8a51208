/*
 * Declares reads of advertisement values by click record or by configuration. It also declares
 * deletes for one click, or for a comma-separated list of click ids.
 */
package cn.com.midelia.wyt.model.adver.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;

import java.util.List;

public interface IWytSysAdverValueDao extends IBaseDao<WytSysAdverValue, Integer> {
	public List<WytSysAdverValue> getValues(Integer cid);

	public void del(Integer cid, Integer tplId);

	public void delAdvalue(String param);

	public List<WytSysAdverValue> getValuesByConfiguration(String configuration);

	public List<WytSysAdverValue> getValueByCID(Integer ID);

}
