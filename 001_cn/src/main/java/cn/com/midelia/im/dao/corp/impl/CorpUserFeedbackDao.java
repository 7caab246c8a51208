/*
 * Spring repository for corporate user feedback records that gets all of its persistence
 * operations from the commons Hibernate BaseDao.
 */
package cn.com.midelia.im.dao.corp.impl;

import cn.com.midelia.commons.dao.hibernate.BaseDao;
import cn.com.midelia.im.dao.corp.ICorpUserFeedbackDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserFeedback;

import org.springframework.stereotype.Repository;

@Repository
public class CorpUserFeedbackDao extends BaseDao<WytCorpUserFeedback, Integer> implements ICorpUserFeedbackDao{

	protected Class<WytCorpUserFeedback> getEntityClass() {
		return WytCorpUserFeedback.class;
	}
}
