package cn.com.midelia.wyt.model.dic.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;

import java.util.List;

/**
 * 描述 城市管理
 * <br>
 */
public interface ICityMngBiz {
	/**
	 * 描述 分页
	 * @param pageResult
	 */
	public abstract void listPage(PageResult pageResult);
	/**
	 * 描述 添加城市
	 * @param city
	 */
	public abstract void addCity(WytBaseCity city);
	/**
	 * 描述 修改城市
	 * @param city
	 */
	public abstract void change(WytBaseCity city);
	/**
	 * 描述 删除城市
	 * @param ids
	 */
	public abstract void delCity(String[] ids);
	/**
	 * 描述 城市校验
	 * @param name
	 * @param id
	 * @return
	 */
	public abstract boolean valiCityName(String name, int id);
	/**
	 * 描述 通过districtId查找城市信息
	 * @param id
	 * @return List<WytBaseCity>
	 */
	public abstract List<WytBaseCity> getCityByDid(Integer id);
	/**
	 * 描述 针对下拉框处理
	 * @param id
	 * @return List<WytBaseCity>
	 */
	public abstract List<WytBaseCity> getCityByHaveGroup(Integer id);
	/**
	 * 描述 加载城市数据
	 */
	public void loadDataToCache();
	/**
	 * 通过城市的名称获取
	 * @param districtId
	 * @param city
	 * @return
	 */
	public Integer getIdByName(Integer districtId,String city);
}
