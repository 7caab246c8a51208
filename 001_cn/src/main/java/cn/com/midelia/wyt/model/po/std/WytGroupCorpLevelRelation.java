/*
 * Associates a corporate level with a group level through a composite key and carries the two
 * counts ccount and jcount for that pair.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 企业等级和共同体等级关联表（WytGroupCorpLevelRelation）的Hibernate对象映射实体
 */
public class WytGroupCorpLevelRelation implements Serializable {
	private static final long serialVersionUID = 95066432661647730L;
	private WytGroupCorpLevelRelationId id;
	/**
	 * Both counts start as null here, unlike WytGroupRoleLevelRelation, whose counts start at 0.
	 */
	private Integer ccount;
	private Integer jcount;
	
	public WytGroupCorpLevelRelation(){
		
	}
	
	/**
	 * Leaves jcount null; the three-argument constructor sets both counts.
	 */
	public WytGroupCorpLevelRelation(WytGroupCorpLevelRelationId id,
			Integer ccount) {
		super();
		this.id = id;
		this.ccount = ccount;
	}

	public WytGroupCorpLevelRelation(WytGroupCorpLevelRelationId id,
			Integer ccount, Integer jcount) {
		super();
		this.id = id;
		this.ccount = ccount;
		this.jcount = jcount;
	}

	public WytGroupCorpLevelRelationId getId() {
		return this.id;
	}
	public void setId(WytGroupCorpLevelRelationId id) {
		this.id = id;
	}
	public Integer getCcount() {
		return this.ccount;
	}
	public void setCcount(Integer ccount) {
		this.ccount = ccount;
	}
	
	public Integer getJcount() {
		return this.jcount;
	}
	public void setJcount(Integer jcount) {
		this.jcount = jcount;
	}
}
