/*
 * Stores and queries branch permissions granted directly to users. Each row is keyed by branch,
 * corp and user and records the user who granted it. Reads filter by user, by branch or by the
 * full key. The operator variant of getByBranchId flags each row by comparing the operator with
 * its grantor. modify and delete read the branch's left/right values from the branch DAO: with
 * applyChild on a branch that has children they replace or remove the user's rows across the whole
 * subtree, and otherwise they act on the single row through BaseDao.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchAuthorityByUserDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserAuthorityByUserDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytCorpBranchAuthorityByUserDao extends BaseDao<WytCorpBranchAuthorityByUser, WytCorpBranchAuthorityByUserId>
    implements IWytCorpBranchAuthorityByUserDao {
  /**
   * Used only by getByBranchId(opId, branchId), to compare the operator with each row's grantor.
   */
  @Resource
  IWytUserDao wytUserDao;

  @Resource
  IWytCorpUserAuthorityByUserDao wytCorpUserAuthorityByUserDao;

  /**
   * Supplies the left/right values that modify and delete use to decide whether a subtree is
   * involved.
   */
  @Resource
  IWytCorpBranchsDao wytCorpBranchsDao;

  @Override
  public List<WytCorpBranchAuthorityByUser> get(WytUser currentUser) {
    // Returns only the rows held directly by the user, matched on the key's user id; grants
    // through roles are in a separate table.
    return getCommonDao().find("from WytCorpBranchAuthorityByUser where id.userId=?", currentUser.getId());
  }

  @Override
  public List<WytCorpBranchAuthorityByUser> getByBranchId(Integer opId, Integer branchId) {
    List<WytCorpBranchAuthorityByUser> busers =
        getCommonDao().find("from WytCorpBranchAuthorityByUser wcbabu where wcbabu.id.branchId=?", branchId);
    for (int i = 0; i < busers.size(); i++) {
      WytCorpBranchAuthorityByUser buser = busers.get(i);
      // Unlike the role table, the flag is set on each row itself. A compareUser result of -1
      // gives corpLevel true, and any other value gives false.
      int res = wytUserDao.compareUser(opId, buser.getGrantUser().getId());
      if (res != -1) {// 能够进行删除
        buser.setCorpLevel(false);
      } else {
        buser.setCorpLevel(true);
      }
    }
    return busers;
  }

  @Override
  public List<WytCorpBranchAuthorityByUser> getByBranchId(Integer branchId) {
    return getCommonDao().find("from WytCorpBranchAuthorityByUser wcbabu where wcbabu.id.branchId=?", branchId);
  }

  @Override
  public List<WytCorpBranchAuthorityByUser> getByUserId(Integer userId) {
    return getCommonDao().find("from WytCorpBranchAuthorityByUser wcbabu where wcbabu.id.userId=?", userId);
  }

  @Override
  public void delete(Class<WytCorpBranchAuthorityByUser> t, WytCorpBranchAuthorityByUserId id,
      Boolean applyChild) {
    Integer branchId = id.getBranchId();
    // 得到节点的左右值
    LRValue lr = wytCorpBranchsDao.getLRValue(branchId, null);
    // For example, lft=4, rgt=5 is a leaf and falls through to the single-row delete. lft=2, rgt=7
    // with applyChild set runs the bulk delete over the subtree. A null applyChild throws
    // NullPointerException on unboxing.
    if (applyChild && (lr.getRgt() - lr.getLft()) > 1) {// 并且有子节点，则需要级联删除子节点的权限
      // 删除子节点的权限
      String hql =
          "delete from WytCorpBranchAuthorityByUser where id.branchId in " + " (select id from WytCorpBranchs where corpId = ? and (lft between ? and ?)) and id.userId=?";
      // The range includes the starting branch, so this user's rows are removed from every branch
      // of the corp whose lft lies from lft to rgt.
      getCommonDao().executeUpdate(hql, id.getCorpId(), lr.getLft(), lr.getRgt(), id.getUserId());
    } else {
      super.delete(id);
    }

  }

  @Override
  public void modify(WytCorpBranchAuthorityByUser t) {
    // 得到授权人id
    Integer grantId =
        (Integer) getCommonDao().uniqueResult(
            "select buser.grantUser.id from WytCorpBranchAuthorityByUser buser where buser.id.userId=? and buser.id.branchId=?",
            t.getId().getUserId(), t.getId().getBranchId());
    // The grantor is read back from the stored row for this user and branch, so the caller's grant
    // user id is replaced and rebuilt rows keep the original grantor.
    t.getGrantUser().setId(grantId);
    Integer branchId = t.getId().getBranchId();
    // 得到节点的左右值
    LRValue lr = wytCorpBranchsDao.getLRValue(branchId, null);
    // A right value more than 1 above the left means the branch has nested branches, so only then
    // is the subtree rebuilt.
    if (t.isApplyChild() && (lr.getRgt() - lr.getLft()) > 1) {
      // 子节点Id
      List<Integer> branchs =
          getCommonDao().find(
              "select id from WytCorpBranchs where corpId=? and (lft between ? and ?)",
              t.getId().getCorpId(), lr.getLft(), lr.getRgt());
      // The id list covers the starting branch and every branch inside its range. It is joined
      // with commas, so [3, 8, 9] becomes 3,8,9, and placed in the bulk delete along with the user
      // id.
      String ids = StringUtils.join(branchs, ",");
      // 先删除所有子节点的权限
      getCommonDao().executeUpdate(
          "delete from WytCorpBranchAuthorityByUser wcbabu where wcbabu.id.branchId in ("
              + ids + ") and wcbabu.id.userId=" + t.getId().getUserId());
      // 与给当前的子节点添加权限
      int count = 1;
      // Each branch in the range, the starting branch included, gets a new row with t's permission
      // flags and the original grantor.
      for (Integer b : branchs) {
        WytCorpBranchAuthorityByUser wcbabu =
            new WytCorpBranchAuthorityByUser(b, t.getId().getCorpId(), t.getId().getUserId(),
                t.isCanTalk(), t.isCanChange(), t.isCanView(), t.isCanAuth(), true,
                t.isApplyChild(), t.getGrantUser().getId());
        getCommonDao().save(wcbabu);
        // count starts at 1, so flushes come after the 5th, 10th, 15th save; a subtree with fewer
        // than 5 branches gets no flush here.
        if (count % 5 == 0) {
          getCommonDao().flushAll();
        }
        count++;
      }
    } else {
      // Without applyChild, or for a leaf, only the row with t's own key is updated.
      super.update(t);
    }

  }

  @Override
  protected Class<WytCorpBranchAuthorityByUser> getEntityClass() {
    return WytCorpBranchAuthorityByUser.class;
  }

  @Override
  public void listPage(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser, PageResult pageResult) {
    // The HQL has no where clause, so every row of the table is paged into pageResult.
    getCommonDao().listPage("from WytCorpBranchAuthorityByUser", pageResult);
  }

  @Override
  public void save(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser) {
    getCommonDao().save(wytCorpBranchAuthorityByUser);
  }

  @Override
  public WytCorpBranchAuthorityByUser isCanView(Integer branchId, Integer uid) {
    // Matches on branch and user only, without the corp id, and returns the whole row so the
    // caller can read any of its flags.
    return (WytCorpBranchAuthorityByUser) getCommonDao().uniqueResult(
        "from WytCorpBranchAuthorityByUser where id.branchId=? and id.userId=?",
        branchId, uid);
  }

  /**
   * Removes rows the user holds and rows the user granted to others, in one statement.
   */
  @Override
  public void revokeAll(Integer uid) {
    // 删除该用户被授权以及授出的权限
    getCommonDao().executeUpdate(
        "delete from WytCorpBranchAuthorityByUser where id.userId=? or grantUser.id=?", uid, uid);
  }

  @Override
  public void clean(Integer corp) {
    String hql =
        "delete from WytCorpBranchAuthorityByUser where id.corpId=?";
    // A bulk delete of every direct user grant in the corp.
    getCommonDao().executeUpdate(hql, corp);
  }

  @Override
  public WytCorpBranchAuthorityByUser getByCondition(Integer corpId, Integer branchId,
      Integer uId) {
    // Matches all three key parts, so at most one row can be found.
    return (WytCorpBranchAuthorityByUser) getCommonDao().uniqueResult(
        "from WytCorpBranchAuthorityByUser where id.corpId=? and id.branchId=? and id.userId=?",
        corpId, branchId, uId);
  }



}
