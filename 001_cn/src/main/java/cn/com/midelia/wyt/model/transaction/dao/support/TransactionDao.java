/*
 * Transaction repository built on the base DAO, with its queries sent as query strings through the
 * common DAO. The paged list fills the caller's PageResult rather than returning a value. The date
 * query and loadAll return lists straight from the common DAO's find.
 */
package cn.com.midelia.wyt.model.transaction.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.Transaction;
import cn.com.midelia.wyt.model.transaction.dao.ITransactionDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class TransactionDao extends BaseDao<Transaction, Integer> implements
        ITransactionDao {

    @Override
    protected Class<Transaction> getEntityClass() {
        return Transaction.class;
    }



    @Override
    public List<Transaction> findByExample(Transaction instance) {
        return null;
    }

    @Override
    public List<Transaction> findByProperty(String propertyName, Object value) {
        return null;
    }

    @Override
    public List<Transaction> findByContent(Object content) {
        return null;
    }

    @Override
    public List<Transaction> findByCreateTime(Object createTime) {
        return null;
    }

    @Override
    public List<Transaction> findByState(Object state) {
        return null;
    }

    @Override
    public List<Transaction> findAll() {
        return null;
    }

    @Override
    public void attachDirty(Transaction instance) {

    }

    @Override
    public void attachClean(Transaction instance) {

    }

    @Override
    public void returnList(PageResult split, Integer usersId) {
        // Hands the page object to the common DAO's paged listing of all Transaction rows; the
        // results come back through split, as the method returns nothing.
        getCommonDao().listPage("from Transaction", split);
    }

    @Override
    public List<Transaction> findByConditions(Integer conditions) {
        return null;
    }

    @Override
    public List<Integer> getActionDates(Integer uid){
        // Distinct plus ascending order yields each dateInt once, smallest first; the single ? is
        // bound to uid through the parameter array.
        return this.getCommonDao().find("select distinct dateInt from Transaction where user.id=? order by dateInt asc", new Object[]{uid});
    }
    @Override
    public List<Transaction> loadAll(){
        // Loads only records whose state equals 1; the query sets no order.
        return this.getCommonDao().find("from Transaction where "
                + "state=1");
    }


}
