/*
 * Carries one page request and its outcome: the page position (current, or a 0-based offset
 * through setStart) and the size define the slice, totalRecord and list hold the result, and
 * totalPage, isPre and isNext are derived from these numbers.
 */
package cn.com.midelia.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询的条件和结果: 当前页(从1起)、每页条数、总条数和当前页的数据
 */
@SuppressWarnings("rawtypes")
public class PageResult {

	private int current = 1;

	private int pageSize = 10;

	private int totalRecord;

	private List list = new ArrayList();

	private Object condition;

	// 倒序分页: 查询后当前页按总页数倒过来
	private boolean reverse = false;

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		// Values below 1 are clamped, so 0 or a negative page shows the first page.
		this.current = current < 1 ? 1 : current;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	// 当前页第一条记录的位置(从0起)
	public int getStart() {
		// Page 3 with 10 per page starts at 20.
		return (current - 1) * pageSize;
	}

	public void setStart(int start) {
		// Offset 25 with 10 per page maps to page 3; without a positive size it resets to page 1.
		setCurrent(pageSize > 0 ? start / pageSize + 1 : 1);
	}

	public int getTotalRecord() {
		return totalRecord;
	}

	public void setTotalRecord(int totalRecord) {
		this.totalRecord = totalRecord;
	}

	public int getTotalPage() {
		if (pageSize <= 0)
			return totalRecord > 0 ? 1 : 0;
		// Ceiling division: 25 records at 10 per page give 3 pages, and 0 records give 0.
		return (totalRecord + pageSize - 1) / pageSize;
	}

	public boolean isPre() {
		return current > 1;
	}

	public boolean isNext() {
		return current < getTotalPage();
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public Object getCondition() {
		return condition;
	}

	public void setCondition(Object condition) {
		this.condition = condition;
	}

	public boolean isReverse() {
		return reverse;
	}

	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}
}
