package cn.com.midelia.commons.util;

import java.util.List;

/**
 * The page type of the commons.dao layer; the same page as {@link cn.com.midelia.commons.ssh.page.Pagination}.
 */
@SuppressWarnings("rawtypes")
public class Pagination extends cn.com.midelia.commons.ssh.page.Pagination {

	/**
	 * Both constructors only forward their arguments, so all paging rules come from the ssh page
	 * type.
	 */
	public Pagination(int pageNo, int pageSize, int totalCount) {
		super(pageNo, pageSize, totalCount);
	}

	public Pagination(int pageNo, int pageSize, int totalCount, List list) {
		super(pageNo, pageSize, totalCount, list);
	}
}
