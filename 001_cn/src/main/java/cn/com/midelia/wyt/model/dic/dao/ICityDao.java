package cn.com.midelia.wyt.model.dic.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;

import java.util.List;

/**
 * City的DAO
 */
public interface ICityDao extends IBaseDao<WytBaseCity, Integer> {

	/**
	 * Fills pageResult with one page of all cities.
	 */
	public void listPage(WytBaseCity city, PageResult pageResult);
	
	/**
	 * Looks a city up by exact name; expects at most one city to carry that name.
	 */
	public WytBaseCity getCityByName(final String cityName);
	
	/**
	 * 根据区域Id返回城市列表
	 * @param districtId
	 * @return
	 */
	public List<WytBaseCity> getCityByDid(final Integer districtId);
	
	/**
	 * 获取有群组的城市
	 * @param districtId
	 * @return
	 */
	public List<WytBaseCity> getCityByHaveGroup(final Integer districtId);
	
	/**
	 * 根据城市获取群组
	 * @param cityId
	 * @param pageResult
	 */
	public void getGroupByCity(final Integer cityId,
			final PageResult pageResult);

	/**
	 * 根据地域 获取相关城市id
	 * @param did
	 * @param cityName
	 * @return
	 */
	public Integer getIdByName(Integer did, String cityName);
}
