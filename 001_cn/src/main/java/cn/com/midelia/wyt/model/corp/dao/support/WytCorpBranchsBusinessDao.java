/*
 * Reads and writes branch business records keyed by Integer, with all CRUD inherited from BaseDao.
 * clean removes a corp's records by matching their ids against the ids of that corp's branches, so
 * each record shares its id with its branch.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsBusinessDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsBusiness;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpBranchsBusinessDao extends BaseDao<WytCorpBranchsBusiness, Integer> implements
    IWytCorpBranchsBusinessDao {

  @Override
  protected Class<WytCorpBranchsBusiness> getEntityClass() {
    return WytCorpBranchsBusiness.class;
  }

  @Override
  public void clean(Integer corp) {
    String hql =
        "delete from WytCorpBranchsBusiness where id in (select id from WytCorpBranchs where corpId=?)";
    getCommonDao().executeUpdate(hql, corp);
    
  }

}
