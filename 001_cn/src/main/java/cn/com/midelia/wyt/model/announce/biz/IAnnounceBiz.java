package cn.com.midelia.wyt.model.announce.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;

import java.io.Serializable;
import java.util.List;

/**
 * 公告Service接口
 *
 * @param <T> 公告类型
 * @param <PK> 主键类型
 */
public interface IAnnounceBiz<T, PK extends Serializable> {
	/**
	 * 发送公告
	 * 
	 * @param announcement
	 *            公告信息
	 * @param receivers
	 *            接收人
	 */
	public void send(T announcement,String[] receivers);
	
	/**
	 * 手机发送公告
	 * 
	 * @param announcement
	 *            公告信息
	 * @param receivers 
	 *            接收人
	 */
	public int sendMobileAnnounce(T announcement, String[] receivers);
	
	/**
	 * 获取公告信息（分页）
	 * 
	 * @param pageNo
	 *            页数
	 * @param pageSize
	 *            每页行数
	 * @return 分页
	 */
	public Pagination getPage(int pageNo, int pageSize);
	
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
			AnnounceReceiveType annReceiveType, Integer userID);
	
	/**
	 * 删除公告
	 * 
	 * @param announceIds
	 */
	public void delete(PK... announceIds);
	
	/**
	 * 获取登陆后用户可查看的公告
	 * @param id
	 * @return
	 */
	public List<T> getLoginReceives(Integer id);
	
	/**
	 * 根据公告ID查询接收人
	 * 
	 * @param announceId
	 */
	public T getReceiversByAnnID(PK announceId);
	
	/**
	 * 获取所有公告
	 * 
	 * @return
	 */
	public List<T> getAll();
	
	/**
	 * 修改公告
	 * @param announcement
	 * @param receivers
	 */
	public void modifyAnnounce(T announcement,String[] receivers);
	
}
