/*
 * Handles a visitor's chat request to an agent when the visitor is already cached in
 * VisitorUserManager under the given visit ID. For such a visitor it fills in the agent's details,
 * preferring the name on the agent's card for the visitor's plan. It records the connection as a
 * socket info, binds the client, and opens a VisitorLogon whose ID it stores on the client under
 * "VisitorLogon" for ChatOutCommand to close. The updated visit info is re-added to the manager
 * and broadcast to agents. An unknown visit ID still gets a reply, an empty result protocol.
 * Protocol objects are pooled through readProtocolQueue.
 */
package cn.com.midelia.im.command.customerservice.chat;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.csm.model.biz.ICustomerServiceBiz;
import cn.com.midelia.csm.model.biz.ICustomerServiceCardBiz;
import cn.com.midelia.csm.model.biz.IVisitorBiz;
import cn.com.midelia.csm.model.biz.IVisitorLocusBiz;
import cn.com.midelia.csm.model.biz.IVisitorLogonBiz;
import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.csm.model.po.VisitorLogon;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.customerservice.CustomerServiceUser;
import cn.com.midelia.im.cluster.customerservice.CustomerServiceUserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUserSocketInfo;
import cn.com.midelia.im.cluster.logic.support.SendVisitInfoToCustomerService;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.CustomerServiceDetailProtocol;
import cn.com.midelia.im.protocol.VisitChatLoginProtocol;
import cn.com.midelia.im.protocol.VisitChatLoginResultProtocol;
import cn.com.midelia.im.protocol.VisitInfoProtocol;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 登录后访客第一句与坐席的对话就是找找坐席聊天
 */
@Component
public class ChatLoginCommand extends BaseCommand<AbstractClient, VisitChatLoginProtocol> {
    @Autowired
    private ICustomerServiceCardBiz customerServiceCardBiz;
    @Autowired
    private IVisitorLogonBiz visitorLogonBiz;
    @Autowired
    private ICustomerServiceBiz customerServiceBiz;
    @Autowired
    private IVisitorLocusBiz visitorLocusBiz;
    @Autowired
    private IVisitorBiz visitorBiz;

    /**
     * Sets the inherited allAnonymity flag to true, as ChatLogin2Command does.
     */
    public ChatLoginCommand() {
        super.allAnonymity = true;
    }

