/*
 * Rule service contract: the generic base service plus two paged listings, batch deletion by
 * string ids, and an unpaged list of every rule.
 */
package cn.com.midelia.wyt.model.number.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytRule;

import java.util.List;

public interface IWytRuleBiz extends IBaseBiz<WytRule,Integer>{

	/**
	 * 分页查询
	 */
	public void listPageByNumber(PageResult pageResult);
	public void listPageByRange(PageResult pageResult);
	
	/**
	 * 批量删除规则
	 * @param idArr
	 */
	public void delete(String[] idArr);
	
	/**
	 * 返回所有的规则,为保存规则组,查询所有的规则所用
	 * @return
	 */
	public List<WytRule> getAll();
}
