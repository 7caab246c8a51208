/*
 * Composite key pairing a corporate level with a group level. Equality and hash code are built
 * from those two references, so two keys match when each pair of levels is equal by the levels'
 * own equals, or both null, which Hibernate relies on to compare and look up rows by this key.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 企业等级和共同体等级关联表（WytGroupCorpLevelRelation）的复合主键对象
 */
public class WytGroupCorpLevelRelationId implements Serializable{
	private static final long serialVersionUID = -4275112506962672131L;
	private WytCorpLevel wytCorpLevel;
	private WytGroupsLevel wytGroupsLevel;
	
	public WytGroupCorpLevelRelationId(){
		
	}
	
	/**
	 * Wraps each raw id in a fresh level object carrying only that id; whether two such keys
	 * compare equal then depends on how the level classes define equals.
	 */
	public WytGroupCorpLevelRelationId(Integer corpLvId,Integer grpLvId){
		this.wytCorpLevel = new WytCorpLevel();
		this.wytCorpLevel.setId(corpLvId);
		this.wytGroupsLevel = new WytGroupsLevel();
		this.wytGroupsLevel.setId(grpLvId);
	}
	
	public WytGroupCorpLevelRelationId(WytCorpLevel wytCorpLevel,
			WytGroupsLevel wytGroupsLevel) {
		super();
		this.wytCorpLevel = wytCorpLevel;
		this.wytGroupsLevel = wytGroupsLevel;
	}
	public WytCorpLevel getWytCorpLevel() {
		return this.wytCorpLevel;
	}
	public void setWytCorpLevel(WytCorpLevel wytCorpLevel) {
		this.wytCorpLevel = wytCorpLevel;
	}
	public WytGroupsLevel getWytGroupsLevel() {
		return this.wytGroupsLevel;
	}
	public void setWytGroupsLevel(WytGroupsLevel wytGroupsLevel) {
		this.wytGroupsLevel = wytGroupsLevel;
	}
	/**
	 * Computes 31 * (31 * 1 + h(corp)) + h(group), with a null level counting as 0; e.g. both null
	 * gives 31 * 31 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((wytCorpLevel == null) ? 0 : wytCorpLevel.hashCode());
		result = prime * result
				+ ((wytGroupsLevel == null) ? 0 : wytGroupsLevel.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class rather than using instanceof, so a subclass instance never
		// equals a plain key.
		if (getClass() != obj.getClass())
			return false;
		WytGroupCorpLevelRelationId other = (WytGroupCorpLevelRelationId) obj;
		// Each level is compared null-safely: both null counts as equal, only one null does not.
		if (wytCorpLevel == null) {
			if (other.wytCorpLevel != null)
				return false;
		} else if (!wytCorpLevel.equals(other.wytCorpLevel))
			return false;
		if (wytGroupsLevel == null) {
			if (other.wytGroupsLevel != null)
				return false;
		} else if (!wytGroupsLevel.equals(other.wytGroupsLevel))
			return false;
		return true;
	}
}