    @Override
    public void doCommand(AbstractClient client, VisitChatLoginProtocol protocol) {
        try {
            VisitChatLoginResultProtocol visitChatLoginResultProtocol = new VisitChatLoginResultProtocol();// 构建要返回给访客的数据
            UserInfoManager userInfoManager = UserInfoManager.getInstance();
            // Only the in-memory cache is consulted; unlike ChatLogin2Command, nothing is created
            // or written to the Visitor table here.
            VisitorUser visitorUser = VisitorUserManager.getInstance().getVisitorUser(protocol.getVisitID());
            if (visitorUser != null) { // 与访客聊天时
                CustomerServiceDetailProtocol customerServiceDetailProtocol = visitChatLoginResultProtocol
                        .getCustomerServiceDetailProtocol();
                customerServiceDetailProtocol.setId(protocol.getCustomerServiceID());
                visitChatLoginResultProtocol.setCustomerserviceplanID(visitorUser.getPlanID());
                visitChatLoginResultProtocol.setVisitID(visitorUser.getGuid());
                // The card is chosen by agent ID and the visitor's plan ID; when it is missing or
                // its name is null or empty, the agent's user display name is used instead.
                CustomerServiceCard customerServiceCard = customerServiceCardBiz.getCard(protocol
                        .getCustomerServiceID(), visitorUser.getPlanID());
                if (customerServiceCard != null) {
                    customerServiceDetailProtocol.setDisplayName(customerServiceCard.getDisplayName());
                    customerServiceDetailProtocol.setHtmlFileName(customerServiceCard.getHtmlFileName());
                }
                if (customerServiceDetailProtocol.getDisplayName() == null
                        || customerServiceDetailProtocol.getDisplayName().equals("")) {
                    UserInfo userInfo = userInfoManager.getUserInfoAndDB(customerServiceDetailProtocol.getId());
                    customerServiceDetailProtocol.setDisplayName(userInfo.getDisplayName());
                }

                // The user state is set only when the agent is present in
                // CustomerServiceUserManager.
                CustomerServiceUser customerServiceUser = CustomerServiceUserManager.getInstance()
                        .getCustomerServiceUser(protocol.getCustomerServiceID());
                if (customerServiceUser != null) {
                    customerServiceDetailProtocol.setUserState(customerServiceUser.getState());
                }

                visitChatLoginResultProtocol.setCustomerServiceDetailProtocol(customerServiceDetailProtocol);

                // The socket type 2 and the server and client IDs match ChatLogin2Command, so
                // ChatOutCommand can remove this entry by the same IDs.
                VisitorUserSocketInfo visitorUserSocketInfo = new VisitorUserSocketInfo();
                visitorUserSocketInfo.setServerID(client.getServerID());
                visitorUserSocketInfo.setServerClientID(client.getClientID());
                visitorUserSocketInfo.setSocketType(2);
                visitorUserSocketInfo.setCustomerServiceID(protocol.getCustomerServiceID());
                visitorUser.addSocketInfo(visitorUserSocketInfo);

                client.bindUser(visitorUser);
                // Start and end are both now; the locus is the one stored as the visitor's last,
                // and the visitor row is reloaded by its ID.
                VisitorLogon visitorLogon = new VisitorLogon();
                visitorLogon.setEndTime(new Timestamp(System.currentTimeMillis()));
                visitorLogon.setStartTime(new Timestamp(System.currentTimeMillis()));
                visitorLogon.setService(customerServiceBiz.getCustomerService(protocol.getCustomerServiceID()));
                visitorLogon.setVisitorLocus(visitorLocusBiz.getVisitorLocusById(visitorUser.getLastVisitorLocusId()));
                visitorLogon.setVisitor(visitorBiz.getVisitorByID(visitorUser.getId()));
                visitorLogonBiz.saveOrUpdate(visitorLogon);
                // ChatOutCommand reads this key to set the logon's end time.
                client.setData("VisitorLogon", visitorLogon.getId());

                VisitorUserManager visitorUserManager = VisitorUserManager.getInstance();
                VisitInfoProtocol visitInfoProtocol = visitorUser.getVisitInfoProtocol();
                // The name comes from the detail protocol, so agents see the card name whenever a
                // card was found.
                visitInfoProtocol.setCustomerServiceID(String.valueOf(customerServiceDetailProtocol.getId()));
                visitInfoProtocol.setCustomerServiceName(customerServiceDetailProtocol.getDisplayName());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                visitInfoProtocol.setLastMessageTime(simpleDateFormat.format(new Date()));
                visitorUser.setVisitInfoProtocol(visitInfoProtocol);
                // Replaces any logon ID stored under this agent's ID, then re-adds the visitor so
                // the broadcast carries the new agent and time.
                visitorUser.setData(String.valueOf(protocol.getCustomerServiceID()), visitorLogon.getId());
                visitorUserManager.addVisitorUser(visitorUser);
                SendVisitInfoToCustomerService.send(visitorUser);
            }
            client.sendProtocol(ConProtocol.conVisitChatLoginResult, visitChatLoginResultProtocol);
        } finally {
            // The protocol returns to the pool even when a step throws.
            readProtocolQueue.offer(protocol);
        }
    }

    @Override
    public int getProtocolID() {
        return ConProtocol.conVisitChatLogin;
    }

    @Override
    public VisitChatLoginProtocol getProtocolObject() {
        VisitChatLoginProtocol visitChatLoginProtocol = readProtocolQueue.poll();
        if (visitChatLoginProtocol == null) {
            visitChatLoginProtocol = new VisitChatLoginProtocol();
        }
        return visitChatLoginProtocol;
    }
}
