package cn.com.midelia.im.client.service.corp.entity;

/**
 * 用户反馈信息删除实体类
 */
public class CorpFeedbackDelete {
	/** 企业ID */
	private String corpCode;
	/** 删除数组 */
	private Integer[] deletes;
	/**
	 * @return the corpCode
	 */
	public String getCorpCode() {
		return corpCode;
	}
	/**
	 * @param corpCode the corpCode to set
	 */
	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}
	/**
	 * @return the deletes
	 */
	public Integer[] getDeletes() {
		return deletes;
	}
	/**
	 * @param deletes the deletes to set
	 */
	public void setDeletes(Integer[] deletes) {
		this.deletes = deletes;
	}
}
