/*
 * Reads and writes branch info records keyed by Integer, with CRUD inherited from BaseDao. clean
 * removes a corp's records whose ids match that corp's branch ids. listPage pages through any HQL
 * query the caller builds.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsInfoDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsInfo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpBranchsInfoDao extends BaseDao<WytCorpBranchsInfo, Integer> implements
    IWytCorpBranchsInfoDao {

  @Override
  public void clean(Integer corp) {
    String hql =
        "delete from WytCorpBranchsInfo where id in (select id from WytCorpBranchs where corpId=?)";
    getCommonDao().executeUpdate(hql, corp);

  }

  @Override
  protected Class<WytCorpBranchsInfo> getEntityClass() {
    return WytCorpBranchsInfo.class;
  }

  @Override
  public void listPage(String hql, PageResult pageResult, List<Object> params) {
    // The HQL and its positional parameters come from the caller; params must match the
    // placeholders in the query in order.
    getCommonDao().listPage(hql, pageResult, params);
  }

}
