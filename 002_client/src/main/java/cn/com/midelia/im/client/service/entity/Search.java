/*
 * Base paging query extended by AnnouncePage and AppCorpListSearch. It is Serializable, and those
 * two subclasses each declare their own serialVersionUID. Its three fields are Integer and String
 * objects that stay null when not given.
 */
package cn.com.midelia.im.client.service.entity;

import java.io.Serializable;

/**
 * 分页查询条件:页码、页大小、关键字
 */
public class Search implements Serializable {

	private static final long serialVersionUID = 210821893597743308L;

	private Integer pageNo;
	private Integer pageSize;
	private String keywords;

	public Search() {
	}

	public Search(Integer pageNo, Integer pageSize, String keywords) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.keywords = keywords;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
}
