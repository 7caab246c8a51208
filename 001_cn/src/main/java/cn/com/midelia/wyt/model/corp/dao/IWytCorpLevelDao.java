/*
 * Data access for corporate levels keyed by Integer, with a duplicate check, a listing of all
 * levels or of those in one category, and a lookup by category and name.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;

import java.util.List;

public interface IWytCorpLevelDao extends IBaseDao<WytCorpLevel, Integer> {

	Boolean isCorpLevelExists(WytCorpLevel corpLevel);

	List<WytCorpLevel> getAllCorpLevel();

	WytCorpLevel getCorpLevelByName(Integer categoryId, String name);

	List<WytCorpLevel> getCorpLevelByCateId(Integer categoryId);
}
