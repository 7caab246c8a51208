package cn.com.midelia.wyt.model.group.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelation;

import java.util.List;

/**
 * Business operations on the relation between corporate levels and group levels.
 */
public interface IWytGroupCorpLevelRelBiz {
	/**
	 * 获取全部企业等级与圈子等级的关系
	 * @return
	 */
	public List<WytGroupCorpLevelRelation> getAll();
	
	/**
	 * 根据企业等级获取对应的关系
	 * @param corpLevelId
	 * @return
	 */
	public List<WytGroupCorpLevelRelation> getGroupCorpLevelByCorpLevel(Integer corpLevelId);	
	
	/**
	 * page query
	 * @param pageResult
	 */
	public void listPage(final PageResult pageResult);
	
	/**
	 * 删除qyqz
	 * @param ids
	 */
	public void delCorpCreateQual(final String[] ids);
	
	/**
	 * 增加qyqz
	 * @param groupCorpLevelRelation
	 */
	public void addCorpCreateQual(final WytGroupCorpLevelRelation groupCorpLevelRelation);
	/**
	 * 修改qyqz
	 * @param groupCorpLevelRelation
	 */
	public void modifyCorpCreateQual(final WytGroupCorpLevelRelation groupCorpLevelRelation);	
}
