package cn.com.midelia.wyt.model.number.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytIMNumber;

/**
 * IM-number service. Numbers are generated from a rule group and must not clash with existing
 * numbers or login names.
 */
public interface IWytIMNumberBiz extends IBaseBiz<WytIMNumber,Integer>{
	
	/**
	 * 根据查询条件查询im号
	 * @param pageResult
	 * @param number
	 * @param status 
	 */
	public void listPage(PageResult pageResult, String number, String status);
	
	/**
	 * 批量删除IM号
	 * @param idArr
	 */
	public void delete(String[] idArr);

	/**
	 * 根据规则生成im号
	 */
	public int generateIMNumber(Integer ruleGroupID,Integer count);
	
	/**
	 * 手动更改IM号的状态
	 * @param wytIMNumber
	 */
	void updateStatus(WytIMNumber wytIMNumber);
	
	/**
	 * 验证IM号是否可以修改
	 * @param IMNumber
	 * @param IMNumberId
	 * @return
	 */
	public boolean valiIMNumber(String IMNumber,int IMNumberId);
}
