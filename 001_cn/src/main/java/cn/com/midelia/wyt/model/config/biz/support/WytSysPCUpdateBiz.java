/*
 * Manages PC client update records and the list of testers. Test builds are inserted with a test
 * publish date; release later marks a record stable and puts its UpdateInfo into the UpdateManager
 * singleton under the save path. getAllForDownload builds a map keyed by relative path from every
 * stored record, using the same conversion, so its keys match the ones release puts. Reads run in
 * read-only transactions and writes in the class-level one.
 */
package cn.com.midelia.wyt.model.config.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.cache.version.UpdateInfo;
import cn.com.midelia.im.cluster.cache.version.UpdateManager;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.biz.IWytSysPCUpdateBiz;
import cn.com.midelia.wyt.model.config.dao.IWytSysPCUpdateDao;
import cn.com.midelia.wyt.model.config.dao.IWytSysPCUpdateTesterDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.enumtype.Platform;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdateTester;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * PC客户端更新的服务层实现
 */
@Transactional
@Service
public class WytSysPCUpdateBiz extends BaseBiz<WytSysPcupdate, Integer> implements IWytSysPCUpdateBiz {
    @Resource
    private IWytSysPCUpdateDao wytSysPCUpdateDao;
    @Resource
    private IWytSysPCUpdateTesterDao wytSysPCUpdateTesterDao;
    
    @Override
    public IBaseDao<WytSysPcupdate, Integer> getBaseDao() {
        return wytSysPCUpdateDao;
    }

    @Transactional(readOnly = true)
    @Override
    public Pagination getPage(int pageNo, int pageSize) {
        // Sorting version in descending order puts the newest version first.
        Finder finder = Finder.create("from WytSysPcupdate order by version desc");
        return wytSysPCUpdateDao.find(finder, pageNo, pageSize);
    }

    @Transactional(readOnly = true)
    @Override
    public int getMaxVersion() {
        return wytSysPCUpdateDao.getMaxVersion();
    }

    @Transactional(readOnly = true)
    @Override
    public Pagination getPageForTester(int pageNo, int pageSize) {
        Finder finder = Finder.create("from WytSysPcupdateTester order by id asc");
        return wytSysPCUpdateTesterDao.find(finder, pageNo, pageSize);
    }
    
    @Override
    public void addTester(Integer... testers) {
        // A null or empty argument list does nothing; each id becomes its own tester row.
        if (testers != null && testers.length > 0) {
            for (Integer tester : testers) 
                wytSysPCUpdateTesterDao.saveOrUpdate(new WytSysPcupdateTester(tester));
        }    
    }

    @Override
    public void deleteTester(Integer... testers) {
        if (testers != null && testers.length > 0) {
            for (Integer tester : testers) 
                wytSysPCUpdateTesterDao.delete(tester);
        }    
    }

    @Override
    public boolean isTester(Integer tester) {
        // Testers are looked up by primary key, so an id counts as a tester exactly when a row
        // with that key exists.
        WytSysPcupdateTester wytSysPcupdateTester = wytSysPCUpdateTesterDao.selectPk(tester);
        if (wytSysPcupdateTester != null)
            return true;
        return false;
    }

    @Override
    public WytSysPcupdate getLastPCUpdate(VersionType vtype, Platform platform, boolean forceUpdate) {
        return wytSysPCUpdateDao.getLastPCUpdate(vtype, platform, forceUpdate);
    }

    @Override
    public void release(Integer id, String downloadUrl, String packageName, String savePath) {
        // The record loaded here is the one that gets changed, and savePath becomes both its
        // relative path and its key in the update cache.
        WytSysPcupdate update = wytSysPCUpdateDao.selectPk(id);
        update.setPackageName(packageName);
        update.setDownloadUrl(downloadUrl);
        update.setRelativePath(savePath);
        update.setVtype(VersionType.getStable());
        update.setPubStableDate(new Timestamp(System.currentTimeMillis()));
        // The conversion runs after every field is set, so the cached entry already carries the
        // stable type and the new paths.
        UpdateInfo updateInfo = converToUpdateInfo(update);
        UpdateManager.getInstance().put(savePath, updateInfo);
    }

    @Override
    public void saveOrUpdate(WytSysPcupdate object) {
        // A null id means a new record: it is stamped with the test publish date and inserted as
        // given.
        if (object.getId() == null) {
            object.setPubTestDate(new Timestamp(System.currentTimeMillis()));
            wytSysPCUpdateDao.insert(object);
        } else {
            // For an existing record, only the deleted and forceRestore flags are copied from the
            // argument; its other fields are ignored.
            WytSysPcupdate update = wytSysPCUpdateDao.selectPk(object.getId());
            if (update.isDeleted() != object.isDeleted()) {
                update.setDeleted(object.isDeleted());
                // The delete date is stamped whenever the flag changes, in either direction; for
                // example, restoring a deleted record also resets it.
                update.setDeleteDate(new Timestamp(System.currentTimeMillis()));
            }
            if (update.isForceRestore() != object.isForceRestore()) {
                update.setForceRestore(object.isForceRestore());
            }
            wytSysPCUpdateDao.update(update);
        }
    }

    @Transactional(readOnly = true)
    @Override
    public Map<String, UpdateInfo> getAllForDownload() {
        List<WytSysPcupdate> updates = wytSysPCUpdateDao.select();
        UpdateInfo updateInfo;
        Map<String, UpdateInfo> versions = new HashMap<String, UpdateInfo>();
        for (WytSysPcupdate wytSysPcupdate : updates) {
            updateInfo = converToUpdateInfo(wytSysPcupdate);
            // Records that share a relative path overwrite one another, so the last one the DAO
            // returns wins.
            versions.put(wytSysPcupdate.getRelativePath(), updateInfo);
        }
        return versions;
    }
    
    private UpdateInfo converToUpdateInfo(WytSysPcupdate wytSysPcupdate) {
        // Copies each field the download cache uses, one for one, into a new UpdateInfo and leaves
        // the entity unchanged.
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setId(wytSysPcupdate.getId());
        updateInfo.setDescn(wytSysPcupdate.getDescn());
        updateInfo.setDownloadUrl(wytSysPcupdate.getDownloadUrl());
        updateInfo.setForceRestore(wytSysPcupdate.isForceRestore());
        updateInfo.setPackageName(wytSysPcupdate.getPackageName());
        updateInfo.setRelativePath(wytSysPcupdate.getRelativePath());
        updateInfo.setVtype(wytSysPcupdate.getVtype());
        updateInfo.setUpgradeUrl(wytSysPcupdate.getUpgradeUrl());
        updateInfo.setVersion(wytSysPcupdate.getVersion());
        updateInfo.setType(wytSysPcupdate.isType());
        updateInfo.setDelete(wytSysPcupdate.isDeleted());
        return updateInfo;
    }

    @Transactional(readOnly = true)
    @Override
    public List<WytSysPcupdate> getVersionsByType(VersionType type) {
        // Filters on the vtype property with the enum value passed; for example, passing
        // VersionType.getStable() lists the records that release has marked.
        return wytSysPCUpdateDao.findByProperty("vtype", type);
    }

}
