/*
 * Handles a visitor leaving. It finds the VisitorUser tracked under the client's user ID and drops
 * this connection's socket entry. It then stamps the leave time, removes the visitor from the
 * manager when it has no sockets left, and re-adds it when its visit state is above 0. Finally it
 * notifies agents and disconnects the client with code 19. If no visitor is found, nothing is sent
 * and the connection stays open; the request always returns to the pool.
 */
package cn.com.midelia.im.command.customerservice.visit;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.logic.support.SendVisitInfoToCustomerService;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.VisitInfoProtocol;
import cn.com.midelia.im.protocol.VisitOutProtocol;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * 描述：访客离开
 */
@Component
public class VisitOutCommand extends BaseCommand<AbstractClient, VisitOutProtocol> {

    /**
     * 协议ID
     */
    @Override
    public int getProtocolID() {
        return ConProtocol.conVisitOut;
    }

    @Override
    public VisitOutProtocol getProtocolObject() {

        VisitOutProtocol visitOutProtocol = readProtocolQueue.poll();

        if (visitOutProtocol == null) {
            visitOutProtocol = new VisitOutProtocol();
        }

        return visitOutProtocol;
    }

    @Override
    public void doCommand(AbstractClient client, VisitOutProtocol visitOutProtocol) {

        try{

            VisitorUserManager visitorUserManager = VisitorUserManager.getInstance();
            // The lookup key is the user ID the connection was bound to.
            VisitorUser visitorUser = visitorUserManager.getVisitorUser(client.getUserID());

            //访客存在
            if (visitorUser != null) {

                // Removes only the socket matching this server and client pair, so other
                // connections of the same visitor stay registered.
                visitorUser.deleteSocketInfo(client.getServerID(), client.getClientID());

                // A new formatter on each call, so no lock is needed, unlike the shared one in
                // VisitLoginCommand.
                SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");
                String time = formatter.format(new Date());

                VisitInfoProtocol visitInfoProtocol = visitorUser.getVisitInfoProtocol();
                visitInfoProtocol.setLeaveTime(time);

                //判断是否有其他Socket，如果有，则代表在线
                if (!visitorUser.isonline()) {

                    //删除缓存
                    visitorUserManager.deleteVisitorUser(visitorUser.getId());
                }
                //状态大于0则重新放入缓存
                visitorUser.setVisitInfoProtocol(visitInfoProtocol);
                // The check runs after any delete, so state decides if the visitor stays cached:
                // offline with state 2 is deleted and then added back; offline with state 0 stays
                // removed; online with state 2 is added again.
                if (visitInfoProtocol.getState() > 0) {
                    VisitorUserManager.getInstance().addVisitorUser(visitorUser);
                }

                //发送给客服，访客下线
                SendVisitInfoToCustomerService.send(visitorUser);
                // Disconnects only when a visitor was found.
                client.disConnect(19);
            }

        } finally {
            readProtocolQueue.offer(visitOutProtocol);
        }
    }
}
