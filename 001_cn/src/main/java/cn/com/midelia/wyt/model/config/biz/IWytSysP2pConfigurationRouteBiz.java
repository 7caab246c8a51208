package cn.com.midelia.wyt.model.config.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytSysP2PConfigurationRoute;

/**
 * 获取IP地址范围与P2P的关系信息
 *
 */
public interface IWytSysP2pConfigurationRouteBiz extends
        IBaseBiz<WytSysP2PConfigurationRoute, Integer> {

}
