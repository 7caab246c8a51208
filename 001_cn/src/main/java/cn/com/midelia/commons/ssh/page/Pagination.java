package cn.com.midelia.commons.ssh.page;

import java.util.List;

/**
 * One page of a query result: the page number (from 1), the page size, the row count of the whole result and the
 * rows of this page.
 */
@SuppressWarnings("rawtypes")
public class Pagination {

	private int pageNo;

	private int pageSize;

	private int totalCount;

	private List list;

	/**
	 * The row list stays null until setList is called.
	 */
	public Pagination(int pageNo, int pageSize, int totalCount) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
	}

	public Pagination(int pageNo, int pageSize, int totalCount, List list) {
		this(pageNo, pageSize, totalCount);
		this.list = list;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/** The number of pages, at least 1. */
	public int getTotalPage() {
		if (pageSize <= 0 || totalCount <= 0) {
			return 1;
		}
		// 25 rows at 10 per page give 3 pages; 20 rows give 2.
		return (totalCount + pageSize - 1) / pageSize;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
}
