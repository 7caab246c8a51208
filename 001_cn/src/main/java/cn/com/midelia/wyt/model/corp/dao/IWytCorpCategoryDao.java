/*
 * Data access for corporate categories keyed by Integer, adding a listing of all categories and a
 * lookup of one by name.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpCategory;

import java.util.List;

public interface IWytCorpCategoryDao extends IBaseDao<WytCorpCategory, Integer> {

	List<WytCorpCategory> getAll();

	public WytCorpCategory getCorpCategoryByName(String name);
}
