/*
 * DAO contract for districts, each belonging to a province: paging, name lookup, listing by
 * province, listing districts that have groups, and resolving an id from province and name.
 */
package cn.com.midelia.wyt.model.dic.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;

import java.util.List;

public interface IDistrictDao extends IBaseDao<WytBaseDistrict, Integer> {

	public void listPage(WytBaseDistrict city, PageResult pageResult);
	
	/**
	 * Matches on the name alone, unlike getIdByName, which also requires the province.
	 */
	public WytBaseDistrict getDistrictByName(String districtName);
	
	/**
	 * 根据省份Id返回区域列表
	 * @param provinceId
	 * @return
	 */
	public List<WytBaseDistrict> getDistrictByPId(final Integer provinceId);
	
	/**
	 * 获取有群组的区域
	 * @param provinceId
	 * @return
	 */
	public List<WytBaseDistrict> getDistrictByHaveGroup(final Integer provinceId);

	/**
	 * 根据省份 获取地域Id
	 * @param pid
	 * @param districtName
	 * @return
	 */
	public Integer getIdByName(Integer pid, String districtName);
	
	
}
