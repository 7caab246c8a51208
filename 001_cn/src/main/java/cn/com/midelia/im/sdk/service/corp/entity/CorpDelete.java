/*
 * Plain holder for corp ids to delete; the setter stores the array reference as given.
 */
package cn.com.midelia.im.sdk.service.corp.entity;

/**
 * 待删除的企业id集合
 */
public class CorpDelete {
	private Integer[] corpId;

	public Integer[] getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer[] corpId) {
		this.corpId = corpId;
	}
	
}
