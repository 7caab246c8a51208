/*
 * Spring repository that gives the shared BaseDao its entity type, so every inherited data
 * operation works on WytBaseIndustry rows keyed by Integer ids.
 */
package cn.com.midelia.im.dao.dic.impl;

import cn.com.midelia.commons.dao.hibernate.BaseDao;
import cn.com.midelia.im.dao.dic.ICorpIndustryDao;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;

import org.springframework.stereotype.Repository;

@Repository
public class CorpIndustryDao extends BaseDao<WytBaseIndustry, Integer> implements ICorpIndustryDao {

    /**
     * BaseDao calls this to learn which mapped class its queries and saves target.
     */
    @Override
    protected Class<WytBaseIndustry> getEntityClass() {
        return WytBaseIndustry.class;
    }
}
