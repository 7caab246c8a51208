/*
 * IBaseBiz contract for WytIndustry keyed by Integer, with one lookup returning WytBaseIndustry
 * records and one returning WytIndustry records for a given id.
 */
package cn.com.midelia.wyt.model.dic.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;
import cn.com.midelia.wyt.model.po.std.WytIndustry;

import java.util.List;

public interface IWytIndustryBiz extends IBaseBiz<WytIndustry, Integer>{

	/**
	 * 描述 获取所有的行业信息
	 * 
	 * @return
	 */
	public List<WytBaseIndustry> getIndustryBase();

	/**
	 * 描述 获取所有的行业信息
	 * @return
	 */
	public List<WytIndustry> getIndustry(Integer id);
}
