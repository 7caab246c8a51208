package cn.com.midelia.wyt.model.group.biz;

import cn.com.midelia.commons.ssh.hibernate.Updater;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;

/**
 * Per-group personal card info for users. getGroupUserCardInfo creates the record when it is
 * missing, while findGroupUserCardInfo only reads.
 */
public interface IWytGroupsUserCardInfoBiz {
	/**
	 * 根据圈子编号, 用户编号获得用户在圈子中的个人名片信息
	 * @param userId
	 * @param groupId
	 * @return
	 */
	public WytGroupsUserCardInfo findGroupUserCardInfo(Integer userId, Integer groupId);
	
	/**
	 * 根据gid,uid获取用户的圈子个人名片信息. 如果信息不存在,自动创建
	 * @param uid 用户编号
	 * @param gid 圈子编号
	 * @return 圈子个人名片信息
	 */
	public WytGroupsUserCardInfo getGroupUserCardInfo(final Integer uid, final Integer gid);
	
	/**
	 * 更新圈子用户详情
	 * @param updater 
	 * @return 更新后的圈子用户详情
	 */
	public WytGroupsUserCardInfo updateByUpdater(Updater<WytGroupsUserCardInfo> updater);

	/**
	 * 保存编辑的圈子用户详情
	 * @param cardInfo 需更新的圈子用户详情
	 */
	public void saveUpdate(WytGroupsUserCardInfo cardInfo);

	/**
	 * 获得圈子中所有用户详情
	 * @param pageNo 页号
	 * @param pageSize 每页条数
	 * @param gid 圈子编号
	 * @return 圈子中所有用户详情
	 */
	public Pagination getAllGroupUserCardInfo(final Integer pageNo,final Integer pageSize,final Integer gid);

}
