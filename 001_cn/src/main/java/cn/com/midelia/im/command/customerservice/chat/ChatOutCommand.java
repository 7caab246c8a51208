/*
 * Handles a visitor leaving. It removes this connection's socket info from the cached VisitorUser,
 * sets the end time of the VisitorLogon whose ID a login command stored on the client, sets the
 * leave time, broadcasts the visit info to agents and disconnects. A visitor no longer online is
 * removed from VisitorUserManager, then added back while its state is above 0.
 */
package cn.com.midelia.im.command.customerservice.chat;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.csm.model.biz.IVisitorLogonBiz;
import cn.com.midelia.csm.model.po.VisitorLogon;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.logic.support.SendVisitInfoToCustomerService;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.VisitChatOutProtocol;
import cn.com.midelia.im.protocol.VisitInfoProtocol;
import cn.com.midelia.wyt.db.SpringContext;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * 访客下线
 */
@Component
public class ChatOutCommand extends BaseCommand<AbstractClient, VisitChatOutProtocol> {
    /**
     * This field is not injected; it is fetched from SpringContext on first use and kept after
     * that.
     */
    private IVisitorLogonBiz visitorLogonBiz;

    @Override
    public void doCommand(AbstractClient client, VisitChatOutProtocol protocol) {
        try {
            VisitorUserManager visitorUserManager = VisitorUserManager.getInstance();
            // A client with no bound visitor skips straight to the disconnect.
            VisitorUser visitorUser = visitorUserManager.getVisitorUser(client.getUserID());
            if (visitorUser != null) {
                visitorUser.deleteSocketInfo(client.getServerID(), client.getClientID());
                Object objVisitorLogonID = client.getData("VisitorLogon");
                // Only an Integer counts as a logon ID; removing the key after the update keeps a
                // repeated leave from rewriting the end time.
                if (objVisitorLogonID != null && objVisitorLogonID instanceof Integer) {
                    if (visitorLogonBiz == null) {
                        visitorLogonBiz = SpringContext.getInstance().getBean(IVisitorLogonBiz.class);
                    }
                    Integer visitorLogonId = (Integer) objVisitorLogonID;
                    VisitorLogon visitorLogon = visitorLogonBiz.getVisitorLogon(visitorLogonId);
                    if (visitorLogon != null) {
                        visitorLogon.setEndTime(new Timestamp(System.currentTimeMillis()));
                        visitorLogonBiz.saveOrUpdate(visitorLogon);
                    }
                    client.deleteData("VisitorLogon");
                }
            }
            if (visitorUser != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                VisitInfoProtocol visitInfoProtocol = visitorUser.getVisitInfoProtocol();
                visitInfoProtocol.setLeaveTime(simpleDateFormat.format(new Date()));

                // isonline is checked after this connection's socket info was removed; when it is
                // false the visitor is removed, and the check below adds it back if its state is
                // above 0, e.g. the 2 set by ChatLogin2Command.
                if (!visitorUser.isonline()) {
                    visitorUserManager.deleteVisitorUser(visitorUser.getId());
                }
                visitorUser.setVisitInfoProtocol(visitInfoProtocol);
                if (visitInfoProtocol.getState() > 0) {
                    VisitorUserManager.getInstance().addVisitorUser(visitorUser);
                }
                SendVisitInfoToCustomerService.send(visitorUser);
            }

            // The client is disconnected with code 18 whether or not a visitor was found.
            client.disConnect(18);
        } finally {
            readProtocolQueue.offer(protocol);
        }
    }

    @Override
    public int getProtocolID() {
        return ConProtocol.conVisitChatOut;
    }

    @Override
    public VisitChatOutProtocol getProtocolObject() {
        VisitChatOutProtocol visitChatOutProtocol = readProtocolQueue.poll();
        if (visitChatOutProtocol == null) {
            visitChatOutProtocol = new VisitChatOutProtocol();
        }
        return visitChatOutProtocol;
    }
}
