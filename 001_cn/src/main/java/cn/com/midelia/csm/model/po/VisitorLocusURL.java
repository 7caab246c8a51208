/*
 * A page a visitor opened: its URL and page title as two strings beside the id and deleted flag of
 * Base. Both are null until set.
 */
package cn.com.midelia.csm.model.po;

/**
 * 访客访问的页面
 */
public class VisitorLocusURL extends Base {

	private static final long serialVersionUID = 1134030269018308111L;

	private String url;
	private String pageTitle;

	public VisitorLocusURL() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}
}
