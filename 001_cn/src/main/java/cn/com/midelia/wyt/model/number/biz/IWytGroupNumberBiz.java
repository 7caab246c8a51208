package cn.com.midelia.wyt.model.number.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupNumber;

/**
 * Group-number service. Numbers are generated from a rule group and must not clash with existing
 * ones.
 */
public interface IWytGroupNumberBiz extends IBaseBiz<WytGroupNumber,Integer>{
	
	/**
	 * 根据规则生成群号
	 */
	public int generateGroupNumber(Integer ruleGroupID,Integer count);
	
	/**
	 * 根据查询条件查询群号
	 *@param pageResult
	 *@param number
	 * @param status 
	 */
	public void listPage(PageResult pageResult, String number, String status);

	/**
	 * Pages all group numbers, newest first.
	 */
	public void listPage(PageResult pageResult);
	
	/**
	 * 批量删除群号
	 * @param idArr
	 */
	public void delete(String[] idArr);
	
	/**
	 * Passes the count straight to the DAO.
	 */
	public void autoGenerate(Integer count);

	/**
	 * 手动更改群号的状态
	 * @param wytGroupNumber
	 */
	void updateStatus(WytGroupNumber wytGroupNumber);
	
	/**
	 * 验证群号是否可以修改
	 * @param groupNumber
	 * @param groupNumberId
	 * @return
	 */
	public boolean valiGroupNumber(String groupNumber,int groupNumberId);
}
