/*
 * Holds a named enterprise category and the list of WytCorpLevel entries grouped under it.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工商企业信息分类
 */
public class WytCorpCategory implements Serializable {

	private static final long serialVersionUID = 208143068797833135L;
	private Integer id;
	private String categoryName;
	/**
	 * Starts as an empty list, so getWytCorpLevels returns non-null unless a constructor or setter
	 * stores null; a supplied list is stored by reference, not copied.
	 */
	private List<WytCorpLevel> wytCorpLevels = new ArrayList<WytCorpLevel>();

	public WytCorpCategory() {
	}

	public WytCorpCategory(String categoryName) {
		this.categoryName = categoryName;
	}

	public WytCorpCategory(String categoryName, List<WytCorpLevel> wytCorpLevels) {
		this.categoryName = categoryName;
		this.wytCorpLevels = wytCorpLevels;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public List<WytCorpLevel> getWytCorpLevels() {
		return wytCorpLevels;
	}

	public void setWytCorpLevels(List<WytCorpLevel> wytCorpLevels) {
		this.wytCorpLevels = wytCorpLevels;
	}
}
