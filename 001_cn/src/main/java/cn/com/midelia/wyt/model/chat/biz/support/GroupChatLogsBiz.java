/*
 * Group chat-log service that binds ChatLogsBiz and BaseBiz to the group log DAO. It adds date
 * lists, keyword and time searches, deletion, and the page number of a given message.
 * deleteChatLogs asks the groups DAO whether the caller created the group. Only then does it
 * remove the per-message rows through the group messages DAO and batch-delete the logs.
 * getGroupLogsPageNumber first resolves a missing group id through getGroupId, then turns a row
 * count into a page number at 10 rows per page.
 */
package cn.com.midelia.wyt.model.chat.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.chat.biz.IGroupChatLogsBiz;
import cn.com.midelia.wyt.model.chat.dao.IChatLogsDao;
import cn.com.midelia.wyt.model.chat.dao.IGroupChatLogsDao;
import cn.com.midelia.wyt.model.chat.dao.IWytGroupMessagesDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 群组聊天日志业务类
 */
@Transactional
@Service
public class GroupChatLogsBiz extends
        ChatLogsBiz<WytGroupMessageLogs, Long> implements IGroupChatLogsBiz {
    @Resource
    private IGroupChatLogsDao groupChatLogsDao;
    @Resource
    private IWytGroupsDao wytGroupsDao;
    @Resource
    private IWytGroupMessagesDao wytGroupMessagesDao;

    /**
     * Returns the same DAO as getBaseDao, so inherited chat-log operations and base operations act
     * through one instance.
     */
    @Override
    protected IChatLogsDao<WytGroupMessageLogs, Long> getChatLogsDao() {
        return groupChatLogsDao;
    }

    /**
     * 获取群组的聊天日志的日期列表
     * 
     * @param group
     *            群组id
     * @return 群组聊天日志的日期列表
     */
    @Override
    public List<Long> getChatDates(Integer group) {
        return groupChatLogsDao.getChatDates(group);
    }

    /**
     * 群组聊天日志查询,谁在何时在哪个群说了什么话
     * 
     * @param pageResult
     *            分页类
     * @param groupId
     *            群组ID
     * @param userId
     *            发送人
     * @param content
     *            查询关键字
     */
    @Override
    public void search(PageResult pageResult, Integer groupId, Integer userId,
            String content) {
        // The DAO fills pageResult in place; each filter argument is passed through unchanged.
        groupChatLogsDao.search(pageResult, groupId, userId, content);
    }

    /**
     * 根据时间搜索群组聊天日志
     * 
     * @param userId
     *            当前登录用户
     * @param groupId
     *            群组Id
     * @param startTime
     *            查询开始时间
     * @param endTime
     *            查询结束时间
     * @param page
     *            分页器
     */
    @Override
    public void getByTime(int userId, int groupId, String startTime,
            String endTime, PageResult page) {
        groupChatLogsDao.getByTime(userId, groupId, startTime, endTime, page);
    }

    @Override
    public IBaseDao<WytGroupMessageLogs, Long> getBaseDao() {
        return this.groupChatLogsDao;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void deleteByGroupId(Integer groupId) {
        groupChatLogsDao.deleteByGroupId(groupId);

    }

    /**
     * 删除当前用户在指定群组的一条或多条聊天记录
     * 
     * @param uid
     *            当前用户
     * @param group
     *            群组id
     * @param chatLogIds
     *            一条或多条聊天记录
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void deleteChatLogs(Integer uid, Integer group, Long... chatLogIds) {
        // 群组创建者才拥有权限
        if (wytGroupsDao.isGroupCreate(group, uid)) {
            // If isGroupCreate returns false the method returns quietly and nothing is deleted.
            // Otherwise the group message rows are removed one id at a time before the logs
            // themselves.
            for (Long msgId : chatLogIds) {
                wytGroupMessagesDao.deleteByMsgId(msgId);
            }
            // The logs are deleted last, inside the same REQUIRED transaction. A runtime failure
            // in either step therefore rolls back both.
            groupChatLogsDao.batchDelete(chatLogIds);
        }
    }

    @Override
    public WytGroupMessageLogs getByID(Long id) {
        return groupChatLogsDao.selectPk(id);
    }

    @Override
    public List<WytGroupMessageLogs> getByCondition(Integer userId,
            Integer groupId, String content) {
        return groupChatLogsDao.getByCondition(userId, groupId, content);
    }

    @Override
    public int getGroupLogsPageNumber(Integer gid, Integer id) {
        // A gid of 0 means the group is unknown, so it is derived from the log with this id.
        gid = this.getGroupId(gid, id);
        // The count is unboxed on the next line, so a null result throws NullPointerException.
        Long num = groupChatLogsDao.getGroupLogsPageNumber(gid, id);
        int number = num.intValue();
        int pageNumber = 0;
        // Ceiling division with a page size of 10. A count of 25 gives 2 with remainder 5, so page
        // 3; a count of 20 gives page 2; a count of 0 gives page 0.
        if (number % 10 == 0) {
            pageNumber = number / 10;
        } else {
            pageNumber = number / 10 + 1;
        }
        return pageNumber;
    }

    @Override
    public int getGroupId(Integer gid, Integer id) {
        // Only a gid equal to 0 triggers the lookup; any other value is returned unchanged.
        // Comparing the Integer with 0 unboxes it, so a null gid throws NullPointerException.
        if (gid == 0) {
            WytGroupMessageLogs logs = groupChatLogsDao.findUniqueByProperty(
                    "id", id.longValue());
            gid = logs.getGroup().getId();
        }
        return gid;
    }
}
