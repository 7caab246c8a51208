/*
 * Delegates version-record lookups by name or id to IWytDataVersionDao in read-only transactions.
 * It raises a named record's version by one in a read-write transaction.
 */
package cn.com.midelia.wyt.model.config.biz.support;

import cn.com.midelia.wyt.model.config.biz.IWytDataVersionBiz;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytDataVersionBiz implements IWytDataVersionBiz {
    @Resource
    private IWytDataVersionDao wytDataVersionDao;

    @Transactional(readOnly = true)
    @Override
    public WytDataVersion getDataVersion(String oname) {
        return wytDataVersionDao.getDataVersion(oname);
    }

    @Transactional(readOnly = true)
    @Override
    public WytDataVersion getDataVersion(Integer id) {
        return wytDataVersionDao.getDataVersion(id);
    }

    @Override
    public void upgrade(String oname) {
        WytDataVersion dataVersion = wytDataVersionDao.getDataVersion(oname);
        // The record must exist. Its version goes up by one, for example from 3 to 4, on the
        // object the DAO returned, and no save call is made here.
        dataVersion.setVersion(dataVersion.getVersion() + 1);
    }
}
