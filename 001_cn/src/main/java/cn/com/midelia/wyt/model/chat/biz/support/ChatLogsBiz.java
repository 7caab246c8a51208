/*
 * Abstract base for chat-log services. Each subclass supplies its concrete log DAO through
 * getChatLogsDao, and delete, insert, paged search and key lookup all delegate to that DAO. Insert
 * and delete run in a REQUIRED transaction; search runs read-only and suspends any current
 * transaction.
 */
package cn.com.midelia.wyt.model.chat.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.chat.biz.IChatLogsBiz;
import cn.com.midelia.wyt.model.chat.dao.IChatLogsDao;

import java.io.Serializable;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 聊天日志业务基类
 */
@Transactional
@Service
public abstract class ChatLogsBiz<T, PK extends Serializable> extends
        BaseBiz<T, PK> implements IChatLogsBiz<T, PK> {

    /**
     * Subclass hook that returns the DAO every method here goes through; a null return makes each
     * of these methods throw NullPointerException.
     */
    protected abstract IChatLogsDao<T, PK> getChatLogsDao();

    /**
     * 删除一条或多条聊天记录
     * 
     * @param logs
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void delete(Class<T> clzz, PK... logs) {
        // All given keys go to the DAO in one batch call.
        getChatLogsDao().batchDelete(logs);
    }

    /**
     * 创建一条聊天记录
     * 
     * @param log
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public T insert(T log) {
        getChatLogsDao().insert(log);
        // Returns the same object the caller passed in after the insert, not a reloaded copy.
        return log;
    }

    /**
     * 分页查询聊天记录
     * 
     * @param page
     *            分页器
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void search(PageResult page) {
        // The DAO writes the results into the passed PageResult; nothing is returned.
        getChatLogsDao().listPage(page);
    }

    /**
     * 获取某条消息
     * 
     * @param pk
     *            消息ID
     */
    @Override
    public T get(PK pk) {
        return getChatLogsDao().selectPk(pk);
    }
}
