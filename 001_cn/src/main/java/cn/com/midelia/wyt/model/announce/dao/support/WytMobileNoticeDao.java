/*
 * Repository for WytMobileNotice that finds a user's notices through the WytMobileNoticeReceiver
 * link entity.
 */
package cn.com.midelia.wyt.model.announce.dao.support;

import cn.com.midelia.wyt.model.announce.dao.IWytMobileNoticeDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytMobileNotice;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytMobileNoticeDao extends BaseDao<WytMobileNotice, Integer> implements IWytMobileNoticeDao {

    /**
     * The subquery collects notice ids from receiver rows whose composite id names this user, and
     * the outer query returns those notices; a user with no receiver rows gets no notices.
     */
    public List<WytMobileNotice> getByUsr(Integer userId) {
        return getCommonDao().find("from WytMobileNotice where id in (select id.notice.id from WytMobileNoticeReceiver where id.receiver.id=?)", userId);
    }

    @Override
    protected Class<WytMobileNotice> getEntityClass() {
        return WytMobileNotice.class;
    }
}
