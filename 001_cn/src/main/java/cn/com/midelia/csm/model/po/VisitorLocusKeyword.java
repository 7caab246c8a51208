/*
 * A search keyword through which a visitor came, kept as one string beside the Base id.
 */
package cn.com.midelia.csm.model.po;

/**
 * 访客来源的搜索关键字
 */
public class VisitorLocusKeyword extends Base {

	private static final long serialVersionUID = 679155066103387410L;

	private String keyword;

	public VisitorLocusKeyword() {
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
