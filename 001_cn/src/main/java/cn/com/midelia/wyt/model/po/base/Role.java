/*
 * Carries a role's name on top of the common Base fields; most constructors only forward to Base,
 * while the name-taking ones also store a description through the inherited setDescn.
 */
package cn.com.midelia.wyt.model.po.base;

import java.util.Date;
import java.util.UUID;

/**
 * 角色基类
 */
public class Role extends Base {

	private static final long serialVersionUID = -2271398043370946541L;

	private String name;

	public Role() {
	}

	public Role(boolean enable, String name) {
		super(enable);
		this.name = name;
	}

	public Role(Integer id) {
		super(id);
	}

	public Role(Integer id, boolean enable) {
		super(id, enable);
	}

	public Role(Integer id, Date createTime, Date lastModify) {
		super(id, createTime, lastModify);
	}

	public Role(Integer id, Date createTime, Date lastModify, boolean enable) {
		super(id, createTime, lastModify, enable);
	}

	public Role(Integer id, UUID uuid, Date createTime, Date lastModify, boolean enable, String descn) {
		super(id, uuid, createTime, lastModify, enable, descn);
	}

	/**
	 * The description goes through setDescn because no Base constructor used in this file takes
	 * just an id and a description.
	 */
	public Role(Integer id, String name, String descn) {
		super(id);
		this.name = name;
		setDescn(descn);
	}

	public Role(String name, String descn) {
		this.name = name;
		setDescn(descn);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
