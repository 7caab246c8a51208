/*
 * WytCorpInfo extended with search filters: a login name, a select type left null unless set, and
 * an online flag that starts false.
 */
package cn.com.midelia.util;

import cn.com.midelia.wyt.model.po.std.WytCorpInfo;

public class WytCorpCondition extends WytCorpInfo{
	private static final long serialVersionUID = 8857812222626392800L;
	private String loginName;
	private Integer selectType;
	/**
	 * Defaults to false rather than null, unlike the other two filters.
	 */
	private Boolean online  = false;
	
	public Integer getSelectType() {
		return selectType;
	}
	public void setSelectType(Integer selectType) {
		this.selectType = selectType;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public Boolean getOnline() {
		return online;
	}
	public void setOnline(Boolean online) {
		this.online = online;
	}
	
}
