package cn.com.midelia.im.client.service.entity;

import org.apache.commons.lang.StringUtils;

/**
 * 企业用户查询参数
 * 
 */
public class SearchUser extends Search {

	private static final long serialVersionUID = -6361391332346160365L;
	
	/** 企业ID */
	private Integer corpId = 0;

	/** 企业标识符 */
	private String corpCode;
	
	/**
	 * Leaves corpId at 0 and corpCode null, so isSearchCorpUser() returns false until one is set.
	 */
	public SearchUser() {
	}

	/**
	 * @param pageNo 当前页码
	 * @param pageSize 每页显示最大数
	 * @param corpId 企业ID
	 * @param keywords 关键词
	 */
	public SearchUser(Integer pageNo, Integer pageSize, Integer corpId, String keywords) {
		super(pageNo, pageSize, keywords);
		this.corpId = corpId;
	}
	
	/**
	 * @param pageNo 当前页码
	 * @param pageSize 每页显示最大数
	 * @param corpCode 企业标识符
	 * @param keywords 关键词
	 */
	public SearchUser(Integer pageNo, Integer pageSize, String corpCode, String keywords) {
		super(pageNo, pageSize, keywords);
		this.corpCode = corpCode;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}
	
	/**
	 * 是否在企业搜索用户
	 * @return
	 */
	public boolean isSearchCorpUser() {
		return StringUtils.isNotBlank(corpCode) || (corpId != null && corpId > 0);
	}
}
