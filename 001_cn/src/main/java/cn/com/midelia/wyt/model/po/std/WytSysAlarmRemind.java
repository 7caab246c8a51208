/*
 * Holds an id and one mail address, and only stores and returns them.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 报警提醒的邮箱
 */
public class WytSysAlarmRemind implements Serializable {

	private static final long serialVersionUID = 8828712736080378L;

	private Integer id;
	private String mail;

	public WytSysAlarmRemind() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}
}
