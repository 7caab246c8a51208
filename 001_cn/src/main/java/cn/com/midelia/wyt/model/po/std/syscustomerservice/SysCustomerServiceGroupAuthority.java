/*
 * Join record granting a role level to a customer-service group, keyed by the pair of group id and
 * level id. The two-argument constructor builds the key and copies the same ids into placeholder
 * group and level objects, so key and associations agree without loading either entity.
 */
package cn.com.midelia.wyt.model.po.std.syscustomerservice;

import cn.com.midelia.wyt.model.po.std.WytRoleLevel;

import java.io.Serializable;

public class SysCustomerServiceGroupAuthority implements Serializable {
    private static final long serialVersionUID = -5756770343970980406L;
    private SysCustomerServiceGroupAuthorityId id;
    /**
     * These are created at declaration so the two-argument constructor can set ids on them
     * directly; they are null only if a setter passes null.
     */
    private SysCustomerServiceGroup group = new SysCustomerServiceGroup();
    private WytRoleLevel level = new WytRoleLevel();

    public SysCustomerServiceGroupAuthorityId getId() {
        return id;
    }

    public void setId(SysCustomerServiceGroupAuthorityId id) {
        this.id = id;
    }

    public SysCustomerServiceGroup getGroup() {
        return group;
    }

    public void setGroup(SysCustomerServiceGroup group) {
        this.group = group;
    }

    public WytRoleLevel getLevel() {
        return level;
    }

    public void setLevel(WytRoleLevel level) {
        this.level = level;
    }

    public SysCustomerServiceGroupAuthority(Integer groupId, Integer levelId) {
        // Ids pass through unchanged, null included, to both the key and the placeholders.
        this.id = new SysCustomerServiceGroupAuthorityId(groupId, levelId);
        this.group.setId(groupId);
        this.level.setId(levelId);
    }

    public SysCustomerServiceGroupAuthority() {
    }
}
