/*
 * Declares PC client upgrade management on top of IBaseBiz. It covers paged upgrade history and
 * tester lists, adding, removing and checking testers by user id, and the highest version number.
 * It also covers the latest release for a version type and platform with an option to include
 * tester releases, publishing a release, and per-type download info.
 */
package cn.com.midelia.wyt.model.config.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.cache.version.UpdateInfo;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.enumtype.Platform;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;

import java.util.List;
import java.util.Map;

/**
 * @描述：PC版本升级管理
 */
public interface IWytSysPCUpdateBiz extends IBaseBiz<WytSysPcupdate, Integer> {

    // 获取PC版升级历史记录，分页
    Pagination getPage(int pageNo, int pageSize);

    // 获取PC版本最大号
    int getMaxVersion();

    // 获取PC版升级测试人员，分页
    Pagination getPageForTester(int pageNo, int pageSize);

    // 添加PC版本升级测试人员
    void addTester(Integer... userIds);

    // 删除PC版本升级测试人员
    void deleteTester(Integer... userIds);

    // 判断PC版本升级测试人员是否存在
    boolean isTester(Integer userId);

    // 获取最新的PC版本号最大的版本
    WytSysPcupdate getLastPCUpdate(VersionType versionType, Platform plaTform, boolean forTester);

    /**
     * Publishes a release given its record id, version string, url and feature text.
     */
    void release(Integer id, String version, String url, String feature);

    /**
     * 获取PC升级信息，Map 的 Key为软件升级类型
     * 
     * @描述:getAllForDownload
     */
    Map<String, UpdateInfo> getAllForDownload();

    /**
     * 获取版本
     * 
     * @描述:getVersionsByType
     */
    List<WytSysPcupdate> getVersionsByType(VersionType type);
}
