package cn.com.midelia.csm.model.biz;

import cn.com.midelia.commons.ssh.page.Pagination;

public abstract interface ICustomerServiceStyleBiz
{
	/**
	 * 分页查询样式信息
	 * 
	 * @param pageNo
	 *          --页
	 * @param pageSize
	 *          --每页显示的记录数
	 * @return
	 */
	public abstract Pagination getByPage(int pageNo, int pageSize);
}
