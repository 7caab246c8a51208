/*
 * Describes one relation between two users: a composite id, the two WytUser ends, an integer
 * relation code and a selfGroupId. All are stored as given except the id, which is created on
 * demand.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytUserRelations entity.
 */

public class WytUserRelations implements Serializable {

	private static final long serialVersionUID = 4878008658030439520L;
	private WytUserRelationsId id;
	private WytUser wytUserByOtherId;
	private WytUser wytUserByUserId;
	private Integer relations;
	private Integer selfGroupId;

	/** default constructor */
	public WytUserRelations() {
	}

	public WytUserRelations(WytUserRelationsId id,
			WytUser wytUserByOtherId, WytUser wytUserByUserId,
			Integer relations, Integer selfGroupId) {
		super();
		this.id = id;
		this.wytUserByOtherId = wytUserByOtherId;
		this.wytUserByUserId = wytUserByUserId;
		this.relations = relations;
		this.selfGroupId = selfGroupId;
	}

	// Property accessors

	public WytUserRelationsId getId() {
		// Lazily creates an empty WytUserRelationsId, so getId never returns null and callers can
		// set key parts on the result directly. Reading the id can therefore change the object.
		if (id == null) {
			id = new WytUserRelationsId();
		}
		return this.id;
	}

	public void setId(WytUserRelationsId id) {
		this.id = id;
	}

	public WytUser getWytUserByOtherId() {
		return wytUserByOtherId;
	}

	public void setWytUserByOtherId(WytUser wytUserByOtherId) {
		this.wytUserByOtherId = wytUserByOtherId;
	}

	public WytUser getWytUserByUserId() {
		return wytUserByUserId;
	}

	public void setWytUserByUserId(WytUser wytUserByUserId) {
		this.wytUserByUserId = wytUserByUserId;
	}

	public Integer getRelations() {
		return this.relations;
	}

	public void setRelations(Integer relations) {
		this.relations = relations;
	}

	public Integer getSelfGroupId() {
		return this.selfGroupId;
	}

	public void setSelfGroupId(Integer selfGroupId) {
		this.selfGroupId = selfGroupId;
	}

}
