/*
 * A Tomcat WebSocket servlet that sends each incoming message back unchanged. Every connection
 * gets its own EchoStreamInbound, whose handlers copy the message stream to the outbound side one
 * unit at a time and then flush.
 */
package websocket.echo;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.servlet.http.HttpServletRequest;

import org.apache.catalina.websocket.StreamInbound;
import org.apache.catalina.websocket.WebSocketServlet;
import org.apache.catalina.websocket.WsOutbound;

public class EchoStream extends WebSocketServlet {

    private static final long serialVersionUID = 1L;

    @Override
    protected StreamInbound createWebSocketInbound(String subProtocol,
            HttpServletRequest request) {
        return new EchoStreamInbound();
    }

    private static final class EchoStreamInbound extends StreamInbound {

        @Override
        protected void onBinaryData(InputStream is) throws IOException {
            WsOutbound outbound = this.getWsOutbound();
            // Bytes are copied one at a time until read returns -1 at the end of the message.
            // flush then sends what was written as the reply.
            int i = is.read();
            while (i != -1) {
                outbound.writeBinaryData(i);
                i = is.read();
            }
            outbound.flush();
        }

        @Override
        protected void onTextData(Reader r) throws IOException {
            WsOutbound outbound = this.getWsOutbound();
            // Works like the binary case but copies per char, so text returns as a text message.
            int c = r.read();
            while (c != -1) {
                outbound.writeTextData((char)c);
                c = r.read();
            }
            outbound.flush();
        }

    }
}
