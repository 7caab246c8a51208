/*
 * Exposes group validation messages to callers by delegating every lookup, delete, insert and
 * merge to one DAO. Query methods use NOT_SUPPORTED, read-only settings, so a caller's transaction
 * is suspended while they run. Write methods use REQUIRED, so they join the caller's transaction
 * or start their own. The same DAO is handed to BaseBiz through getBaseDao, so inherited
 * operations act on the same store as the methods here.
 */
package cn.com.midelia.wyt.model.group.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.group.biz.IWytGroupValidateMessageBiz;
import cn.com.midelia.wyt.model.group.dao.IWytGroupValidateMessageDao;
import cn.com.midelia.wyt.model.po.std.WytGroupValidateMessage;
import cn.com.midelia.wyt.model.po.std.WytGroupValidateMessageId;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WytGroupValidateMessageBiz extends BaseBiz<WytGroupValidateMessage, WytGroupValidateMessageId>
		implements IWytGroupValidateMessageBiz{

	/**
	 * Injected by Spring; every method in this class, and BaseBiz through getBaseDao, works
	 * through this one DAO.
	 */
	@Resource
	private IWytGroupValidateMessageDao wytGroupValidateMessageDao;
	
	/**
	 * Messages are selected by group manager and protocol id together, so the same manager under
	 * another protocol yields a different list.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupValidateMessage> getByGroupManagerId(Integer groupManagerId, Integer protocolId) {
		return wytGroupValidateMessageDao.getByGroupManagerId(groupManagerId, protocolId);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupValidateMessage> getByUserId(Integer userId, Integer protocolId) {
		return wytGroupValidateMessageDao.getByUserId(userId, protocolId);
	}
	
	/**
	 * Removal is keyed on user, group and protocol together; under REQUIRED it rolls back with the
	 * caller's transaction if that transaction fails.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteJoinGroupMessage(Integer userId, Integer groupId, Integer protocolId){
		wytGroupValidateMessageDao.deleteJoinGroupMessage(userId, groupId, protocolId);
	}
	
	@Transactional(propagation=Propagation.REQUIRED)
	public void deleteByUserId(Integer userId, Integer protocolId) {
		wytGroupValidateMessageDao.deleteByUserId(userId, protocolId);
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteByGroupId(Integer gid) {
		this.wytGroupValidateMessageDao.deleteByGroupId(gid);
	}
	
	/**
	 * Removes the message whose composite key is mid; the class argument is not passed on to the
	 * DAO.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(Class<WytGroupValidateMessage> clazz, WytGroupValidateMessageId mid) {
		wytGroupValidateMessageDao.delete(mid);
	}
	
	/**
	 * Looks the message up by its composite primary key through selectPk.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytGroupValidateMessage get(Class<WytGroupValidateMessage> clazz, WytGroupValidateMessageId mid) {
		return wytGroupValidateMessageDao.selectPk(mid);
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	public void insert(WytGroupValidateMessage vmsg) {
		wytGroupValidateMessageDao.insert(vmsg);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void merge(WytGroupValidateMessage vmsg){
		wytGroupValidateMessageDao.merge(vmsg);
	}
	
	/**
	 * Hands BaseBiz the same DAO the explicit methods use, so inherited and local operations share
	 * one data source.
	 */
	@Override
	public IBaseDao<WytGroupValidateMessage, WytGroupValidateMessageId> getBaseDao() {
		return wytGroupValidateMessageDao;
	}

}
