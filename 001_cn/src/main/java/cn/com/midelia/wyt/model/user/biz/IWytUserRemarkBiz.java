package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserRemark;
import cn.com.midelia.wyt.model.po.std.WytUserRemarkId;

import java.util.List;
import java.util.Map;

/**
 * 用户备注 操作类
 *
 */
public interface IWytUserRemarkBiz extends IBaseBiz<WytUserRemark, WytUserRemarkId> {
	
	/**
	 * 根据用户基础信息ID 获取用户备注
	 * @param otherId  其它用户
	 * @param userInfoId 备注人ID
	 */
	public WytUserRemark getByUserIdOtherId(Integer userInfoId, Integer otherId);

	/**
	 * 通过用户ID 加载备注列表
	 * @param userId 用户ID
	 */
	List<WytUserRemark> getByUserId(Integer userId);

	/**
	 * 通过用户ID和好友ID查询是否是特别关注
	 * @param userId
	 * @param friendsId
	 * @return
	 */
	int getCount(Integer userId, Integer friendsId);


	/**
	 * 删除用户及名片数据
	 * @param userId, 用户ID
	 * @param return true 成功 false:名称不存在
	 */
	boolean deleteUser(Integer userId);

	
	/**
	 * 通过用户基本信息ID 和 其他用户id获取备注名称
	 * @param userInfoId 用户ID
	 * @param otherId 其它用户ID
	 * @return 备注名称
	 */
	String getRemarkName(Integer userInfoId, Integer otherId);
	
	/**
	 * 保存或修改好友备注，如果备注表中没有记录，先创建 
	 * @param userRemark 好友备注
	 */
	void update(WytUserRemark userRemark);

	/**
	 * 返回一个新的用户好友备注关系实体类 ：以USERID和好友备注名称
	 * @param otherId 用户ID
	 * @param userId 用户ID
	 * @return 带用户ID和好友ID的实体类
	 */
	WytUserRemark newRemark(Integer userId, Integer otherId);
	
	/**
	 * 获取所有用户的所有好友备注信息
	 * 
	 * @return
	 */
	Map<Integer, Map<Integer, WytUserRemark>> getAllUserRemarks();
	
	/**
	 * 获取用户 所有好友备注信息
	 * @param userID 
	 * @return
	 */
	public Map<Integer, WytUserRemark> getRemarksForUser(Integer userID);
}
