/*
 * Its only state is a WytUserLevelRelationId, and it has only the default constructor, so id stays
 * null until setId is called.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 用户等级关联，删除用户时一并清除
 */
public class WytUserLevelRelation implements Serializable {

	private static final long serialVersionUID = 3390270151383407112L;

	private WytUserLevelRelationId id;

	public WytUserLevelRelationId getId() {
		return id;
	}

	public void setId(WytUserLevelRelationId id) {
		this.id = id;
	}
}
