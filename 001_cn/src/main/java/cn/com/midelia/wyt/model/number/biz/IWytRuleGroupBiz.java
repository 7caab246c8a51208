package cn.com.midelia.wyt.model.number.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytRuleGroup;

import java.util.List;

/**
 * Rule-group service. A group ties a set of rules together for number generation.
 */
public interface IWytRuleGroupBiz extends IBaseBiz<WytRuleGroup,Integer>{
	
	/**
	 * 分页查询
	 */
	public void listPage(PageResult pageResult);
	
	/**
	 * 批量删除规则组
	 * @param idArr
	 */
	public void delete(String[] idArr);
	
	/**
	 * 保存规则组
	 * @param ruleGroup
	 * @param ruleIds
	 */
	public void save(WytRuleGroup ruleGroup,String[] ruleIds);
	
	/**
	 * 更新规则组
	 * @param ruleGroup
	 * @param ruleIds
	 */
	public void update(WytRuleGroup ruleGroup, String[] ruleIds);
	
	/**
	 * 查询所有的规则组
	 * @return
	 */
	public List<WytRuleGroup> getAll();
}
