/*
 * Records how one user is shown to another: a composite id, the two WytUser ends, and integer
 * state and visible codes. It is a plain holder with no defaults or checks, so every field starts
 * null and the accessors pass values through unchanged.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytUserVisible entity.
 */

public class WytUserVisible implements Serializable {
	// Fields
	private static final long serialVersionUID = -381615802448917065L;
	private WytUserVisibleId id;
	private WytUser wytUserByOtherId;
	private WytUser wytUserByUserId;
	private Integer state;
	private Integer visible;

	public WytUserVisible() {
	}

	// Constructors

	/** minimal constructor */
	public WytUserVisible(WytUserVisibleId id, WytUser wytUserByOtherId,
			WytUser wytUserByUserId) {
		// state and visible stay null with this constructor.
		super();
		this.id = id;
		this.wytUserByOtherId = wytUserByOtherId;
		this.wytUserByUserId = wytUserByUserId;
	}

	/** full constructor */
	public WytUserVisible(WytUserVisibleId id, WytUser wytUserByOtherId,
			WytUser wytUserByUserId, Integer state, Integer visible) {
		super();
		this.id = id;
		this.wytUserByOtherId = wytUserByOtherId;
		this.wytUserByUserId = wytUserByUserId;
		this.state = state;
		this.visible = visible;
	}

	// Property accessors

	public WytUserVisibleId getId() {
		// Unlike WytUserRelations.getId, no empty id is created here, so this returns null until
		// an id is set.
		return this.id;
	}

	public void setId(WytUserVisibleId id) {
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

	public Integer getVisible() {
		return this.visible;
	}

	public void setVisible(Integer visible) {
		this.visible = visible;
	}

	public Integer getState() {
		return this.state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

}
