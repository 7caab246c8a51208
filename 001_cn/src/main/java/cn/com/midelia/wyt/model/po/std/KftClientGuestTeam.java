/*
 * Links a guest group id to the WytUser that owns it; both fields start null and are filled only
 * through setters, since no constructor is declared.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 用户的访客分组，删除用户时一并清除
 */
public class KftClientGuestTeam implements Serializable {

	private static final long serialVersionUID = -6264946361390850443L;

	private Integer id;
	private WytUser wytUser;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}
}
