package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRight;

import java.util.List;

/**
 * 角色等级权限管理业务接口
 * 
 */
public interface IRoleLevelRightMngBiz {

	/**
	 * 获取所有角色等级权限
	 * 
	 * @param page
	 */
	public void listPage(PageResult page);

	/**
	 * 添加角色等级权限
	 * 
	 * @param rightIds
	 *            权限ids
	 * @param id
	 *            角色等级id
	 */
	public void addLevelRight(int id, String[] rightIds);

	/**
	 * 删除角色等级权限
	 * 
	 * @param ids
	 */
	public void delLevelRight(String[] ids);

	/**
	 * 角色等级权限修改
	 * 
	 * @param ids
	 *            选中权限
	 */
	public void modifyLevelRight(String[] ids);

	/**
	 * 根据角色等级id获取解色等级权限
	 * 
	 * @param roleLevelId
	 *            角色等级id
	 * @return
	 */
	public List<WytRoleLevelRight> getRoleLevelRightList(int roleLevelId);

	/**
	 * 获取某用户网盘大小引
	 * 
	 * @param userId 用户ID
	 * @return
	 */
	public Long getNetworkDiskSize(Integer userId);
	
	/**
	 * 获取角色级别权限值
	 * @param levelRightCode 级别权限编号
	 * @param level 级别
	 * @return
	 */
	public String getLevelRightValue(String levelRightCode,Integer level);
	
}
