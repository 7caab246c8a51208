/*
 * Stores, pages, reads, marks as read and deletes user feedback records, scoping reads and deletes
 * by company id through property-path filters on the feedback DAO. Reads run in read-only
 * transactions, and writes use the class-level transaction.
 */
package cn.com.midelia.im.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.dao.corp.ICorpUserFeedbackDao;
import cn.com.midelia.im.service.corp.ICorpUserFeedbackService;
import cn.com.midelia.wyt.model.po.std.WytCorpUserFeedback;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * 增删查接口实现
 *
 */
@Transactional
@Service
public class CorpUserFeedbackService implements ICorpUserFeedbackService {

	@Resource
	private ICorpUserFeedbackDao corpUserFeedbackDao;
	
	@Override
	public void add(WytCorpUserFeedback feedback) throws ServiceException {
		corpUserFeedbackDao.insert(feedback);
	}
	
	@Override
	@Transactional(readOnly = true)
	public Pagination get(Integer corpId, Integer pageNo, Integer pageSize) throws ServiceException {
		 Map<String,Object> param = new HashMap<String,Object>();
		 param.put("wytCorpInfo.id", corpId);
		 return corpUserFeedbackDao.findByPropertiesReturnPage(param, pageNo, pageSize);
	}
	
	@Override
	@Transactional(readOnly = true)
	public WytCorpUserFeedback getFeedbackInfo(Integer corpId, Integer id) throws ServiceException {
		Map<String,Object> params = new HashMap<String,Object>();
		 params.put("wytCorpInfo.id", corpId);
		 params.put("id", id);
		return corpUserFeedbackDao.findUniqueByProperties(params);
	}
	
	@Override
	public void delete(Integer corpId, Integer... ids) throws ServiceException {
		// Deletion is all or nothing: for ids {5, 7} where 7 is not in the company, exists returns
		// false and neither record is deleted, with no error raised.
		if(exists(corpId, ids)){
			for(Integer id : ids){
				corpUserFeedbackDao.delete(id);
			}
		}
	}

	@Override
	public void changeStatus(Integer id) throws ServiceException {
		WytCorpUserFeedback wytCorpUserFeedback = corpUserFeedbackDao.selectPk(id);
		wytCorpUserFeedback.setReaded(true);
		corpUserFeedbackDao.update(wytCorpUserFeedback);
	}

	private boolean exists(Integer corpId, Integer... ids)throws ServiceException {
		for(Integer id : ids){
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("wytCorpInfo.id", corpId);
			params.put("id", id);
			if(!corpUserFeedbackDao.isPropertiesExists(params)){
				return false;
			}
		}
		// Reached only when every id was found; an empty id list yields false, so delete with no
		// ids does nothing.
		return ids.length > 0;
	}
	
}
