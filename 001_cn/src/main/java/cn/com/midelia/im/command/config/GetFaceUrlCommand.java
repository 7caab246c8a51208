package cn.com.midelia.im.command.config;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.GetFaceUrlProtocol;
import cn.com.midelia.im.protocol.configuration.GetFaceUrlResultProtocol;
import cn.com.midelia.wyt.model.chat.biz.IChatFaceBiz;
import cn.com.midelia.wyt.model.po.std.WytChatFace;

import com.hazelcast.core.ILock;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class GetFaceUrlCommand extends BaseCommand<AbstractClient, GetFaceUrlProtocol> {

	{
		// Sets the inherited allAnonymity flag in an instance initializer, so it is already set
		// before any constructor body runs.
		allAnonymity = true;
	}
	
	@Resource
	IChatFaceBiz chatFaceBiz;
	
	/**
	 * Static, so it is shared by every instance. It stays null until the first relative face URL
	 * is served.
	 */
	private static String IM_MNG_BASE_URL = null;
	
	/**
	 * Pool of reusable result objects. LinkedBlockingQueue keeps poll and offer thread-safe across
	 * concurrent calls.
	 */
	protected Queue<GetFaceUrlResultProtocol> getFaceUrlResultProtocolQueue = new LinkedBlockingQueue<GetFaceUrlResultProtocol>();
	
	@Override
	public void doCommand(AbstractClient client,GetFaceUrlProtocol protocol) {
		GetFaceUrlResultProtocol getFaceUrlResultProtocol = this.getFaceUrlResultProtocolQueue.poll();
		if(getFaceUrlResultProtocol == null){
			getFaceUrlResultProtocol = new GetFaceUrlResultProtocol();
		}
		try{
			WytChatFace wytChatFace = chatFaceBiz.getChatFace(protocol.getMd5());
			if(wytChatFace != null){
				getFaceUrlResultProtocol.setMd5(wytChatFace.getFaceMd5key());
				String faceUrl = wytChatFace.getFaceUrl();
				if(faceUrl.indexOf("http://") == -1 && faceUrl.indexOf("https://") == -1){
					if(IM_MNG_BASE_URL == null){
						// Double-checked initialisation. The unlocked null test skips the lock
						// once the value is set, and the test inside the lock stops a second load
						// by a caller that waited.
						ILock lock = HazelcastObject.getHazelcastInstance().getLock("init-im-mng-base-url-lock");
						try {
							lock.lock();
							//避免高并发下多次获取刷新问题
							if(IM_MNG_BASE_URL == null) {
								ConfigurationManager cm = ConfigurationManager.getInstance();
								IM_MNG_BASE_URL = cm.getString("Domain");
							}
						}finally {
							lock.unlock();
						}
					}
					// Concatenation turns a null domain into the text "null" rather than
					// throwing.
					faceUrl = IM_MNG_BASE_URL + faceUrl;
				}
				getFaceUrlResultProtocol.setUrl(faceUrl);
				client.sendProtocol(ConProtocol.conGetFaceUrlResult, getFaceUrlResultProtocol);
			}
		}finally{
			// Both objects go back to their pools even when no face was found or the lookup threw.
			this.getFaceUrlResultProtocolQueue.offer(getFaceUrlResultProtocol);
			this.readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public GetFaceUrlProtocol getProtocolObject() {
		GetFaceUrlProtocol getFaceUrlProtocol = this.readProtocolQueue.poll();
		if(getFaceUrlProtocol == null){
			getFaceUrlProtocol = new GetFaceUrlProtocol();
		}
		
		return getFaceUrlProtocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetFaceUrl;
	}

}
