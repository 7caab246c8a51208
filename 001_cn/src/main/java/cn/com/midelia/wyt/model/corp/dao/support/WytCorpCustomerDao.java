/*
 * Adds many users as customers of a corp. For each given user id it loads the user, builds a corp
 * customer row from the corp id and the user's id, and saves it. The session is flushed during the
 * batch.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.wyt.model.corp.dao.IWytCorpCustomerDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpCustomer;
import cn.com.midelia.wyt.model.po.std.WytCorpCustomerId;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/*
 * 企业客户
 */

@Repository
public class WytCorpCustomerDao extends BaseDao<WytCorpCustomer, WytCorpCustomerId> implements
    IWytCorpCustomerDao {

  @Resource
  IWytUserDao wytUserDao;

  @Resource
  IWytCorpInfoDao wytCorpInfoDao;

  @Override
  protected Class<WytCorpCustomer> getEntityClass() {
    return WytCorpCustomer.class;
  }

  @Override
  public void addCorpCustomer(Integer corpId, Integer[] acciunts) {
    WytCorpCustomer wcc = null;
    int i = 0;
    // A null array throws NullPointerException at the loop. Each id is resolved through the user
    // DAO, so the saved key uses the loaded user's id.
    for (Integer id : acciunts) {
      WytUser user = wytUserDao.findUniqueByProperty("id", id);
      int uid = user.getId();
      wcc = new WytCorpCustomer(corpId, uid);

      getCommonDao().save(wcc);
      // i starts at 0, so flushes come after the 1st, 31st, 61st save, and so on.
      if (i % 30 == 0) {
        getCommonDao().flushAll();
      }
      i++;
    }
  }

}
