package cn.com.midelia.im.embedded.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.embedded.service.corp.entity.CorpAnnounceInfo;
import cn.com.midelia.im.embedded.web.vo.CorpAnnounceVO;

/** 
 * 企业公告接口
 * 
 *
 */ 
public interface ICorpAnnounceService {
	/**
	 * 分页展示公告列表
	 * @param vo 公告基本信息
	 * @return 公告分页数据
	 * @throws ServiceException
	 */
	public Pagination listAnnouncesReturnPage(CorpAnnounceVO vo)throws ServiceException;

	/**
	 * 添加公告
	 * @param vo 公告基本信息
	 * @throws ServiceException
	 */
	public void send(CorpAnnounceVO vo)throws ServiceException;
	
	/**
	 * 获取公告细节
	 * @param AnnounceId 公告Id
	 * @return 公告领域模型
	 * @throws ServiceException
	 */
	public CorpAnnounceInfo getCorpAnnounceInfo(Integer AnnounceId) throws ServiceException;
	
	/**
	 * 删除公告
	 * @param id 公告ID
	 * @throws ServiceException
	 */
	public void delete(Integer... id) throws ServiceException;
	
}
