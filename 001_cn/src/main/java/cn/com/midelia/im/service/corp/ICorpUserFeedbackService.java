/*
 * Declares handling of user feedback for a corporation: saving an entry, deleting entries by id
 * within a corp, reading one entry, changing an entry's status by uid, and a paged list per corp.
 */
package cn.com.midelia.im.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.wyt.model.po.std.WytCorpUserFeedback;

public interface ICorpUserFeedbackService {
	/**
	 * 保存
	 * @param cuf
	 * @throws ServiceException
	 */
	public void add(WytCorpUserFeedback cuf) throws ServiceException;

	public void delete(Integer corpId, Integer... ids) throws ServiceException;

	public WytCorpUserFeedback getFeedbackInfo(Integer corpId, Integer feedbackId) throws ServiceException;

	public void changeStatus(Integer uid) throws ServiceException;

	public Pagination get(Integer corpId, Integer pageNo, Integer pageSize) throws ServiceException;
}
