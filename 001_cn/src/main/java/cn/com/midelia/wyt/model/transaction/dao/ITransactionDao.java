/*
 * Data-access contract for transaction records. To the base DAO it adds a paged list, several
 * finder and attach methods, a distinct-date query for one user and a load of records.
 */
package cn.com.midelia.wyt.model.transaction.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.Transaction;

import java.util.List;

public interface ITransactionDao extends IBaseDao<Transaction, Integer> {


    public static final String CONTENT = "content";
    public static final String CREATE_TIME = "createTime";
    public static final String STATE = "state";

    public void returnList(PageResult split,Integer usersId);
    public List<Transaction> findByConditions(Integer conditions);
    public List<Transaction> findByExample(Transaction instance);
    @Override
    public List<Transaction> findByProperty(String propertyName, Object value);
    public List<Transaction> findByContent(Object content);
    public List<Transaction> findByCreateTime(Object createTime);
    public List<Transaction> findByState(Object state);
    public List<Transaction> findAll();
    public void attachDirty(Transaction instance);
    public void attachClean(Transaction instance);
    /**
     * Returns the distinct date values recorded for one user id.
     */
    public List<Integer> getActionDates(Integer uid);
    public List<Transaction> loadAll();
}
