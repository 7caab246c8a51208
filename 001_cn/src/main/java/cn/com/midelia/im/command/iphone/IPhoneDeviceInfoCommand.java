/*
 * Records an iPhone client's push settings. doCommand passes the user's ID, push flag, device
 * token, keep time and start/end hours from the request to the IPhoneUserManager singleton. It
 * sends no reply and then returns the request object to the pool that getProtocolObject draws
 * from.
 */
package cn.com.midelia.im.command.iphone;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.iphone.IPhoneUserManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.iphone.IPhoneDeviceInfoProtocol;

import org.springframework.stereotype.Component;

@Component public class IPhoneDeviceInfoCommand extends BaseCommand<AbstractClient, IPhoneDeviceInfoProtocol> {

    private IPhoneUserManager iphoneUserManager = IPhoneUserManager.getInstance();

    @Override public void doCommand(AbstractClient client, IPhoneDeviceInfoProtocol protocol) {

        try {
            iphoneUserManager.addPhoneUser(client.getUserID(),
                                           protocol.isUsePush(),
                                           protocol.getDeviceToken(),
                                           protocol.getPushKeepTime(),
                                           protocol.getStartTimeHour(),
                                           protocol.getEndTimeHour());
        }finally{
            // Runs even if registration throws, so the request object always goes back to the
            // pool.
            readProtocolQueue.offer(protocol);
        }
    }

    @Override public int getProtocolID() {
        return ConProtocol.conIPhoneDeviceInfo;
    }

    /**
     * Reuses a queued request object if there is one, otherwise allocates.
     */
    @Override public IPhoneDeviceInfoProtocol getProtocolObject() {
        IPhoneDeviceInfoProtocol iphoneDeviceInfoProtocol = readProtocolQueue.poll();
        if (iphoneDeviceInfoProtocol == null) {
            iphoneDeviceInfoProtocol = new IPhoneDeviceInfoProtocol();
        }
        return iphoneDeviceInfoProtocol;
    }
}
