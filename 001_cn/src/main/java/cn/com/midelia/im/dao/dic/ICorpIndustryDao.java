/*
 * Hibernate-style data-access contract for WytBaseIndustry rows keyed by Integer ids.
 */
package cn.com.midelia.im.dao.dic;

import cn.com.midelia.commons.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;

public interface ICorpIndustryDao extends IBaseDao<WytBaseIndustry, Integer> {
}
