/*
 * Join record granting a role level to a customer-service user, keyed by the pair of user id and
 * level id. The two-argument constructor fills the key and the placeholder user and level with the
 * same ids, so key and associations stay consistent.
 */
package cn.com.midelia.wyt.model.po.std.syscustomerservice;

import cn.com.midelia.wyt.model.po.std.WytRoleLevel;

import java.io.Serializable;

public class SysCustomerServiceUserAuthority implements Serializable {
    private static final long serialVersionUID = -6554063975959459774L;
    private SysCustomerServiceUserAuthorityId id;
    /**
     * These start as empty placeholders so the two-argument constructor can set ids on them
     * without a null check.
     */
    private SysCustomerServiceUser user = new SysCustomerServiceUser();
    private WytRoleLevel level = new WytRoleLevel();

    public SysCustomerServiceUserAuthorityId getId() {
        return id;
    }

    public void setId(SysCustomerServiceUserAuthorityId id) {
        this.id = id;
    }

    public SysCustomerServiceUser getUser() {
        return user;
    }

    public void setUser(SysCustomerServiceUser user) {
        this.user = user;
    }

    public WytRoleLevel getLevel() {
        return level;
    }

    public void setLevel(WytRoleLevel level) {
        this.level = level;
    }

    public SysCustomerServiceUserAuthority() {
    }

    public SysCustomerServiceUserAuthority(Integer userId, Integer levelId) {
        this.id = new SysCustomerServiceUserAuthorityId(userId, levelId);
        this.user.setId(userId);
        this.level.setId(levelId);
    }
}
