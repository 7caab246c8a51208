package cn.com.midelia.wyt.model.dic.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;

import java.util.List;

/**
 * District dictionary management. Districts are looked up under a parent id or by name within a
 * province.
 */
public interface IDistrictMngBiz {
	/**
	 * 分页
	 * @param pageResult
	 */
	public abstract void listPage(PageResult pageResult);
	
	/**
	 * 添加
	 * @param district
	 */
	public abstract void addCity(WytBaseDistrict district);
	
	/**
	 * 修改
	 * @param district
	 */
	public abstract void change(WytBaseDistrict district);
	
	/**
	 * 删除
	 * @param ids
	 */
	public abstract void delDistricts(String[] ids);
	
	/**
	 * 重复校验
	 * @param name
	 * @param id
	 * @return
	 */
	public abstract boolean valiDistrictName(String name, int id);
	
	/**
	 * 通过上级id查找
	 * @param id
	 * @return
	 */
	public abstract List<WytBaseDistrict> getDistrictByPId(Integer id);
	
	/**
	 * 针对下拉框处理
	 * @param id
	 * @return
	 */
	public abstract List<WytBaseDistrict> getDistrictByHaveGroup(Integer id);
	/**
	 * Loads district data into a cache.
	 */
	public void loadDataToCache();
	
	/**
	 * 根据名称查Id
	 * @param provinceId
	 * @param dis
	 * @return
	 */
	public Integer getIdByName(Integer provinceId,String dis);
}
