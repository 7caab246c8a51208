/*
 * Manages back-office roles and the set of rights linked to each. Creation inserts the role and
 * then attaches rights loaded by id. change copies the editable fields onto the stored role and
 * replaces its whole right set. The name and rank checks accept a match only when it is the role
 * being edited, so callers can keep each name and each rank to one role.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.sys.SysRight;
import cn.com.midelia.wyt.model.po.sys.SysRole;
import cn.com.midelia.wyt.model.user.biz.ISysRoleMngBiz;
import cn.com.midelia.wyt.model.user.dao.ISysRightDao;
import cn.com.midelia.wyt.model.user.dao.ISysRoleDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户模块后台角色业务
 *
 */
@Transactional
@Service
public class SysRoleMngBiz implements ISysRoleMngBiz {

    @Resource
    private ISysRoleDao     sysRoleDao;
    @Resource
    private ISysRightDao    sysRightDao;

    /**
     * Pages over back-office roles into pageResult, using a new, unfilled SysRole as the query
     * example.
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void getAllSysRoles(PageResult pageResult) {
        sysRoleDao.listPage(new SysRole(), pageResult);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void delSysRole(String[] roleIds) {
        // A non-numeric id throws NumberFormatException, which rolls back the deletes already made
        // in this call.
        for (String roleId : roleIds) {
            sysRoleDao.delete(Integer.valueOf(roleId));
        }
    }

    /**
     * Returns true when no role has the name or the holder is roleId. valiRoleRank below applies
     * the same rule to rank.
     */
    @Override
    public boolean valiRoleName(String roleName, int roleId) {
        SysRole role = sysRoleDao.getSysRoleByName(roleName);
        if (role == null) {
            return true;
        } else {
            if (role.getId() == roleId) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean valiRoleRank(int rank, int roleId) {
        SysRole role = sysRoleDao.getSysRoleByRank(rank);
        if (role == null) {
            return true;
        } else {
            if (role.getId() == roleId) {
                return true;
            }
            return false;
        }
    }

    /**
     * The role is inserted first and updated only when rights are given. arr must hold at least
     * one element, and a single empty string means no rights. Each id is loaded with selectPk and
     * added to getRights(), which must be non-null after the insert.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void addSysRole(SysRole sysRole, String[] arr) {
        sysRoleDao.insert(sysRole);
        if (!"".equals(arr[0])) {
            for (String id : arr) {
                sysRole.getRights().add(sysRightDao.selectPk(Integer.valueOf(id)));
            }
            sysRoleDao.update(sysRole);
        }

    }

    /**
     * Only name, rank, description and enable flag are copied from the passed role; its other
     * fields are ignored. The right set is cleared before it is refilled, so stored rights {1,2}
     * with arr ["2","3"] end as {2,3}, and [""] removes all rights.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void change(SysRole sysRole, String[] arr) {
        SysRole tempRole = sysRoleDao.selectPk(sysRole.getId());
        tempRole.setName(sysRole.getName());
        tempRole.setRank(sysRole.getRank());
        tempRole.setDescn(sysRole.getDescn());
        tempRole.setEnable(sysRole.isEnable());
        tempRole.getRights().clear();
        if (!"".equals(arr[0])) {
            for (String id : arr) {
                tempRole.getRights().add(sysRightDao.selectPk(Integer.valueOf(id)));
            }
        }
        sysRoleDao.update(tempRole);
    }

    /**
     * Returns the stored role's own rights collection; roleId must name an existing role.
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public List<SysRight> getRightByRoleId(int roleId) {
        SysRole role = sysRoleDao.selectPk(roleId);
        return role.getRights();
    }

}
