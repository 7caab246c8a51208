package cn.com.midelia.wyt.model.dic.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;

import java.util.List;

/**
 * Country dictionary management. Country names are validated for duplicates, and data can be
 * loaded into a cache.
 */
public interface ICountryMngBiz {
	/**
	 * 描述 分页，排序
	 * @param pageResult
	 */
	public abstract void listPage(PageResult pageResult);
	
	/**
	 * 添加国家
	 * @param country
	 */
	public abstract void addCountry(WytBaseCountry country);
	
	/**
	 *描述删除国家
	 *@param ids
	 */
	public abstract void delCountry(String[] ids);
	
	/**
	 * 编辑国家
	 * @param country
	 */
	public void change(WytBaseCountry country);
	
	/**
	 * 描述 国家名称重复校验
	 * @param name
	 * @param id
	 * @return
	 */
	public abstract boolean valiCountryName(String name, int id);
	
	/**
	 * 描述 获得所有国家
	 * @return
	 */
	public abstract List<WytBaseCountry> getAllCountry();
	
	/**
	 * 加载国家数据
	 */
	public void loadDataToCache();
}
