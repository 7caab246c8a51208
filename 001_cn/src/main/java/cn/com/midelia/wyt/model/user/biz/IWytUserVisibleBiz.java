package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserVisible;
import cn.com.midelia.wyt.model.po.std.WytUserVisibleId;

import java.util.List;

/**
 * 用户可见性
 * 
 */
public interface IWytUserVisibleBiz extends IBaseBiz<WytUserVisible, WytUserVisibleId> {
	/**
	 * 是否存在该设置
	 * @param userId 用户ID
	 * @param otherId 其它用户ID
	 * @param visibleType 可见类型
	 * @return true 不可访问 false 可访问
	 */
	public boolean isExit(Integer userId ,Integer otherId ,Integer visibleType);
	
	/**
	 * (关联好友时) 此处还涉及到更新添加 和 更新好友权限的 问题
	 * @param userVisible 用户可见PO对象
	 */
	public void updateVisible(WytUserVisible userVisible);
	
	/**
	 *  当好友关系表完成添加另一个人为好友时 将被添加的那个人的设置 开发给别人
	 * @param otherId ： USER_INFO_ID
	 */
	public List<WytUserVisible> findByOtherId(int otherId);
	
	/**
	 * 获取某个用户的配置
	 * @param userId ：USER_INFO_ID
	 * @return 该用名的用户权限配置列表
	 */
	public List<WytUserVisible> findByUserID(int userId);
	
	/**
	 * ( 删除用户名片时使用 ) 通过用户ID删除该用户所有片
	 * @param userId 用户ID
	 * @return  true 删除成功 false：删除失败
	 */
	public boolean deleteUser(Integer userId);
	
	/**
	 * 根据 VISIBLE_USER_ID和VISIBLE_OTHER_ID 和 VISIBLE_TYPE插入一条条可见信息
	 * @param userVisible 
	 */
	public void insert(WytUserVisible userVisible);

}
