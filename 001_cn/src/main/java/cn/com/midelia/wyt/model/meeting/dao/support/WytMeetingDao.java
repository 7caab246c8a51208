/*
 * Runs meeting listings through the inherited common DAO, which writes each page into the
 * PageResult. Both queries leave out rows whose cfIsdel flag is true. The user variant also keeps
 * only meetings whose wytUser id equals the given value.
 */
package cn.com.midelia.wyt.model.meeting.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.meeting.dao.IWytMeetingDao;
import cn.com.midelia.wyt.model.po.std.WytMeeting;

import org.springframework.stereotype.Repository;

@Repository
public class WytMeetingDao extends BaseDao<WytMeeting, Integer> implements
		IWytMeetingDao {

	public void getAll(PageResult pageResult) {
		this.getCommonDao().listPage("from WytMeeting where cfIsdel=false",
				pageResult);
	}

	public void getAll(PageResult pageResult, Integer userId) {
		this.getCommonDao().listPage(
				"from WytMeeting where cfIsdel=false and wytUser.id="
						+ userId, pageResult);

	}

	@Override
	protected Class<WytMeeting> getEntityClass() {
		return WytMeeting.class;
	}

}
