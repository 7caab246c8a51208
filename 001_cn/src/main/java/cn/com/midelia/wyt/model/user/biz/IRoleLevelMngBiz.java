package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;

import java.util.List;

/**
 * 角色等级管理业务接口
 * 
 */
public interface IRoleLevelMngBiz {

	/**
	 * 获取角色等级分页
	 * 
	 * @param page
	 */
	public void listPage(PageResult page);

	/**
	 * 添加角色等级
	 * 
	 * @param roleLevel
	 * @param rightIds
	 */
	public void addRoleLevel(WytRoleLevel roleLevel, String[] rightIds);

	/**
	 * 获取所有角色等级
	 * 
	 * @return
	 */
	public List<WytRoleLevel> getAllRolelevel();

	/**
	 * 删除角色等级
	 * 
	 * @param ids
	 */
	public void delRoleLevel(String[] ids);

	/**
	 * 修改角色等级
	 * 
	 * @param roleLevel
	 */
	public void modifyRoleLevel(WytRoleLevel roleLevel);

	/**
	 * 获取所有角色list
	 * 
	 * @return
	 */
	public List<WytRole> getAllRolesList();

	/**
	 * 验证角色级别名称是否存在
	 * 
	 * @return
	 */
	public boolean valiRoleLevelName(WytRoleLevel roleLevel);

	/**
	 * 根据角色ID查询角色级别list
	 * 
	 * @param roleId
	 * @return
	 */
	public List<WytRoleLevel> getRoleLevelByRId(int roleId);

	/**
	 * 根据id查询角色级别bean
	 * 
	 * @param id
	 * @return
	 */
	public WytRoleLevel getRoleLeveById(int id);

	/**
	 * 根据角色id修改角色级别
	 * 
	 * @param roleLevelIcon
	 * @param ids
	 */
	public void modifyRoleLevel(String roleLevelIcon, String[] ids);

	/**
	 * 将已定义好的值加载到缓存中 ---类似与org.springframework.web.context.ContextLoaderListener
	 */
	public void loadDataToCache();
	
	/**
	 * 根据角色id和等级值，查询角色等级po
	 * @param roleId 角色id
	 * @param levelValue 等级值
	 * @return
	 */
	public WytRoleLevel getRoleLeveByRoleAndLevelValue(Integer roleId,Integer levelValue);

}
