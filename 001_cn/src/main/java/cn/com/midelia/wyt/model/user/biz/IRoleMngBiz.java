package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytRole;

import java.util.List;
import java.util.Map;

/**
 * 角色管理业务接口
 * 
 * 
 */
public interface IRoleMngBiz {

	/**
	 * 获取角色分页
	 * 
	 * @param page
	 */
	public void listPage(PageResult page);

	/**
	 * 添加角色
	 * 
	 * @param wytRole
	 */
	public void addRole(WytRole wytRole);

	/**
	 * 删除角色
	 * 
	 * @param ids
	 */
	public void delRole(String[] ids);

	/**
	 * 修改角色
	 * 
	 * @param wytRole
	 */
	public void modifyRole(WytRole wytRole);

	/**
	 * 验证角色名称是否存在
	 * 
	 * @param rolename
	 * @return
	 */
	public boolean valiName(String rolename, int id);

	/**
	 * 根据id查询角色
	 * 
	 * @param id
	 * @return
	 */
	public WytRole getRoleById(int id);

	/**
	 * 获取所有角色
	 * 
	 * @return
	 */
	public List<WytRole> getAll(Integer... excludes);

	/**
	 * 查询的所有角色 及拥有的各角色等级人数
	 * 
	 * @return 每个角色下面拥有各角色等级人数的map
	 *         :{"1_一级管理员":"10","1_二级经销商":"8","2_一级经销商":"12"} 角色_等级:人数
	 */
	public Map<String, Integer> getRoleCount();
	
	/**
	 * 根据用户等级统计角色数目
	 * @param levelid
	 * @return
	 */
	public Map<String, Integer> getRoleCountByLevel(Integer levelid); 

}
