/*
 * Delivers serialized protocols to visitors' sockets. Each visitor can hold several sockets, each
 * on its own server client and server, and delivery goes out as transit messages. Overloads accept
 * a protocol object, a prepared string or a plan id. A socket-type filter and an optional
 * customer-service filter choose which sockets receive it.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUserPlanIndex;
import cn.com.midelia.im.cluster.customerservice.VisitorUserSocketInfo;
import cn.com.midelia.im.protocol.BaseProtocol;

import java.util.List;

public class SendProtocolToVisitUser {

	
	/**
	 * Serializes once and sends to every socket of every visitor in the plan's index; an unknown
	 * plan or a missing visitor sends nothing.
	 */
	public static void SendProtocol(int protocol,BaseProtocol protocolObject,Integer planID){
		VisitorUserManager visitorUserManager = VisitorUserManager.getInstance();
		String sendStr = AbstractClient.staticGetSendProtocol(protocol, protocolObject);
		VisitorUserPlanIndex visitorUserPlanIndex = visitorUserManager.getVisitorUserPlanIndex(planID);
		if(visitorUserPlanIndex!=null){
			List<Integer> vUsers = visitorUserPlanIndex.getvUsers();
			for(int i=0;i<vUsers.size();i++){
				VisitorUser visitorUser = visitorUserManager.getVisitorUser(vUsers.get(i));
				if(visitorUser!=null){
					SendProtocol(sendStr, visitorUser, 0, -1);
				}
			}
		}
	}
	
	/**
	 * Serializes and sends through the given client instance rather than the static AbstractClient
	 * calls. Example: socketType 2 with customerServiceID 7 reaches only type-2 sockets bound to
	 * 7, while customerServiceID -1 reaches every type-2 socket.
	 */
	public static  void SendProtocol(AbstractClient client,int protocol,BaseProtocol protocolObject,VisitorUser visitorUser,int socketType,int customerServiceID){
		if(visitorUser==null){
			return;
		}
		List<VisitorUserSocketInfo> visitorUserSocketInfoList = visitorUser.getVisitorUserSocketInfoList();
		
		String sendStr = client.getSendProtocol(protocol, protocolObject);
		
			// socketType 0 sends to every socket; otherwise only matching sockets, optionally filtered by customer service
			for(int i=0;i<visitorUserSocketInfoList.size();i++){
				VisitorUserSocketInfo visitorUserSocketInfo = visitorUserSocketInfoList.get(i);
				
				if(socketType==0){
					client.sendTransitProtocol(sendStr, visitorUser.getId(), 1, visitorUserSocketInfo.getServerClientID(), visitorUserSocketInfo.getServerID());
				}else{
					if(visitorUserSocketInfo.getSocketType()==socketType){
						if(customerServiceID>=0){
								if(visitorUserSocketInfo.getCustomerServiceID()==customerServiceID)
								client.sendTransitProtocol(sendStr, visitorUser.getId(), 1, visitorUserSocketInfo.getServerClientID(), visitorUserSocketInfo.getServerID());
						}else{
							client.sendTransitProtocol(sendStr, visitorUser.getId(), 1, visitorUserSocketInfo.getServerClientID(), visitorUserSocketInfo.getServerID());
						}
					}
				}
			}
		
	}
	
	/**
	 * Applies the same socket filter with the static transit send; visitorUser must not be null
	 * because its socket list is read at once.
	 */
	public static  void SendProtocol(String sendStr,VisitorUser visitorUser,int socketType,int customerServiceID){
		List<VisitorUserSocketInfo> visitorUserSocketInfoList = visitorUser.getVisitorUserSocketInfoList();
				
		for(int i=0;i<visitorUserSocketInfoList.size();i++){
			VisitorUserSocketInfo visitorUserSocketInfo = visitorUserSocketInfoList.get(i);
			if(socketType==0){
				AbstractClient.staticSendTransitProtocol(sendStr, visitorUser.getId(), 1, visitorUserSocketInfo.getServerClientID(), visitorUserSocketInfo.getServerID());
			}else{
				if(visitorUserSocketInfo.getSocketType()==socketType){
					if(customerServiceID>=0){
							if(visitorUserSocketInfo.getCustomerServiceID()==customerServiceID)
							AbstractClient.staticSendTransitProtocol(sendStr, visitorUser.getId(), 1, visitorUserSocketInfo.getServerClientID(), visitorUserSocketInfo.getServerID());
					}else{
						AbstractClient.staticSendTransitProtocol(sendStr, visitorUser.getId(), 1, visitorUserSocketInfo.getServerClientID(), visitorUserSocketInfo.getServerID());
					}
				}
				
			}
		}
		
	}
	
	/**
	 * Serializes the protocol, then applies the string variant's filter.
	 */
	public static  void SendProtocol(int protocol,BaseProtocol protocolObject,VisitorUser visitorUser,int socketType,int customerServiceID){
		String sendStr = AbstractClient.staticGetSendProtocol(protocol, protocolObject);
		
		SendProtocol(sendStr,visitorUser,socketType,customerServiceID);
	}
}
