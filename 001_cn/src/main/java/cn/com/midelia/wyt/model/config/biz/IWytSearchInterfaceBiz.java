/*
 * Declares business operations for search interface configuration entries beyond the generic
 * IBaseBiz ones: paged listing through a PageResult argument, deletion by an array of string ids,
 * a name check, lookup by name and a full listing.
 */
package cn.com.midelia.wyt.model.config.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytSearchInterface;

import java.util.List;

/**
 * @描述：系统接口配置
 */
public interface IWytSearchInterfaceBiz extends IBaseBiz<WytSearchInterface,Integer>{
	
	public void listPage(PageResult pageResult);
	
	/*
	 * 删除接口配置信息
	 */
    public void delete(String[] ids);
    
    /*
     * 校验页面传过来的名称是否已经存在
     */
    public boolean validName(WytSearchInterface wytSearchInterface);
    
    /*
     * 从页面传递的信息中取出名
     */
    public List<WytSearchInterface> getListByName(String interfaceName);
    
    public List<WytSearchInterface> getAll();
}
