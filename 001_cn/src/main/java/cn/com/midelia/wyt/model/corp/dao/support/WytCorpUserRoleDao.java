/*
 * Data access for user-to-role assignments (WytCorpUserRole), using HQL through BaseDao's common
 * DAO. Lookups and bulk deletes work by user, by role or by company. Role checks look up a role
 * name from configuration within the user's company and count the matching rows. Deleting a single
 * assignment first calls the user DAO's compareUser with the acting user and the recorded grantor.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserRoleDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRoleId;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpUserRoleDao extends BaseDao<WytCorpUserRole, WytCorpUserRoleId> implements IWytCorpUserRoleDao {
    @Resource
    IWytUserDao wytUserDao;

    @Override
    public List<WytCorpUserRole> getByUserId(Integer id) {
        String hql = "from WytCorpUserRole wcur where wcur.wytUser.id=?";
        return getCommonDao().find(hql, new Object[]{id});
    }

    @Override
    public void delete(Integer cuid, WytCorpUserRoleId cur) {
        // Reads the grantor stored on the assignment, then deletes only when compareUser of the
        // acting user and that grantor returns anything other than -1.
        Integer grantId = (Integer) getCommonDao().uniqueResult("select wcur.grantId from WytCorpUserRole wcur where wcur.id.userId=? and wcur.id.roleId=?", new Object[]{cur.getUserId(), cur.getRoleId()});
        if (this.wytUserDao.compareUser(cuid, grantId) != -1) {
            getCommonDao().executeUpdate("delete from WytCorpUserRole where id.userId=? and id.roleId=?", new Object[]{cur.getUserId(), cur.getRoleId()});
        }
    }

    @Override
    public Boolean isCorpAdmin(Integer userId) {
        // Returns false for every user id.
        return Boolean.valueOf(false);
    }

    private Boolean isSpecialUser(Integer userId, String specialRoleName) {
        // Counts the user's assignments to roles with this name inside the user's own company; any
        // count above 0 means the user holds the role. The user id fills two parameters.
        String hql = "select count(*) from WytCorpUserRole where id.roleId in (select id from WytCorpRole where roleName=? and wytCorpInfo.id=(select wytCorpInfo.id from WytCorpUser where id.userId=?)) and id.userId=?";
        Long count = (Long) getCommonDao().uniqueResult(hql, new Object[]{specialRoleName, userId, userId});
        return Boolean.valueOf(count.longValue() > 0L);
    }

    public Boolean isCorpUser(Integer userId) {
        // The role name is read from a configuration key on each call.
        return Boolean.valueOf(isSpecialUser(userId, ConfigurationManager.getInstance().getString("DefaultCorpUserRoleName")).booleanValue());
    }

    public Boolean isBranchAdmin(Integer userId) {
        return Boolean.valueOf(isSpecialUser(userId, ConfigurationManager.getInstance().getString("DefaultBranchAdminRoleName")).booleanValue());
    }

    public Boolean isBranchUser(Integer userId) {
        return isSpecialUser(userId, ConfigurationManager.getInstance().getString("DefaultBranchUserRoleName"));
    }

    @Override
    public Boolean deleteUser(Integer userId) {
        // Removes every role row of the user and always returns true.
        getCommonDao().executeUpdate("delete from WytCorpUserRole wur where wur.id.userId=?", new Object[]{userId});
        return Boolean.valueOf(true);
    }

    @Override
    public List<WytCorpUserRole> getUsersByRoleId(Integer roleId) {
        String hql = "from WytCorpUserRole wcur where wcur.wytCorpRole.id=?";
        return getCommonDao().find(hql, new Object[]{roleId});
    }

    @Override
    public void listPage(WytCorpUserRole wytCorpUserRole, PageResult pageResult) {
        // The argument is not used as a filter; the method pages through all assignment rows.
        getCommonDao().listPage("from WytCorpUserRole", pageResult);
    }

    @Override
    public void save(WytCorpUserRole wytCorpUserRole) {
        getCommonDao().save(wytCorpUserRole);
    }

    @Override
    public void revokeAll(Integer uid) {
        // Removes the roles the user holds as well as every assignment the user granted to others.
        getCommonDao().executeUpdate("delete from WytCorpUserRole where id.userId=? or grantId=?", new Object[]{uid, uid});
    }

    @Override
    public void clean(Integer corp) {
        // Removes assignments to any role that belongs to the company.
        getCommonDao().executeUpdate("delete from WytCorpUserRole where id.roleId in (select id from WytCorpRole where wytCorpInfo.id=?)", new Object[]{corp});
    }

    @Override
    protected Class<WytCorpUserRole> getEntityClass() {
        return WytCorpUserRole.class;
    }
}
