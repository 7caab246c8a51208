/*
 * Message service over the injected message DAO. Besides BaseBiz, it adds deletes and lookups
 * filtered by user, other party, message id, toType and protocol id, plus insert. Each method
 * delegates to the DAO in one call. Writes run in a REQUIRED transaction, so they join a caller's
 * existing transaction. Reads are read-only with NOT_SUPPORTED, which suspends any current
 * transaction.
 */
package cn.com.midelia.wyt.model.chat.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.chat.biz.IWytMessageBiz;
import cn.com.midelia.wyt.model.chat.dao.IWytMessageDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytMessage;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytMessageBiz extends BaseBiz<WytMessage, Integer> implements
		IWytMessageBiz {

	@Resource
	IWytMessageDao wytMessageDao;

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(Integer userId, Integer toType) {
		// delete and deleteByUserId take the same arguments but call different DAO methods; the
		// DAO decides which rows each one removes.
		wytMessageDao.delete(userId, toType);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteByMessageId(Integer messageId) {
		wytMessageDao.deleteByMessageId(messageId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteByUserId(Integer userId, Integer toType) {
		wytMessageDao.deleteByUserId(userId, toType);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteByUserIdOtherId(Integer userId, Integer otherId,
			Integer toType,Integer protocolId) {
		// The caller's four filters are passed in the same order.
		wytMessageDao.deleteByUserIdOtherId(userId, otherId, toType,protocolId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytMessage getByMessageId(Integer messageId) {
		return wytMessageDao.getByMessageId(messageId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytMessage> getByUserId(Integer userId, Integer toType) {
		return wytMessageDao.getByUserId(userId, toType);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytMessage> getByUserId(Integer userId, Integer toType,
			Integer protocolId) {
		// Same as the two-argument overload, with protocolId added as a further filter passed to
		// the DAO.
		return wytMessageDao.getByUserId(userId, toType, protocolId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytMessage> getByUserIdOtherId(Integer userId,
			Integer otherId, Integer toType,Integer protocolId) {
		return wytMessageDao.getByUserIdOtherId(userId, otherId,toType,protocolId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytMessage> getLeaveFileByUserId(Integer userId,
			Integer protocolId, Integer groupProtocolId) {
		// Takes two protocol ids, protocolId and groupProtocolId, and passes them to the DAO in
		// that order.
		return wytMessageDao.getLeaveFileByUserId(userId, protocolId,
				groupProtocolId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<Object> getOtherByUserId(Integer userId, Integer toType,
			Integer protocolId) {
		// Returns a list of untyped rows straight from the DAO, so callers must cast each element.
		return wytMessageDao.getOtherByUserId(userId, toType, protocolId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void insert(WytMessage message) {
		wytMessageDao.insert(message);
	}

	@Override
	public IBaseDao<WytMessage, Integer> getBaseDao() {
		// BaseBiz operations use the same DAO instance as every method above.
		return wytMessageDao;
	}
}
