/*
 * Holds one user's card details inside one group, keyed by a composite of user id and group id.
 * The key, group and user objects are created up front, and the two-id constructor writes the same
 * ids into all three so the key and the associations agree. The group and user getters re-create
 * their object if a setter cleared it, so reading them never yields null; the key getter has no
 * such guard.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytGroupsUserCardInfo entity.
 */

public class WytGroupsUserCardInfo implements Serializable {

	private static final long serialVersionUID = -2899114652241974932L;

	/**
	 * Starts as an empty key; the no-argument constructor leaves it that way until setId is
	 * called.
	 */
	private WytGroupsUserId id = new WytGroupsUserId();
    private WytGroups wytGroups = new WytGroups();
    private WytUser wytUser = new WytUser();
    private String displayName;//名片昵称
    /**
     * Defaults to 1, which the inline note maps to male; 0 is female.
     */
    private Integer sex = 1;//性别，1男，0女
    private String phone;//联系电话
    private String email;//邮箱
    private String remark;//备注
    private Integer dataVersion = 0;//版本号
    
    /**
     * Primitive, so it is never null and starts as true.
     */
    private boolean allowAdminChange = true;//是否允许管理员编辑

    // Constructors

    /** default constructor */
    public WytGroupsUserCardInfo() {
    }
    
    /** 按用户编号和群组编号构建 */
    public WytGroupsUserCardInfo (Integer userId,Integer groupId) {
    	// Key and associations receive the same two ids; the argument order is user then group,
    	// matching the key constructor call.
    	this.id = new WytGroupsUserId(userId, groupId);
    	
    	this.wytGroups.setId(groupId);
    	this.wytUser.setId(userId);
    }

    // Property accessors

    public WytGroupsUserId getId() {
        return this.id;
    }

    public void setId(WytGroupsUserId id) {
        this.id = id;
    }

    public WytGroups getWytGroups() {
    	// Replaces a null left by setWytGroups(null) with a fresh empty group, which stays stored
    	// for later calls.
    	if (this.wytGroups == null) {
    		this.wytGroups = new WytGroups();
    	}
        return this.wytGroups;
    }

    public void setWytGroups(WytGroups wytGroups) {
        this.wytGroups = wytGroups;
    }

    public WytUser getWytUser() {
    	// Same guard as getWytGroups, so getWytUser().getId() cannot fail on a null user.
    	if (null == wytUser) {
    		wytUser = new WytUser();
    	}
    	return wytUser;
    }

    public void setWytUser(WytUser wytUser) {
        this.wytUser = wytUser;
    }


    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    
    public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public boolean isAllowAdminChange() {
		return allowAdminChange;
	}

	public void setAllowAdminChange(boolean allowAdminChange) {
		this.allowAdminChange = allowAdminChange;
	}

	public Integer getDataVersion() {
		return dataVersion;
	}

	public void setDataVersion(Integer dataVersion) {
		this.dataVersion = dataVersion;
	}

}
