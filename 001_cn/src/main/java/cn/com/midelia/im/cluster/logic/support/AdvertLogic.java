/*
 * Reads the cached login-logo data and its version and publishes them as one protocol object on a
 * Hazelcast topic named after the protocol class's simple name plus "-topic". Every listener on
 * that topic in the cluster receives the published change.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.cluster.logic.IAdvertLogic;
import cn.com.midelia.im.protocol.advurl.GetWytSysAdverLoginLogoProtocol;
import cn.com.midelia.wyt.model.po.std.WytSysAdverLoginLogo;

import com.hazelcast.core.ITopic;

import org.springframework.stereotype.Component;

@Component
public class AdvertLogic implements IAdvertLogic {

	/**
	 * 处理修改Logo请求
	 * 
	 */
	@Override
	public void changeLogo() {
		// 取缓存数据
		DataInfo dataInfo = DataInfoManager.getInstance().getDataInfo(
				WytSysAdverLoginLogo.class.getSimpleName());
		// 拼协议数据
		GetWytSysAdverLoginLogoProtocol getAdvUrlResultProtocol = new GetWytSysAdverLoginLogoProtocol();
		// The cache entry is looked up by the simple class name of WytSysAdverLoginLogo and must
		// be non-null, since its data and version are read directly.
		getAdvUrlResultProtocol.setAdvUrlJson(dataInfo.getData());
		getAdvUrlResultProtocol.setVersion(dataInfo.getVersion());
		// 发送并更新
		ITopic<GetWytSysAdverLoginLogoProtocol> topic = HazelcastObject
				.getHazelcastInstance().getTopic(
						GetWytSysAdverLoginLogoProtocol.class.getSimpleName()
								+ "-topic");
		topic.publish(getAdvUrlResultProtocol);

	}
}
