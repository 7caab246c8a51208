/*
 * Spring repository giving announcement records the shared persistence operations of the model
 * BaseDao, which learns the mapped entity from getEntityClass.
 */
package cn.com.midelia.im.dao.announce.impl;

import cn.com.midelia.im.dao.announce.IAnnounceDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;

import org.springframework.stereotype.Repository;

@Repository
public class AnnounceDao extends BaseDao<WytCorpAnnouncement, Integer> implements IAnnounceDao {

	@Override
	protected Class<WytCorpAnnouncement> getEntityClass() {
		return WytCorpAnnouncement.class;
	}
}
