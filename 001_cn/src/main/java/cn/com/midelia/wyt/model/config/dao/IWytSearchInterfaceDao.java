/*
 * Declares data access for search-interface rows: a paged listing, an exact lookup by interface
 * name, and a substring search on that name.
 */
package cn.com.midelia.wyt.model.config.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSearchInterface;

import java.util.List;

public interface IWytSearchInterfaceDao extends IBaseDao<WytSearchInterface,Integer>{
  
	/**
	 * Returns nothing; the page of rows is delivered inside the PageResult passed in.
	 */
	public  void listPage(PageResult pr);

	public WytSearchInterface getByName(String name);
	/**
	 * 查询名称包含指定字符串的接口
	 * @param name
	 * @return
	 */
	public List<WytSearchInterface> getListByName(String name);
	
	
}
