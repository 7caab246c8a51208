/*
 * Looks up the requester's card in one group through the injected business service, converts it to
 * a GroupUserCardProtocol and sends it back to the same client. The request object then returns to
 * the read queue, from which getProtocolObject hands it out again.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.group.GetGroupUserCardProtocol;
import cn.com.midelia.im.protocol.group.GroupUserCardProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserCardInfoBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetGroupUserCardCommand extends BaseCommand<AbstractClient, GetGroupUserCardProtocol> {
	@Autowired
	private IWytGroupsUserCardInfoBiz wytGroupsUserCardInfoBiz;
	@Override
	public void doCommand(AbstractClient client, GetGroupUserCardProtocol protocol) {
		try{
			// 取得科信板卡片
			WytGroupsUserCardInfo wytgroupsUserCardInfo = wytGroupsUserCardInfoBiz.getGroupUserCardInfo(client.getUserID(), protocol.getGroupID());
			// 将科信板卡片 信息 组合发送到客户端
			GroupUserCardProtocol groupUserCardProtocol =new GroupUserCardProtocol();
			// The stored card fields are copied into a reply created fresh for each request;
			// unlike the list commands, this reply is not pooled.
			ProtocolConvert.WytGroupsUserCardInfoToGroupUserCardProtocol(wytgroupsUserCardInfo, groupUserCardProtocol);
			client.sendProtocol(ConProtocol.conGroupUserCard,groupUserCardProtocol);
		}finally{
			// The request is recycled in finally, so it returns to the pool even if the lookup or
			// the send throws.
			readProtocolQueue.offer(protocol);
		}
	}
	@Override
	public GetGroupUserCardProtocol getProtocolObject() {
		GetGroupUserCardProtocol socketProtocol = readProtocolQueue.poll();
		if(socketProtocol == null){
			socketProtocol = new GetGroupUserCardProtocol();
		}
		return socketProtocol;
	}
	@Override
	public int getProtocolID() {
		return ConProtocol.conGetGroupUserCard;
	}
	

}
