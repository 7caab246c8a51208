package cn.com.midelia.wyt.model.dic.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;

import java.util.List;

/**
 * Province dictionary management. getAllProvince is overloaded: one version is filtered by country
 * id and the other takes no filter.
 */
public interface IProvinceMngBiz {
	
	/**
	 * 描述 所有省份数据分页展示
	 * @param pageResult
	 */
	public abstract void listPage(PageResult pageResult);
	/**
	 * 描述 查询国家下所有的省份
	 * @return List<WytBaseProvince>
	 */
	public abstract List<WytBaseProvince> getAllProvince(int countryId);

	/**
	 * 添加省份
	 * @param province
	 */
	public abstract void addProvince(WytBaseProvince province);

	/**
	 * 删除省份
	 * @param ids
	 */
	public abstract void delProvince(String[] ids);

	/**
	 * 编辑省份
	 * @param province
	 */
	public void change(WytBaseProvince province);

	/**
	 * 描述 省份重复校验
	 * @param name
	 * @param id
	 * @return
	 */
	public abstract boolean valiProvinceName(String name, int id);
	/**
	 * 获得所有省
	 * @return
	 */
	public abstract List<WytBaseProvince> getAllProvince();
	/**
	 * 下拉框处理
	 * @return
	 */
	public abstract List<WytBaseProvince> getProvinceByHaveGroup();
	/**
	 * 加载省份数据
	 */
	public void loadDataToCache();
	
	/**
	 * 根据名称查Id
	 * @param province
	 * @return
	 */
	public Integer getIdByName(String province);
}
