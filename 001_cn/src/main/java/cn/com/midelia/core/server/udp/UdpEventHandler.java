/*
 * Receives each datagram from Netty, copies its bytes and sender address into a pooled
 * UdpReceThreadTask, and runs that task directly on the calling thread. The task goes back to the
 * pool only after run returns, so a task never holds two datagrams at once.
 */
package cn.com.midelia.core.server.udp;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;

public class UdpEventHandler extends SimpleChannelUpstreamHandler {
	protected Queue<UdpReceThreadTask> udpReceThreadTaskQueue=new LinkedBlockingQueue<UdpReceThreadTask>();
	protected final UDPServer server;

    public UdpEventHandler(UDPServer server) {
      this.server = server;
    }
    
    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
    	ChannelBuffer buffer = (ChannelBuffer) e.getMessage();
		UdpReceThreadTask udpReceThreadTask =udpReceThreadTaskQueue.poll();
		if(udpReceThreadTask==null){
			udpReceThreadTask=new UdpReceThreadTask(server);
		}
		// Copies writerIndex bytes from the start of the buffer into buf; byteLen tells the task
		// how many of them are valid.
		buffer.readBytes(udpReceThreadTask.buf, 0, buffer.writerIndex());
		udpReceThreadTask.byteLen = buffer.writerIndex();
		udpReceThreadTask.socketAddress = e.getRemoteAddress();
		udpReceThreadTask.run();
		udpReceThreadTaskQueue.offer(udpReceThreadTask);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
    	e.getCause().printStackTrace();
    }

}
