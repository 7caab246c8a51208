package cn.com.midelia.wyt.web.actions.dto;

import cn.com.midelia.wyt.model.po.std.WytLog;

/**
 * Log query: the log fields to match plus the time range.
 */
public class WytLogDTO extends WytLog {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as strings and not parsed here. The query side decides their format.
	 */
	private String beginTime;
	private String endTime;

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
