package cn.com.midelia.wyt.model.config.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytSysP2PConfiguration;

/**
 * 获取WS对应的P2P信息
 *
 */
public interface IWytSysP2pConfigurationBiz extends IBaseBiz<WytSysP2PConfiguration, Integer> {

	/**
	 * 获取指定的WS的P2P BIZ信息
	 * @return
	 */
	public WytSysP2PConfiguration findP2PServerInfo(String ip1, String ip2);

}
