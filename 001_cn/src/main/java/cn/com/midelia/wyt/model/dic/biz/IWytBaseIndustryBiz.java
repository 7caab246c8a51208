/*
 * Industry dictionary contract on top of the generic IBaseBiz keyed by Integer. It covers listing
 * every industry, paging into a PageResult, adding, deleting by string ids, modifying, and
 * validating names.
 */
package cn.com.midelia.wyt.model.dic.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;

import java.util.List;

/**
 * biz接口
 * 
 */
public interface IWytBaseIndustryBiz extends IBaseBiz<WytBaseIndustry, Integer>{
	
	/**
	 * 描述 获取所有的行业信息
	 * @return
	 */
	public abstract List<WytBaseIndustry> getAllIndustryList();
	
	public abstract void listPage(PageResult pageResult);
	
	public abstract void addIndustry(WytBaseIndustry industry);
	
	public abstract void delIndustry(String[] ids);
	
	public abstract void modifyIndustry(WytBaseIndustry industry);
	
	public abstract boolean validIndustryName(Integer id, String name);
}
