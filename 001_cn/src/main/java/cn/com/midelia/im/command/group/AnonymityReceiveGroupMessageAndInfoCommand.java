/*
 * Lets a client that is not a group member start or stop receiving a group's messages, and returns
 * the group's chat-log visibility settings. doCommand resolves the group id, checks the cached
 * group, and binds or unbinds the client to an anonymous receiver entry. It then fills a pooled
 * result from the stored group record and sends it. Request and result both go back to their pools
 * in finally, so neither may be kept after the call.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.group.AnonymityReceiveGroupManager;
import cn.com.midelia.im.cluster.cache.group.AnonymityReceiveGroupUser;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.ReceiveAnonymityGroupMessageProtocol;
import cn.com.midelia.im.protocol.group.ReceiveAnonymityGroupMessageResultProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 非群用户在未登录的时候，可以使用此功能看到群聊天记录
 *
 */

@Component
public class AnonymityReceiveGroupMessageAndInfoCommand extends BaseCommand<AbstractClient, ReceiveAnonymityGroupMessageProtocol> {


	/**
	 * Pool of reply objects reused across calls; a polled object keeps fields from its last use,
	 * so each path must set every field it sends.
	 */
	protected Queue<ReceiveAnonymityGroupMessageResultProtocol> receiveAnonymityGroupMessageResultProtocolQueue = new LinkedBlockingQueue<ReceiveAnonymityGroupMessageResultProtocol>();
	
	/**
	 * Sets the inherited allAnonymity flag for this command.
	 */
	public AnonymityReceiveGroupMessageAndInfoCommand() {
		this.allAnonymity = true;
	}
	
	@Autowired
	private IWytGroupsBiz wytGroupsBiz;
	
	@Override
	public void doCommand(AbstractClient client, ReceiveAnonymityGroupMessageProtocol protocol) {
		ReceiveAnonymityGroupMessageResultProtocol receiveAnonymityGroupMessageResultProtocol = receiveAnonymityGroupMessageResultProtocolQueue.poll();
		if(receiveAnonymityGroupMessageResultProtocol == null) {
			receiveAnonymityGroupMessageResultProtocol = new ReceiveAnonymityGroupMessageResultProtocol();
		}
		try {
			//如果是使用群号方式，则需要查找群ID
			if(protocol.getGroupId() == 0) {
				WytGroups wytGroups = wytGroupsBiz.getByGroupNumber(protocol.getGroupNumber());
				if(wytGroups != null) {
					protocol.setGroupId(wytGroups.getId());
				}
			}
			receiveAnonymityGroupMessageResultProtocol.setGroupId(protocol.getGroupId());
			receiveAnonymityGroupMessageResultProtocol.setOperate(protocol.getOperate());
			//得到群对象
			Group group = GroupManager.getInstance().getGroup(protocol.getGroupId());
			if(group != null) {
				//如果是接收消息，需要判断群是否支持匿名接收
				if(protocol.getOperate() == 1) {
					if(group.getAllowAnonymousAccess()) {
						//把客户端和群关联在一起
						AnonymityReceiveGroupUser user = AnonymityReceiveGroupManager.addAnonymityReceiveGroupUser(protocol.getGroupId(), client.getServerID(), client.getClientID());
						client.bindUser(user);
						receiveAnonymityGroupMessageResultProtocol.setErrorId(0);
					} else {
						//群不支持匿名接收，返回错误
						receiveAnonymityGroupMessageResultProtocol.setErrorId(2);
					}
				} else if(protocol.getOperate() == 2) {//关闭接收
					// Closing removes the entry by client id alone and unbinds the connection,
					// without checking the group's anonymous-access flag.
					AnonymityReceiveGroupManager.deleteAnonymityReceiveGroupUser(client.getClientID());
					client.unBind();
					receiveAnonymityGroupMessageResultProtocol.setErrorId(0);
				}
				
				// The chat-log fields come from the stored group record, not the cache, and are
				// filled for both operations.
				WytGroups wytGroups = wytGroupsBiz.get(protocol.getGroupId());
				receiveAnonymityGroupMessageResultProtocol.setChatLogsPublic(wytGroups.isChatLogsPublic());
				receiveAnonymityGroupMessageResultProtocol.setChatLogsDefaultViewPicMd5Code(wytGroups.getChatLogsDefaultViewPicMd5Code());
				receiveAnonymityGroupMessageResultProtocol.setChatLogsDefaultViewStr(wytGroups.getChatLogsDefaultViewStr());
				receiveAnonymityGroupMessageResultProtocol.setChatLogsPublicLevel(wytGroups.getChatLogsPublicLevel());
				receiveAnonymityGroupMessageResultProtocol.setChatLogsViewLevel(wytGroups.getChatLogsViewLevel());
			} else {
				receiveAnonymityGroupMessageResultProtocol.setErrorId(1);
			}
			client.sendProtocol(ConProtocol.conReceiveAnonymityGroupMessageResult, receiveAnonymityGroupMessageResultProtocol);
		} finally {
			readProtocolQueue.offer(protocol);
			receiveAnonymityGroupMessageResultProtocolQueue.offer(receiveAnonymityGroupMessageResultProtocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conReceiveAnonymityGroupMessage;
	}

	@Override
	public ReceiveAnonymityGroupMessageProtocol getProtocolObject() {
		ReceiveAnonymityGroupMessageProtocol protocol = readProtocolQueue.poll();
		if(protocol == null) {
			protocol = new ReceiveAnonymityGroupMessageProtocol();
		}
		return protocol;
	}

}
