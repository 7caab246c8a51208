/*
 * Province DAO contract: lists all provinces or those of one country, pages them, looks one up by
 * name and lists provinces that have groups.
 */
package cn.com.midelia.wyt.model.dic.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;

import java.util.List;

public interface IProvinceDao extends IBaseDao<WytBaseProvince, Integer> {

	/**
	 * Filters by the owning country's id; the overload below returns every province.
	 */
	public List<WytBaseProvince> getAll(int countryId);

	public List<WytBaseProvince> getAll();

	public void listPage(WytBaseProvince province, PageResult pageResult);
	
	public WytBaseProvince getProvinceByName(String provinceName);
	
	/**
	 * 获取有群组的省份
	 * @return
	 */
	public List<WytBaseProvince> getProvinceByHaveGroup();

	

}
