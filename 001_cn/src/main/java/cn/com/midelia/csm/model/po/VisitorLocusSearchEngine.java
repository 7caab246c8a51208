/*
 * The name of a search engine a visitor came from, kept as one string beside the Base id and
 * deleted flag.
 */
package cn.com.midelia.csm.model.po;

/**
 * 访客来源的搜索引擎
 */
public class VisitorLocusSearchEngine extends Base {

	private static final long serialVersionUID = 160470308781907512L;

	private String searchEngine;

	public VisitorLocusSearchEngine() {
	}

	public String getSearchEngine() {
		return searchEngine;
	}

	public void setSearchEngine(String searchEngine) {
		this.searchEngine = searchEngine;
	}
}
