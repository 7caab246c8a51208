/*
 * Answers a circle info request with the circle's ID, member list and version, read through
 * CircleInfoManager's cluster-only lookup. If no circle is found, nothing is sent back.
 */
package cn.com.midelia.im.command.circle;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.circle.CircleInfo;
import cn.com.midelia.im.cluster.cache.circle.CircleInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.circle.GetCircleInfoProtocol;
import cn.com.midelia.im.protocol.circle.GetCircleInfoResultProtocol;

import org.springframework.stereotype.Component;

@Component
public class GetCircleInfoCommand extends BaseCommand<AbstractClient, GetCircleInfoProtocol>{

	@Override
	public void doCommand(AbstractClient client, GetCircleInfoProtocol protocol) {

		CircleInfo circleInfo = CircleInfoManager.getInstance().getCircleInfoOnlyCluster(protocol.getId());
		
		// On a miss there is no reply at all, so the client receives no error for an unknown
		// circle ID.
		if(circleInfo !=null ){
			 // A new result object is built for every reply; results are not pooled here.
			 GetCircleInfoResultProtocol getCircleInfoResultProtocol = new GetCircleInfoResultProtocol();
			 getCircleInfoResultProtocol.setId(circleInfo.getId());
			 getCircleInfoResultProtocol.setUserList(circleInfo.getUserList());
			 getCircleInfoResultProtocol.setVersion(circleInfo.getVersion());
			 client.sendProtocol(ConProtocol.conGetCircleInfoResult, getCircleInfoResultProtocol);
		}
		
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetCircleInfo;
	}

	@Override
	public GetCircleInfoProtocol getProtocolObject() {
		// Reuses a pooled request object when one is available, otherwise allocates a new one.
		GetCircleInfoProtocol getCircleInfoProtocol = readProtocolQueue.poll();
		if (getCircleInfoProtocol == null) getCircleInfoProtocol = new GetCircleInfoProtocol();
		return getCircleInfoProtocol;
	}

}
