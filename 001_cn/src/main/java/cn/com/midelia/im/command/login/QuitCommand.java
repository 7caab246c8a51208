/*
 * Handles a client's quit request by disconnecting the client with code 40. No reply is sent, and
 * the request object is returned to the pool that getProtocolObject draws from.
 */
package cn.com.midelia.im.command.login;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.login.QuitProtocol;

import org.springframework.stereotype.Component;

@Component public class QuitCommand extends BaseCommand<AbstractClient, QuitProtocol> {

    @Override public void doCommand(AbstractClient client, QuitProtocol protocol) {
        try {
            client.disConnect(40);
        }finally{
            // Runs even if disconnecting throws, so the request object always returns to the pool.
            readProtocolQueue.offer(protocol);
        }
    }

    @Override public int getProtocolID() {
        return ConProtocol.conQuit;
    }

    /**
     * Reuses a queued request object, or allocates a new one when the pool is empty.
     */
    @Override public QuitProtocol getProtocolObject() {
        QuitProtocol quitProtocol = readProtocolQueue.poll();
        if (quitProtocol == null) {
            quitProtocol = new QuitProtocol();
        }
        return quitProtocol;
    }
}
