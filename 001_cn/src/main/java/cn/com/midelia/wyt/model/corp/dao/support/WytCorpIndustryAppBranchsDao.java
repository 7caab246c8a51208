/*
 * Gives CRUD on industry app branch rows, keyed by a composite id, entirely through BaseDao.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.wyt.model.corp.dao.IWytCorpIndustryAppBranchsDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppBranchsId;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpIndustryAppBranchsDao extends BaseDao<WytCorpIndustryAppBranchs, WytCorpIndustryAppBranchsId>
    implements IWytCorpIndustryAppBranchsDao {

  @Override
  protected Class<WytCorpIndustryAppBranchs> getEntityClass() {
    return WytCorpIndustryAppBranchs.class;
  }

}
