/*
 * One-to-one chat-log service that binds ChatLogsBiz and BaseBiz to the single-chat log DAO. It
 * adds date lists, first-chat time, keyword and time-range searches, per-user deletion and the
 * page number of a given message. getByTime builds an HQL query that shows each side only the
 * messages it has not deleted, newest first. getPageNumber resolves a missing friend id from a log
 * id through getFriendId, then converts a row count into a page number at 10 rows per page.
 */
package cn.com.midelia.wyt.model.chat.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.chat.biz.ISingleChatLogsBiz;
import cn.com.midelia.wyt.model.chat.dao.IChatLogsDao;
import cn.com.midelia.wyt.model.chat.dao.ISingleChatLogsDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class SingleChatLogsBiz extends ChatLogsBiz<WytChatLogs, Long> implements
        ISingleChatLogsBiz {
    @Resource
    private ISingleChatLogsDao singleChatLogsDao;
    @Resource
    private IWytUserRelationsBiz wytUserRelationsBiz;

    /**
     * 获取单人的聊天日志的日期列表
     * 
     * @param user
     *            当前登录用户的id
     * @param friend
     *            好友的id
     * @return 聊天日志的日期列表
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public List<Long> getChatDates(Integer user, Integer friend) {
        return singleChatLogsDao.getChatDates(user, friend);
    }

    @Override
    protected IChatLogsDao<WytChatLogs, Long> getChatLogsDao() {
        return this.singleChatLogsDao;
    }

    /**
     * 获取两人之间的第一条聊天记录的时间
     * 
     * @param friend
     *            发件的用户id
     * @return 第一条聊天记录的时间
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public String getFirstChatTime(Integer friend) {
        return singleChatLogsDao.getFirstChatTime(friend);
    }

    /**
     * 按时间搜索联系人聊天记录
     * 
     * @param userId
     *            当前用户
     * @param otherId
     *            好友Id
     * @param fromTime
     *            查询开始时间
     * @param toTime
     *            查询结束时间
     * @param pageResult
     *            分页器
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void getByTime(Integer userId, Integer otherId, String fromTime,
            String toTime, PageResult pageResult) {
        // Each bound stays null when its string is null or empty, and that bound then adds no
        // condition to the query.
        Long start = null;
        Long end = null;
        if (null != fromTime && !fromTime.equals("")) {
            // Dashes are stripped and the remaining digits are read as a long, so a yyyy-MM-dd
            // value becomes the number yyyyMMdd. Any other non-digit character makes parseLong
            // throw NumberFormatException.
            start = Long.parseLong(fromTime.replace("-", ""));
        }
        if (null != toTime && !toTime.equals("")) {
            // The +1 works with the strict less-than added below so that the given upper value
            // itself is included. A toTime reading 20 gives end 21, and sendTimeLong < 21 accepts
            // 20.
            end = Long.parseLong(toTime.replace("-", "")) + 1;
        }
        // Messages the user sent are kept unless senderDeleted is set, and messages the friend
        // sent are kept unless receiverDeleted is set. A deletion therefore hides a message only
        // from the side that deleted it. The ids are concatenated straight into the query text.
        String hql = "from WytChatLogs wcl left join fetch wcl.receiver where ((wcl.sender.id="
                        + userId
                        + " and wcl.receiver.id="
                        + otherId
                        + " and wcl.senderDeleted=false) or "
                        + "(wcl.sender.id="
                        + otherId
                        + " and wcl.receiver.id="
                        + userId
                        + " and wcl.receiverDeleted=false))";
        if (null != fromTime && !fromTime.equals("")) {
            // This is a strict greater-than, so a message whose sendTimeLong equals start is
            // excluded.
            hql += " and wcl.sendTimeLong>" + start;
        }
        if (null != toTime && !toTime.equals("")) {
            hql += " and wcl.sendTimeLong<" + end;
        }
        // Newest messages come first; the DAO applies paging to this ordered query and fills
        // pageResult.
        hql += " order by wcl.sendTime desc";
        singleChatLogsDao.listPage(hql, pageResult);
    }

    @Override
    public IBaseDao<WytChatLogs, Long> getBaseDao() {
        return this.singleChatLogsDao;
    }

    /**
     * 删除当前用户与指定好友的一条或多条聊天记录
     * 
     * @param uid
     *            当前用户id
     * @param chatLogIds
     *            一条或多条聊天记录的id
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void userDelete(Integer uid, Long... chatLogIds) {
        // The user id and all the given log ids go to the DAO in one call.
        singleChatLogsDao.userDelete(uid, chatLogIds);
    }

    /**
     * 判断当前用户是否和好友曾经对话过
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public boolean isExistsChatLog(Integer friendId) {
        return singleChatLogsDao.isExistsChatLog(friendId);
    }

    @Override
    public List<WytChatLogs> getByCondition(Integer userId, Integer otherId,
            Integer type, String content) {
        return this.singleChatLogsDao
                .getByCondition(userId, otherId, type, content);
    }

    @Override
    public void search(PageResult pageResult, Integer userId, Integer friendId,
            String content) {
        this.singleChatLogsDao.search(pageResult, userId, friendId, content);
    }

    @Override
    public int getPageNumber(Integer user, Integer friend, Integer id) {
        // A friend of 0 means the other party is unknown, so it is derived from the log with this
        // id before counting.
        friend = this.getFriendId(user, friend, id);
        Long num = singleChatLogsDao.getPageNumber(user, friend, id);
        int number = num.intValue();
        int pageNumber = 0;
        // Same ceiling division by 10 as the group version: a count of 11 gives page 2, and a
        // count of 10 gives page 1.
        if (number % 10 == 0) {
            pageNumber = number / 10;
        } else {
            pageNumber = number / 10 + 1;
        }
        return pageNumber;
    }

    @Override
    public int getFriendId(Integer user, Integer friend, Integer id) {
        // Only a friend equal to 0 triggers the lookup. The other party is whichever side of the
        // log is not user: if the receiver is user the friend is the sender, otherwise the friend
        // is the receiver.
        if (friend == 0) {
            WytChatLogs logs = singleChatLogsDao.findUniqueByProperty("id",
                    id.longValue());
            // Objects.equals compares the Integer values. A plain == would compare references and
            // can fail for boxed ids outside the Integer cache.
            if (Objects.equals(logs.getReceiver().getId(), user)) {
                friend = logs.getSender().getId();
            } else {
                friend = logs.getReceiver().getId();
            }
        }
        return friend;
    }
}
