/*
 * DAO contract for base industry records: full list, paging into a PageResult, and lookup by name.
 */
package cn.com.midelia.wyt.model.dic.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;

import java.util.List;

/**
 * 行业的DAO接口
 */
public interface IWytBaseIndustryDao extends IBaseDao<WytBaseIndustry, Integer> {

	/**
	 * 获取所有的行业列表
	 * @return
	 */
	public List<WytBaseIndustry> getAlList();

	/**
	 * 为分页类填充wytInsdustry
	 * @param pageResult
	 */
	public void listPage(PageResult pageResult);
	
	/**
	 * The implementation lower-cases the argument before comparing.
	 */
	public WytBaseIndustry getIndustryByName(String industryName);
}
