/*
 * Declares lookups of one data-version row, either by its oname property or by id.
 */
package cn.com.midelia.wyt.model.config.dao;

import cn.com.midelia.wyt.model.po.std.WytDataVersion;

public interface IWytDataVersionDao {
	WytDataVersion getDataVersion(String oname);

	WytDataVersion getDataVersion(Integer id);
}
