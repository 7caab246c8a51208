/*
 * Extends the WytUser entity with a separate userId and priovingId, both nullable Integers, so one
 * object can carry a user's fields plus that link.
 */
package cn.com.midelia.wyt.dto;

import cn.com.midelia.wyt.model.po.std.WytUser;

public class WytUserPriovingDto extends WytUser {

	private Integer userId;
	private Integer priovingId;
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getPriovingId() {
		return priovingId;
	}
	public void setPriovingId(Integer priovingId) {
		this.priovingId = priovingId;
	}
	
	
	
}
