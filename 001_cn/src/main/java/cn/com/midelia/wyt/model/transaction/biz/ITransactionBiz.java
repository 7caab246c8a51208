/*
 * Business contract for transaction records: a paged listing into a PageResult, a distinct-date
 * lookup per user, batch deletion from an int array and loading of records.
 */
package cn.com.midelia.wyt.model.transaction.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.Transaction;

import java.util.List;

public interface ITransactionBiz extends IBaseBiz<Transaction, Integer> {

    public void returnList(PageResult page,Transaction condition);
    public List<Transaction> findByConditions(Integer conditions);
    public List<Integer> getActionDates(Integer uid);
    public void batchDel(int[] tracts);
    public List<Transaction> loadAll();

}
