/*
 * Declares paging queries over customer-service records and corporate users, some filtered by corp
 * ID or keyword, plus an existence check and a lookup by ID. Paging comes in two styles: methods
 * that return a Pagination, and void methods that fill a PageResult supplied by the caller.
 */
package cn.com.midelia.csm.model.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.csm.dto.CustomerServiceDto;
import cn.com.midelia.csm.dto.WytUserDto;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.util.PageResult;

public interface ICustomerServiceBiz
{
	public Pagination getPage(int pageNo, int pageSize, Integer corpId);

	public Pagination getCorpUserPage(int pageNo, int pageSize, Integer corpId);

	/**
	 * 根据关键字筛选
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @param corpId
	 * @param keyword
	 * @return
	 */
	public Pagination getCorpUserPage(int pageNo, int pageSize, Integer corpId, String keyword);

	public boolean IsExitCustomerServiceByid(Integer id, Integer[] ids);

	public abstract Pagination getPageNotCrop(CustomerServiceDto customerServiceDto, int pageNo, int pageSize);

	public abstract void getPageNotCrop(CustomerServiceDto customerServiceDto, PageResult pageResult);

	public abstract void getUserPageNotCrop(WytUserDto wytUserDto, PageResult pageResult);

	public abstract CustomerService getCustomerService(Integer id);
}
