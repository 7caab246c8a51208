package cn.com.midelia.im.embedded.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.embedded.web.vo.FeedbackVO;

/**
 *  
 * 企业反馈接口
 * 
 *
 */
public interface ICorpFeedbackService {

	/**
	 * 发布信息接口
	 * @param vo 企业信息对象
	 * @throws ServiceException
	 */
	public void post(FeedbackVO vo)throws ServiceException;

	/**
	 * 删除企业反馈信息
	 * @param feedbacks
	 * @throws ServiceException
	 */
	public void delete(Integer... feedbacks)throws ServiceException;

	/**
	 * 分页展示发布的列表信息
	 * @param vo 企业信息对象
	 * @return 分页数据
	 * @throws ServiceException
	 */
	public Pagination listReturnPage(FeedbackVO vo)throws ServiceException;

	/**
	 * 查看企业发布信息的细节
	 * @param feedbackVO  企业信息
	 * @return  企业信息
	 * @throws ServiceException
	 */
	public FeedbackVO getFeedbackInfo(FeedbackVO feedbackVO)throws ServiceException;
	
	/**
	 * 处理反馈信息
	 * @param id 企业反馈编号
	 * @throws ServiceException
	 */
	public void dispose(Integer id) throws ServiceException;

	
}
