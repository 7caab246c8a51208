/*
 * Service for group message rows keyed by the composite WytGroupMessagesId. It exposes BaseBiz
 * over the injected DAO and adds deletes by group, by user or by both, a lookup by user, insert,
 * and a paged listing for one user in one group. Writes run in REQUIRED transactions; reads run
 * read-only and suspend any current transaction.
 */
package cn.com.midelia.wyt.model.chat.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.chat.biz.IWytGroupMessagesBiz;
import cn.com.midelia.wyt.model.chat.dao.IWytGroupMessagesDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupMessages;
import cn.com.midelia.wyt.model.po.std.WytGroupMessagesId;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytGroupMessagesBiz extends
		BaseBiz<WytGroupMessages, WytGroupMessagesId> implements IWytGroupMessagesBiz {

	@Resource
	IWytGroupMessagesDao wytGroupMessageDao;

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteByGroupId(Integer groupId) {
		wytGroupMessageDao.deleteByGroupId(groupId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteByUserId(Integer userId) {
		wytGroupMessageDao.deleteByUserId(userId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteByUserIdGroupId(Integer userId, Integer groupId) {
		wytGroupMessageDao.deleteByUserIdGroupId(userId, groupId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupMessages> getByUserId(Integer userId) {
		return wytGroupMessageDao.getByUserId(userId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void insert(WytGroupMessages gmsg) {
		wytGroupMessageDao.insert(gmsg);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(WytGroupMessages group, PageResult page) {
		// Selects the rows for one group and one user, fetch-joining the message, group and user,
		// with the newest message first. Both ids are read from the passed probe object, so its
		// group and user must be set or getId throws NullPointerException. The ids are
		// concatenated into the query text.
		String hql = "from WytGroupMessages wcl left join fetch wcl.messageId left join fetch wcl.wytGroupsId left join fetch wcl.wytUserId where (wcl.wytGroupsId.id="
						+ group.getWytGroupsId().getId() + " and wcl.wytUserId.id=" + group.getWytUserId().getId() + ")"
						+ " order by wcl.messageId.sendTime desc";
		// The DAO applies paging to this query and writes the rows into page.
		wytGroupMessageDao.listPage(hql, page);
	}

	@Override
	public IBaseDao<WytGroupMessages, WytGroupMessagesId> getBaseDao() {
		// BaseBiz operations use the same DAO instance as the methods above.
		return wytGroupMessageDao;
	}
}
