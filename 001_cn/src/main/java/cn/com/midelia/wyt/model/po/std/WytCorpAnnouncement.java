/*
 * Enterprise announcement adding an owning enterprise and target lists of users, roles and
 * branches to the base Announcement. Building from an AnnouncementDto copies its corp id into
 * corpInfo, and getAnnouncementDto writes that id back, so a round trip keeps the enterprise. The
 * three lists start empty and setters store the given lists by reference.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.wyt.model.po.base.Announcement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/** 
 * 通告 - 标准实现
 */

public class WytCorpAnnouncement extends Announcement {

	private static final long serialVersionUID = 1700739711489215536L;
	
	private WytCorpInfo corpInfo = new WytCorpInfo();
	private List<WytUser> users = new ArrayList<WytUser>();
	private List<WytCorpRole> roles = new ArrayList<WytCorpRole>();
	private List<WytCorpBranchs> branchs = new ArrayList<WytCorpBranchs>();
	
	public WytCorpAnnouncement(AnnouncementDto announcementDto) {
		super(announcementDto);
		// Field initializers run once super returns, so corpInfo already holds a fresh WytCorpInfo
		// here; a dto corp id of 7 gives getCorpInfo().getId() of 7.
		getCorpInfo().setId(announcementDto.getCorpId());
	}

	@Override
	public AnnouncementDto getAnnouncementDto() {
		// Adds the corp id on top of what the base class builds; if setCorpInfo stored null,
		// reading the id below would throw.
		AnnouncementDto announcementDto = super.getAnnouncementDto();
		announcementDto.setCorpId(getCorpInfo().getId());
		return announcementDto;
	}
	
	public WytCorpAnnouncement(boolean enable) {
		super(enable);
	}

	public WytCorpAnnouncement(int zorder) {
		super(zorder);
	}

	public WytCorpAnnouncement(Integer id, boolean enable) {
		super(id, enable);
	}

	public WytCorpAnnouncement(Integer id, Date createTime, Date lastModify,
			boolean enable) {
		super(id, createTime, lastModify, enable);
	}

	public WytCorpAnnouncement(Integer id, Date createTime, Date lastModify) {
		super(id, createTime, lastModify);
	}

	public WytCorpAnnouncement(Integer id, UUID uuid, Date createTime,
			Date lastModify, boolean enable, String descn) {
		super(id, uuid, createTime, lastModify, enable, descn);
	}

	public WytCorpAnnouncement(Integer id) {
		super(id);
	}

	public List<WytCorpBranchs> getBranchs() {
		return branchs;
	}

	public void setBranchs(List<WytCorpBranchs> branchs) {
		this.branchs = branchs;
	}

	public WytCorpAnnouncement() {
		super();
	}

	public List<WytCorpRole> getRoles() {
		return roles;
	}

	public void setRoles(List<WytCorpRole> roles) {
		this.roles = roles;
	}

	public WytCorpInfo getCorpInfo() {
		return corpInfo;
	}

	public void setCorpInfo(WytCorpInfo corpInfo) {
		this.corpInfo = corpInfo;
	}

	public List<WytUser> getUsers() {
		return users;
	}

	public void setUsers(List<WytUser> users) {
		this.users = users;
	}
	
}
