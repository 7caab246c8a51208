/*
 * System user that adds one role to the shared User base. The role starts as an empty SysRole, and
 * only the constructor taking a role replaces it, so the other constructors leave a non-null
 * placeholder role.
 */
package cn.com.midelia.wyt.model.po.sys;

import cn.com.midelia.wyt.model.po.base.User;

public class SysUser extends User {
    private static final long serialVersionUID = -3059794477611989190L;
    private SysRole role = new SysRole();

    public SysRole getRole() {
        return role;
    }

    public void setRole(SysRole role) {
        this.role = role;
    }

    public SysUser() {
    }

    public SysUser(SysRole role, String loginName, String password) {
        super(loginName, password);
        this.role = role;
    }

    public SysUser(Integer id, String loginName, String password) {
        super(id, loginName, password);
    }

    public SysUser(String loginName, String password) {
        super(loginName, password);
    }


}
