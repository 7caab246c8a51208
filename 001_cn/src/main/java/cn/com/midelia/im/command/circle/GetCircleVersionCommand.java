/*
 * Replies to a circle version request with the circle versions of the client's corporation. It
 * reads the corporation's circle data through CircleInfoManager, keyed by the connection's corp
 * ID, and sends the result of getSendProtocol back. The request's contents are not read.
 */
package cn.com.midelia.im.command.circle;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.circle.CircleInfoManager;
import cn.com.midelia.im.cluster.cache.circle.CorpCircleInfo;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.circle.GetCircleVersionProtocol;
import cn.com.midelia.im.protocol.circle.GetCircleVersionResultProtocol;

import org.springframework.stereotype.Component;

@Component
public class GetCircleVersionCommand extends BaseCommand<AbstractClient, GetCircleVersionProtocol>{

	@Override
	public void doCommand(AbstractClient client, GetCircleVersionProtocol protocol) {

		GetCircleVersionResultProtocol getCircleVersionResultProtocol = new GetCircleVersionResultProtocol();
		
		// The corp ID comes from the connection, not from the request, so a client only receives
		// its own corporation's versions.
		CorpCircleInfo circleInfo = CircleInfoManager.getInstance().getCorpCircleInfoAndDB(client.getCorpID()); 
		
		getCircleVersionResultProtocol.setCircleVersions(circleInfo.getSendProtocol());
		client.sendProtocol(ConProtocol.conGetCircleVersionResult, getCircleVersionResultProtocol);
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetCircleVersion;
	}

	@Override
	public GetCircleVersionProtocol getProtocolObject() {
		// Takes a request object from the shared pool when one is available, otherwise creates
		// one.
		GetCircleVersionProtocol getCircleVersionProtocol = readProtocolQueue.poll();
		if (getCircleVersionProtocol == null) getCircleVersionProtocol = new GetCircleVersionProtocol();
		return getCircleVersionProtocol;
	}

}
