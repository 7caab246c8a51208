/*
 * Supplies personal network disk figures to the inherited statistics action: the personal root
 * directory from server config, a fixed tip label, and both allowed and used space taken directly
 * from the directory service, with no local computation.
 */
package cn.com.midelia.wyt.web.actions.sys.statistics;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.web.actions.statistics.AbstractNetworkDiskStatisticsAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope(value = "prototype")
public class PersonalNetworkDiskStatisticsAction extends AbstractNetworkDiskStatisticsAction {

	private static final long serialVersionUID = -6139789618541313916L;

	@Resource
	private IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;

	@Override
	protected long getCanUsable() {
		return wytNetworkDiskDirectoryBiz.getPersonalDiskSize();
	}
	@Override
	protected String getLocalDiskPath() {
		return Server.getConfig("NetworkDiskPersonalRootDirectory");
	}
	@Override
	protected String getTips() {
		return "所有用户个人网络硬盘";
	}
	@Override
	protected long getUsed() {
		return wytNetworkDiskDirectoryBiz.getPersonalDiskUsedSize();
	}

}
