/*
 * Country DAO contract: adds paging, a full list and lookup by exact country name to the generic
 * operations inherited from IBaseDao.
 */
package cn.com.midelia.wyt.model.dic.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;

import java.util.List;

/**
 * 国家DAO
 */
public interface ICountryDao extends IBaseDao<WytBaseCountry, Integer> {

	/**
	 * 根据分页类返回分页结果
	 * 
	 * @param pageResult
	 */
	public void listPage(WytBaseCountry country, PageResult pageResult);
	

	public List<WytBaseCountry> getAll();

	/**
	 * Matches the name exactly as given.
	 */
	public WytBaseCountry getCountryByName(String countryName);
	
}
