/*
 * Spring service that forwards user account queries to IWytUserAccountDao, which it also supplies
 * to BaseBiz as the base DAO. Class-level @Transactional wraps getUserAccounts in a transaction.
 */
package cn.com.midelia.wyt.model.account.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.account.biz.IWytUserAccountBiz;
import cn.com.midelia.wyt.model.account.dao.IWytUserAccountDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUser;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WytUserAccountBiz extends BaseBiz<WytUser, Integer> implements IWytUserAccountBiz {

    @Resource
    IWytUserAccountDao wytUserAccountDao;

    /** 
     * {@inheritDoc} 
     */
    @Override
    public IBaseDao<WytUser, Integer> getBaseDao() {
        // BaseBiz's generic operations go through this DAO.
        return wytUserAccountDao;
    }

    @Override
    public void getUserAccounts(String keyStr,PageResult pageResult) {
        wytUserAccountDao.getUserAccounts(keyStr, pageResult);
    }
    

    /**
     * Overrides the class default: runs read-only and with no transaction, suspending any caller's
     * transaction while the page loads.
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    @Override
    public void listPage(WytUser t, PageResult pageResult) {
        wytUserAccountDao.listPage(t, pageResult);
    }

}
