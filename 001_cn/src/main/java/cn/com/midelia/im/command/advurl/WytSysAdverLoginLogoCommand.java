/*
 * Answers a client's request for login-logo advert data. It sends the cached DataInfo JSON only
 * when the server's version is newer than the version the client reports. The serialised reply and
 * the time it was built are kept in fields shared by every caller of this bean. A request within
 * five seconds of the last build just resends that string. Both the request objects in
 * readProtocolQueue and the reply objects in sysAdverLoginLogoProtocolQueue are pooled.
 */
package cn.com.midelia.im.command.advurl;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.advurl.GetWytSysAdverLoginLogoProtocol;
import cn.com.midelia.im.protocol.advurl.WytLoginLogoAdverProtocol;
import cn.com.midelia.wyt.model.po.std.WytSysAdverLoginLogo;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

@Component
public class WytSysAdverLoginLogoCommand extends BaseCommand<AbstractClient, WytLoginLogoAdverProtocol>{

	/**
	 * Pool of reply objects, so each rebuild can reuse an earlier instance instead of allocating.
	 */
	protected Queue<GetWytSysAdverLoginLogoProtocol> sysAdverLoginLogoProtocolQueue = new LinkedBlockingQueue<GetWytSysAdverLoginLogoProtocol>();
	
	/**
	 * Last serialised reply, sent unchanged to every client within the five-second window whatever
	 * version each reports.
	 */
	protected String sendProtocol;
	/**
	 * Starts at 0, so the first request always rebuilds; e.g. built at 1000 ms, a request at 5999
	 * ms reuses it and one at 6000 ms rebuilds.
	 */
	protected long lastTime = 0;
	public WytSysAdverLoginLogoCommand(){
		allAnonymity = true;
	}
	@Override
	public void doCommand(AbstractClient client, WytLoginLogoAdverProtocol protocol) {
		try {
			// reuse the last built reply if it is less than 5 seconds old
			if(System.currentTimeMillis()-lastTime<5000&&sendProtocol!=null){
				client.sendProtocol(sendProtocol);
			}else{
				GetWytSysAdverLoginLogoProtocol getAdvUrlResultProtocol = sysAdverLoginLogoProtocolQueue.poll();
				if (getAdvUrlResultProtocol == null) {
					getAdvUrlResultProtocol = new GetWytSysAdverLoginLogoProtocol();
				}
				try {
					DataInfo dataInfo = DataInfoManager.getInstance().getDataInfo(WytSysAdverLoginLogo.class.getSimpleName());
					// Data and version are filled in only when the server copy is newer than the
					// client's reported version.
					if (dataInfo.getVersion() > protocol.getVersion()) {
						getAdvUrlResultProtocol.setAdvUrlJson(dataInfo.getData());
						getAdvUrlResultProtocol.setVersion(dataInfo.getVersion());
					}
					// The cache and its timestamp are updated only after serialisation succeeds,
					// so a failure leaves the previous cache in place.
					sendProtocol = client.getSendProtocol(ConProtocol.conGetAdvUrl, getAdvUrlResultProtocol);
					lastTime = System.currentTimeMillis();
					client.sendProtocol(sendProtocol);
				} catch (Exception e) {
					// On failure nothing is sent to this client; the error is only printed.
					e.printStackTrace();
				} finally {
					// The reply object is returned to its pool whether the build succeeded or not.
					sysAdverLoginLogoProtocolQueue.offer(getAdvUrlResultProtocol);
				}
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		// The same ID is used for the incoming request and for the outgoing reply built above.
		return ConProtocol.conGetAdvUrl;
	}

	@Override
	public WytLoginLogoAdverProtocol getProtocolObject() {
		WytLoginLogoAdverProtocol advUrlProtocol = readProtocolQueue.poll();
		if (advUrlProtocol == null) {
			advUrlProtocol = new WytLoginLogoAdverProtocol();
		}
		return advUrlProtocol;
	}
}
