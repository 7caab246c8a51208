/*
 * Holds one entry in a ranked list of users, pairing a user reference with a sort value under its
 * own id.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 园区热门创建者（WytGroupHotCreator）的Hibernate对象映射实体
 */
public class WytGroupHotCreator implements Serializable {
	private static final long serialVersionUID = -3217885479356327550L;
	private Integer id;
	/**
	 * Starts as an empty user instance, but both non-default constructors overwrite it with the
	 * argument, which may be null.
	 */
	private WytUser wytUser = new WytUser();
	private Integer sort;
	
	public WytGroupHotCreator(){
		
	}

	public WytGroupHotCreator(Integer id, WytUser wytUser, Integer sort) {
		super();
		this.id = id;
		this.wytUser = wytUser;
		this.sort = sort;
	}

	/**
	 * Leaves id null, for an entry that has not been given an id yet.
	 */
	public WytGroupHotCreator(WytUser wytUser, Integer sort) {
		super();
		this.wytUser = wytUser;
		this.sort = sort;
	}
	public Integer getId() {
		return this.id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public WytUser getWytUser() {
		return this.wytUser;
	}
	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}
	public Integer getSort() {
		return this.sort;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
