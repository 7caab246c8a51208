/*
 * Paging query for one corporation's application list. Search holds the page number and size, and
 * this constructor always passes a null keyword and adds only corpCode.
 */
package cn.com.midelia.im.client.service.app.entity;

import cn.com.midelia.im.client.service.entity.Search;

/**
 * 企业应用列表查询
 */
public class AppCorpListSearch extends Search {

	private static final long serialVersionUID = 273648370900593032L;

	private String corpCode;

	public AppCorpListSearch() {
	}

	public AppCorpListSearch(Integer pageNo, Integer pageSize, String corpCode) {
		super(pageNo, pageSize, null);
		this.corpCode = corpCode;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}
}
