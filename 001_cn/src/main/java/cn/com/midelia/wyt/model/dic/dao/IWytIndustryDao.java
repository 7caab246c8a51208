package cn.com.midelia.wyt.model.dic.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytIndustry;

import java.util.List;

/**
 * WytIndustry相关的DAO接口
 */
public interface IWytIndustryDao extends IBaseDao<WytIndustry, Integer> {

	/**
	 * 根据行业id获取
	 * @param id
	 * @return
	 */
	public List<WytIndustry> getBybaseId(Integer id);
}
