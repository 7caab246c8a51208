package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserList;

/**
 * 企业级别功能管理，自定义用户管理 业务层接口
 * 
 */
public interface IWytUserListBiz extends IBaseBiz<WytUserList, Integer> {

	/**
	 * 获取自定义用户分页
	 * @param page
	 */
	public void listPageCustomUser(PageResult page);

	/**
	 * 未添加自定义用户分页
	 * @param keyword  模糊查词
	 * @param page
	 */
	public void notAddUser(String keyword, PageResult page);

	/**
	 * 添加自定义用户
	 * @param ids
	 */
	public void addCustomUser(String[] ids);

	/**
	 * 删除自定义用户
	 * @param ids
	 */
	public void delCustomUser(String[] ids);
	
}
