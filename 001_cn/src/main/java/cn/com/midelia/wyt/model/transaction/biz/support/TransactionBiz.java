/*
 * Service for Transaction records that hands single lookups to the injected DAO and builds a
 * per-user paged HQL query from filter settings. The class-level @Transactional wraps each public
 * method in a Spring transaction.
 */
package cn.com.midelia.wyt.model.transaction.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.TransactionCondition;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.Transaction;
import cn.com.midelia.wyt.model.transaction.biz.ITransactionBiz;
import cn.com.midelia.wyt.model.transaction.dao.ITransactionDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class TransactionBiz extends BaseBiz<Transaction, Integer> implements ITransactionBiz {


    /**
     * Also returned by getBaseDao, so methods inherited from BaseBiz, such as delete, act through
     * this DAO.
     */
    @Resource
    ITransactionDao transactionDao;

    @Override
    public IBaseDao<Transaction, Integer> getBaseDao() {
        return transactionDao;
    }

    @Override
    public List<Transaction> findByConditions(Integer conditions) {
        return transactionDao.findByConditions(conditions);
    }

    @Override
    public void returnList(PageResult page, Transaction condition) {
        TransactionCondition cond=null;
        if(condition instanceof TransactionCondition){
            cond=(TransactionCondition)condition;
        }else{
            // A plain Transaction only supplies its user, so the other filters keep
            // TransactionCondition's defaults.
            cond=new TransactionCondition();
            cond.setUser(condition.getUser());
        }
        String condStr="";
        // A showType of 0 or 1 filters on that state; 2 or higher adds no state filter, e.g. 1
        // gives " and state=1".
        if(cond.getShowType()<2){
            condStr+=" and state="+cond.getShowType();
        }
        if(cond.isSpecialDate()){
            condStr+=" and dateInt="+cond.getDateInt();
        }
        // Rows belong to the condition's user, in createTime order in the direction that sort()
        // returns.
        transactionDao.listPage("from Transaction tract where tract.user.id="+cond.getUser().getId()+condStr+" order by tract.createTime "+cond.sort(), page);
    }

    @Override
    public List<Integer> getActionDates(Integer uid) {
        return transactionDao.getActionDates(uid);
    }

    @Transactional(propagation=Propagation.REQUIRED)
    @Override
    public void batchDel(int[] tracts) {
        // All deletes share one transaction, so a runtime exception rolls back earlier deletes
        // too.
        for(int i:tracts){
            this.delete(i);
        }
    }

    @Override
    public List<Transaction> loadAll() {
        return transactionDao.loadAll();
    }



}
