package cn.com.midelia.wyt.model.announce.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;

import java.util.List;

/**
 * 企业公告管理Service
 */
public interface IWytCorpAnnounceBiz extends IAnnounceBiz<WytCorpAnnouncement, Integer> {
	/**
	 * 查询有效的公告
	 * 
	 * @return
	 */
	public List<WytCorpAnnouncement> getValid();
	
	
	/**
	 * 获取公告信息（分页）
	 * 
	 * @param pageNo
	 *            页数
	 * @param pageSize
	 *            每页行数
	 * @return 分页
	 */
	public Pagination getPage(
			int pageNo, int pageSize,
			AnnounceReceiveType annReceiveType, Integer userID, Integer corpId);
}
