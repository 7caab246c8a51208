/*
 * Answers an organization search request. It looks up the client's corporation users that match
 * the request's keywords, copies each one into a user entry, and sends the entries back as a
 * search result tagged with the request's command ID. Request, result and user-entry objects are
 * kept in queues and reused. Each is taken from its queue, or created when the queue is empty, and
 * offered back in the finally block after the reply is sent. getProtocolObject takes request
 * objects from the inherited readProtocolQueue, which doCommand refills after each request.
 */
package cn.com.midelia.im.command.organization;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.organization.GetOrganizationSearchProtocol;
import cn.com.midelia.im.protocol.organization.GetOrganizationSearchResultProtocol;
import cn.com.midelia.im.protocol.organization.OrganizationUserProtocol;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetOrganizationSearchResultCommand extends BaseCommand<AbstractClient, GetOrganizationSearchProtocol> {

	@Autowired
	private IWytCorpUserBiz wytCorpUserBiz;
	
	/**
	 * Pool of result objects; doCommand's finally block fills it and
	 * getOrganizationSearchResultProtocol drains it.
	 */
	protected Queue<GetOrganizationSearchResultProtocol> getOrganizationSearchResultProtocolQueue = new LinkedBlockingQueue<GetOrganizationSearchResultProtocol>();
	
	protected Queue<OrganizationUserProtocol> organizationUserProtocolQueue = new LinkedBlockingQueue<OrganizationUserProtocol>();
	
	public GetOrganizationSearchResultProtocol getOrganizationSearchResultProtocol(){
		GetOrganizationSearchResultProtocol getOrganizationSearchResultProtocol = 
			getOrganizationSearchResultProtocolQueue.poll();
		if(getOrganizationSearchResultProtocol == null)
			getOrganizationSearchResultProtocol = new GetOrganizationSearchResultProtocol();
		return getOrganizationSearchResultProtocol;
	}
	
	@Override
	public void doCommand(AbstractClient client, GetOrganizationSearchProtocol getOrganizationSearchProtocol) {
		GetOrganizationSearchResultProtocol getOrganizationSearchResultProtocol = getOrganizationSearchResultProtocol();
		OrganizationUserProtocol[] organizationUserList = null;
		try {
			// Any exception from this lookup or from the copying below reaches the catch, which
			// swaps in an empty user array so the client still gets a reply.
			List<WytCorpUser> wytCorpUserList = wytCorpUserBiz.getCorpUsersFuzzy(client.getCorpID(), getOrganizationSearchProtocol.getKeyWords());
			organizationUserList = new OrganizationUserProtocol[wytCorpUserList.size()];
			for (int i = 0; i <  wytCorpUserList.size(); i++) {
				organizationUserList[i] = organizationUserProtocolQueue.poll(); 
				if(organizationUserList[i] == null) 
					organizationUserList[i] = new OrganizationUserProtocol();
				WytCorpUser wytCorpUser = wytCorpUserList.get(i);
				organizationUserList[i].setId(wytCorpUser.getWytUser().getId());
				organizationUserList[i].setPos(wytCorpUser.getPosition());
				organizationUserList[i].setSex(wytCorpUser.getSex());
				organizationUserList[i].setVoipUName(wytCorpUser.getWytUser().getVoipUName());
				// A null or whitespace-only true name, such as "  ", is sent as an empty string
				// instead.
				if(wytCorpUser.getTrueName() != null && wytCorpUser.getTrueName().trim().length() > 0)
					organizationUserList[i].setTrueName(wytCorpUser.getTrueName());
				else
					organizationUserList[i].setTrueName("");
				organizationUserList[i].setLoginName(wytCorpUser.getLoginName());
			}
			getOrganizationSearchResultProtocol.setOrganizationUserList(organizationUserList);
		} catch (Exception e) {
			e.printStackTrace(); 
			getOrganizationSearchResultProtocol.setOrganizationUserList(new OrganizationUserProtocol[0]);
		}finally {
			// This runs on both success and failure, so each handled request is answered with its
			// command ID, and objects go back to their pools only after sendProtocol returns.
			getOrganizationSearchResultProtocol.setCommandID(getOrganizationSearchProtocol.getCommandID());
			client.sendProtocol(ConProtocol.conOrganizationSearchResult, getOrganizationSearchResultProtocol);
			readProtocolQueue.offer(getOrganizationSearchProtocol);
			getOrganizationSearchResultProtocolQueue.offer(getOrganizationSearchResultProtocol);
			// The array is still null if the lookup threw, and later slots stay null if copying
			// failed partway, so both checks are needed.
			if(organizationUserList != null){
				for ( int i = 0 ; i < organizationUserList.length ; i++ )
					if(organizationUserList[i] != null)
						organizationUserProtocolQueue.offer(organizationUserList[i]);
			}
		}
	}

	@Override
	public int getProtocolID() {
		// This is the request ID this command handles; the reply goes out under
		// conOrganizationSearchResult.
		return ConProtocol.conOrganizationSearch;
	}

	@Override
	public GetOrganizationSearchProtocol getProtocolObject() {
		GetOrganizationSearchProtocol getOrganizationSearchProtocol = readProtocolQueue.poll();
		if(getOrganizationSearchProtocol == null)
			getOrganizationSearchProtocol = new GetOrganizationSearchProtocol();
		return getOrganizationSearchProtocol;
	}

}
