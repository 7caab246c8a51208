package cn.com.midelia.wyt.model.announce.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.base.Announcement;
import cn.com.midelia.wyt.model.po.base.AnnouncementHistory;
import cn.com.midelia.wyt.model.po.enumtype.AnnouncementType;

import java.util.List;

/**
 * 公告Service
 */
public interface IAnnouncementHistoryBiz extends IBaseBiz<AnnouncementHistory, Integer> {
	/**
	 * 根据集团公告ID查询公告历史
	 * 
	 * @param corpAnnID
	 * @return
	 */
	public AnnouncementHistory getByCorpId(Integer corpAnnID);
	
	/**
	 * 根据公告ID查询公告历史
	 * 
	 * @param sysAnnID
	 * @return
	 */
	public AnnouncementHistory getBySysId(Integer sysAnnID);
	
	/**
	 * 消息中心-收件箱
	 * 
	 * @param userId
	 * @return
	 */
	public Pagination getUserReceived(Integer userId,Integer msgType, AnnouncementType annType,String  keywords, int pageNo, int pageSize);
	
	/**
	 * 消息中心-收件箱
	 * 
	 * @param userId
	 * @return
	 */
	public List<Announcement> getUserReceived(Integer userId,Integer msgType,String content, Integer annType);
	
	/**
	 * 获取未接收到的消息
	 * @param userID
	 * @return
	 */
	public List<AnnouncementHistory> getUnReceived(int userID);
	
	/**
	 * 将公告标记为已读
	 * @param sysMessageID
	 * @param userID
	 * @param isSys
	 */
	public void announcementRead(int sysMessageID, int userID, boolean isSys);
}
