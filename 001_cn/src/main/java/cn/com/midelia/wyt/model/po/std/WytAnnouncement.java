/*
 * An announcement that also carries the users, roles and role levels it is pushed to. Every
 * constructor delegates to Announcement, and the three target lists start empty through their
 * field initializers.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.wyt.model.po.base.Announcement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 公告
 */
public class WytAnnouncement extends Announcement {

	private static final long serialVersionUID = -8301851011211365778L;

	public WytAnnouncement(AnnouncementDto announcementDto) {
		super(announcementDto);
	}

	public WytAnnouncement(boolean enable) {
		super(enable);
	}

	public WytAnnouncement(int zorder) {
		super(zorder);
	}
	
	public WytAnnouncement(Integer id, boolean enable) {
		super(id, enable);
	}

	public WytAnnouncement(Integer id, Date createTime, Date lastModify,
			boolean enable) {
		super(id, createTime, lastModify, enable);
	}

	public WytAnnouncement(Integer id, Date createTime, Date lastModify) {
		super(id, createTime, lastModify);
	}

	public WytAnnouncement(Integer id, UUID uuid, Date createTime,
			Date lastModify, boolean enable, String descn) {
		super(id, uuid, createTime, lastModify, enable, descn);
	}

	public WytAnnouncement(Integer id) {
		super(id);
	}
/**
     * 推送目标用户
     */
    private List<WytUser> users = new ArrayList<>();

	/**
	 * These overrides only delegate to Announcement and leave its behavior unchanged.
	 */
	@Override
	public boolean isEnable() {
		return super.isEnable();
	}

	@Override
	public void setEnable(boolean enable) {
		super.setEnable(enable);
	}

	/**
     * 推送目标用户
     */
    public List<WytUser> getUsers() {
        return users;
    }

    /**
     * 推送目标用户
     */
    public void setUsers(List<WytUser> users) {
        // Stores the given list itself, not a copy, so later changes by the caller show through,
        // and a null replaces the empty default.
        this.users = users;
    }

    /**
     * 默认构造器
     */
    public WytAnnouncement() {
    }
	
    /**
     * Like users, roles and levels are initialized before every constructor body, including the
     * delegating ones, so they are never null unless a setter stores null.
     */
    private List<WytRole> roles = new ArrayList<WytRole>();
    
    private List<WytRoleLevel> levels = new ArrayList<WytRoleLevel>();

	public List<WytRole> getRoles() {
		return roles;
	}

	public void setRoles(List<WytRole> roles) {
		this.roles = roles;
	}
	
	public List<WytRoleLevel> getLevels() {
		return levels;
	}

	public void setLevels(List<WytRoleLevel> levels) {
		this.levels = levels;
	}

    
}
