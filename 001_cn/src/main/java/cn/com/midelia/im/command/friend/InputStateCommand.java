/*
 * Relays a typing-indicator message to its recipient. It looks up the receiving user by id and,
 * when one is returned, forwards the same protocol object through the sender's client with
 * sendTransitProtocol. Otherwise the message is dropped and no reply goes back to the sender.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.InputStateProtocol;

import org.springframework.stereotype.Component;

/** 
 * 正在输入状态
 */
@Component
public class InputStateCommand extends BaseCommand<AbstractClient, InputStateProtocol> {
    @Override
    public void doCommand(AbstractClient client, InputStateProtocol protocol) {
        try {
            User user = UserManager.getUser(protocol.getReceID());
            if (user != null) {
                client.sendTransitProtocol(ConProtocol.conInputState, protocol, user);
            }
        } finally {
        	// The request returns to the pool after the forward call, whether or not it threw.
        	readProtocolQueue.offer(protocol);
        }
    }

    @Override
    public InputStateProtocol getProtocolObject() {
        // Reuses a pooled request when one is free, otherwise allocates a new one.
        InputStateProtocol protocol = readProtocolQueue.poll();
        if (protocol == null) {
            protocol = new InputStateProtocol();
        }
        return protocol;
    }

    @Override
    public int getProtocolID() {
        return ConProtocol.conInputState;
    }

}
