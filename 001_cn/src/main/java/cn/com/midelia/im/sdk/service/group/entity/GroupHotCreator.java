/*
 * Mutable query holder for the hot group creators list, combining id arrays, a keyword filter and
 * paging.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 热门群创建者
 */
public class GroupHotCreator {

	/**
	 * Both arrays are stored as given, with no copy, so the caller's later edits show through the
	 * getters.
	 */
	private Integer[] userId;
	private Integer[] ids;
	private String keyWord;
	private Integer pageNo;
	private Integer pageSize;

	public GroupHotCreator() {
	}

	public Integer[] getUserId() {
		return userId;
	}

	public void setUserId(Integer[] userId) {
		this.userId = userId;
	}

	public Integer[] getIds() {
		return ids;
	}

	public void setIds(Integer[] ids) {
		this.ids = ids;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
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
}
