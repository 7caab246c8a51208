/*
 * Stores and queries branch permissions granted to corporate roles. Each row is keyed by corp,
 * branch and role and records the user who granted it. Reads filter by branch, by role or by the
 * roles the current user holds. The operator variant of getByBranchId also flags each row's role
 * by comparing the operator with the grantor. modify and delete read the branch's left/right
 * values from the branch DAO: with applyChild on a branch that has children they rebuild or remove
 * rows across the subtree, and otherwise they act on the single row through BaseDao.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchAuthorityByRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserAuthorityByRoleDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRoleId;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpBranchAuthorityByRoleDao extends BaseDao<WytCorpBranchAuthorityByRole, WytCorpBranchAuthorityByRoleId>
    implements IWytCorpBranchAuthorityByRoleDao {
  /**
   * Used only by getByBranchId(opId, branchId), to compare the operator with each row's grantor.
   */
  @Resource
  IWytUserDao wytUseDao;

  /**
   * Supplies the left/right values and child branch ids that modify and delete use to reach a
   * subtree.
   */
  @Resource
  IWytCorpBranchsDao wytCorpBranchsDao;

  @Resource
  IWytCorpUserAuthorityByRoleDao wytCorpUserAuthorityByRoleDao;

  @Override
  public List<WytCorpBranchAuthorityByRole> get(WytUser currentUser) {
    // The subquery collects every role the user holds in WytCorpUserRole, so the result is every
    // branch row of any of those roles; a user with no roles gets no rows.
    return getCommonDao().find(
            "from WytCorpBranchAuthorityByRole where id.roleId in "
                + "(select id.roleId from WytCorpUserRole where id.userId=?)",
            currentUser.getId());
  }

  @Override
  public List<WytCorpBranchAuthorityByRole> getByBranchId(Integer opId, Integer branchId) {
    // The fetch join loads each row's role with it, because the loop below writes the corpLevel
    // flag onto that role object.
    List<WytCorpBranchAuthorityByRole> broles =
        getCommonDao().find(
            "from WytCorpBranchAuthorityByRole wbabr left join fetch wbabr.wytCorpRole where wbabr.id.branchId=?",
            branchId);
    for (int i = 0; i < broles.size(); i++) {
      WytCorpBranchAuthorityByRole brole = broles.get(i);
      // compareUser decides the flag: a result of -1 sets corpLevel to true, and any other result,
      // such as 0 or 1, sets it to false.
      int res = wytUseDao.compareUser(opId, brole.getGrantUser().getId());
      if (res != -1) {
        brole.getWytCorpRole().setCorpLevel(false);
      } else {
        brole.getWytCorpRole().setCorpLevel(true);
      }
    }
    return broles;
  }

  @Override
  public void modify(WytCorpBranchAuthorityByRole t) {
    // 得到授权人id
    Integer grantId =
        (Integer) getCommonDao()
            .uniqueResult(
                "select brole.grantUser.id from WytCorpBranchAuthorityByRole "
                    + "brole where brole.id.branchId=? and brole.id.roleId=?",
                t.getId().getBranchId(), t.getId().getRoleId());
    // The grantor is read back from the stored row and written onto t, so the id the caller sent
    // is replaced and every saved or updated row keeps the original grantor.
    t.getGrantUser().setId(grantId);
    // A right value more than 1 above the left means other branches nest inside. For example,
    // lft=4, rgt=5 is a leaf and takes the single-row update, while lft=2, rgt=7 with applyChild
    // set takes the subtree path.
    Integer branchId = t.getId().getBranchId();
    // 得到节点的左右值
    LRValue lr = wytCorpBranchsDao.getLRValue(branchId, null);
    // 子节点分配角色
    if (t.isApplyChild() && lr.getRgt() - lr.getLft() > 1) {
      // 先删除原有的权限
      this.delete(WytCorpBranchAuthorityByRole.class, t.getId(), true);
      // 子节点Id
      List<Integer> branchs = wytCorpBranchsDao.getChildBranchs(branchId, lr, t.getId().getCorpId());
      // 添加权限
      int count = 0;
      // The delete just above removed this role's rows for branches with lft inside the subtree
      // range, so each branch here gets a new row built from t's flags and the original grantor.
      for (Integer b : branchs) {
        WytCorpBranchAuthorityByRole wcbabr =
            new WytCorpBranchAuthorityByRole(t.getId().getCorpId(), b, t.getId().getRoleId(),
                t.isCanTalk(), t.isCanChange(), t.isCanView(), t.isCanAuth(), true,
                t.isApplyChild(), t.getGrantUser().getId());
        getCommonDao().save(wcbabr);
        // count starts at 0, so the session is flushed after the 1st, 6th, 11th save and so on,
        // which keeps pending inserts few across a large subtree.
        if (count % 5 == 0) {
          getCommonDao().flushAll();
        }
        count++;
      }
    } else {// 原子节点更新权限
      // Without applyChild, or for a leaf, only the row with t's own key is updated.
      super.update(t);
    }

  }

  @Override
  public void delete(Class<WytCorpBranchAuthorityByRole> t, WytCorpBranchAuthorityByRoleId id, Boolean applyChild) {
    Integer branchId = id.getBranchId();
    // 得到节点的左右值
    LRValue lr = wytCorpBranchsDao.getLRValue(branchId, null);
    // applyChild is unboxed here, so a null value throws NullPointerException.
    if (applyChild && (lr.getRgt() - lr.getLft()) > 1) {
      // 删除子节点的权限
      String hql =
          "delete from WytCorpBranchAuthorityByRole where id.branchId in"
              + " (select id from WytCorpBranchs where corpId=? and (lft between ? and ?)) and id.roleId=?";
      // The range lft between lft and rgt includes the branch itself. For example, lft=2, rgt=7
      // removes this role's rows on every branch of the corp with lft from 2 to 7, in one bulk
      // statement.
      getCommonDao().executeUpdate(hql, id.getCorpId(), lr.getLft(), lr.getRgt(), id.getRoleId());
    } else {
      // A leaf, or a call without applyChild, removes only the row with this exact key.
      super.delete(id);
    }
  }

  @Override
  public List<WytCorpBranchAuthorityByRole> getByBranchId(Integer branchId) {
    // A plain fetch, with no role join and no corpLevel flags set.
    return getCommonDao().find(
            "from WytCorpBranchAuthorityByRole item where item.id.branchId=?", branchId);
  }

  @Override
  public Boolean isRoleGrantForBranchs(Integer branchId, Integer roleId) {
    Long count =
        (Long) getCommonDao().uniqueResult(
            "select count(*) from WytCorpBranchAuthorityByRole where id.branchId=? and id.roleId=?",
            branchId, roleId);
    // count(*) comes back as a Long. Any row for the branch and role pair answers true, whatever
    // its permission flags.
    return count > 0;
  }

  @Override
  protected Class<WytCorpBranchAuthorityByRole> getEntityClass() {
    return WytCorpBranchAuthorityByRole.class;
  }

  @Override
  public void listPage(WytCorpBranchAuthorityByRole wytCorpBranchAuthorityByRole, PageResult pageResult) {
    // The HQL has no where clause, so every row of the table is paged into pageResult.
    getCommonDao().listPage("from WytCorpBranchAuthorityByRole", pageResult);
  }

  @Override
  public void save(WytCorpBranchAuthorityByRole brole) {
    getCommonDao().save(brole);
   }

  @Override
  public WytCorpBranchAuthorityByRole isCanView(Integer branchId, Integer roleId) {
    // Matches on branch and role only, not corp. It returns the whole row, so the caller can read
    // any of its permission flags.
    return (WytCorpBranchAuthorityByRole) getCommonDao().uniqueResult(
        "from WytCorpBranchAuthorityByRole where id.branchId=? and id.roleId=?",
        branchId, roleId);
  }

  @Override
  public void revokeAll(Integer uid) {
    // 删除授予该用户下的权限
    String hql =
        "delete from WytCorpBranchAuthorityByRole where grantUser.id=?";
    // Only rows this user granted are removed; rows the user holds through roles stay.
    getCommonDao().executeUpdate(hql, uid);
  }

  @Override
  public void clean(Integer corp) {
    String hql =
        "delete from WytCorpBranchAuthorityByRole where id.corpId=?";
    // A bulk delete of every row of the corp, across all branches and roles.
    getCommonDao().executeUpdate(hql, corp);
    
  }



}
