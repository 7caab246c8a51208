package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.wyt.model.po.std.WytLevelRight;

import java.util.List;

/**
 * 级别功能 业务接口
 * 
 */
public interface IWytLevelRightBiz {

	/**
	 * 查询所有
	 * 
	 * @return
	 */
	public List<WytLevelRight> getAllLevelRight();

	/**
	 * 删除角色等级权限
	 * 
	 * @param ids
	 */
	public void delLevelRight(String[] ids);

	/**
	 * 添加级别功能
	 * 
	 * @param levelRight
	 */
	public void addLevelRight(WytLevelRight levelRight);

	/**
	 * 修改级别功能
	 * 
	 * @param levelRight
	 */
	public void modifyLevelRight(WytLevelRight levelRight);

	/**
	 * 验证数据值
	 * 
	 * @param levelRight
	 * @return
	 */
	public boolean valiFiledValue(WytLevelRight levelRight);

}
