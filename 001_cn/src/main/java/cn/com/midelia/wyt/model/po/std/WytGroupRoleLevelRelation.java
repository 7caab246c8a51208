/*
 * Associates a group level with a role level through a composite key and carries two counts,
 * ccount and jcount, both defaulting to 0.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 共同体用户等级与圈子角色等级关联表（WytGroupRoleLevelRelation）的Hibernate对象映射实体
 */
public class WytGroupRoleLevelRelation implements Serializable {
	private static final long serialVersionUID = -6879408746671516843L;
	private WytGroupRoleLevelRelationId id;
	private Integer ccount = 0;
	/* 限制用户级别数量 */
	private Integer jcount = 0;
	

	public WytGroupRoleLevelRelation(){
		
	}
	
	/**
	 * Passing null here overrides the 0 defaults, so the getters can then return null.
	 */
	public WytGroupRoleLevelRelation(WytGroupRoleLevelRelationId id,
			Integer ccount, Integer jcount) {
		super();
		this.id = id;
		this.ccount = ccount;
		this.jcount = jcount;
	}

	/**
	 * Sets only ccount; id stays null and jcount keeps its default of 0.
	 */
	public WytGroupRoleLevelRelation(Integer ccount){
		this.ccount = ccount;
	}
	

	public WytGroupRoleLevelRelationId getId() {
		return this.id;
	}
	public void setId(WytGroupRoleLevelRelationId id) {
		this.id = id;
	}
	public Integer getCcount() {
		return this.ccount;
	}
	public void setCcount(Integer ccount) {
		this.ccount = ccount;
	}
	
	public Integer getJcount() {
		return jcount;
	}

	public void setJcount(Integer jcount) {
		this.jcount = jcount;
	}

	
}
