/*
 * Sets up and binds the Mina TCP acceptor for the server. start builds the filter chain, installs
 * a new TcpHandle, sets the idle time and binds the configured port before the parent marks the
 * server started. stop unbinds first.
 */
package cn.com.midelia.core.server.tcp;

import cn.com.midelia.core.server.AbstractServer;
import cn.com.midelia.im.Constant;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.filter.executor.OrderedThreadPoolExecutor;
import org.apache.mina.transport.socket.SocketAcceptor;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.springframework.stereotype.Component;

/**
 * 相当于TCP服务启动类
 *
 */
@Component
public class TcpServer extends AbstractServer {

	protected SocketAcceptor acceptor;

	@Override
	public void stop() throws Exception {
		if (acceptor != null) {
			acceptor.unbind();
			acceptor = null;
		}
		super.stop();
	}

	@Override
	public void start() {
		acceptor = new NioSocketAcceptor();
		// 该参数表示服务器重复使用上一个关闭的连接未到达其超时的端口。该参数在建立复杂或大容量连接服务器时经常使用,防止出现在关闭套接字后出现“Address already
		// bound”的提示,使得关闭之后立刻就可以重用端口.
		acceptor.setReuseAddress(true);

		DefaultIoFilterChainBuilder chain = acceptor.getFilterChain();

		// Messages are UTF-8 text framed by a NUL character in both directions.
		TextLineCodecFactory lcf = new TextLineCodecFactory(Charset.forName("UTF-8"), "\0", "\0");
		// The executor filter comes before the codec, so decoding and handling run on the ordered
		// pool, which keeps each session's events in sequence.
		chain.addLast("threadPool", new ExecutorFilter(new OrderedThreadPoolExecutor(Constant.threadProcessCountTCP)));// 多线程
		chain.addLast("codec", new ProtocolCodecFilter(lcf));
		// The limit is 10 * 1024 * 1024 = 10485760 per line in each direction, set on the factory
		// the codec filter already holds, before binding.
		lcf.setEncoderMaxLineLength(10 * 1024 * 1024);
		lcf.setDecoderMaxLineLength(10 * 1024 * 1024);

		handler = new TcpHandle(this.manageCommand, this.serverID);
		acceptor.setHandler(handler);

		// Sessions with no reads or writes for 180 seconds raise sessionIdle, which TcpHandle
		// treats as a disconnect.
		acceptor.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE, 180);

		setNetworkInfo(1);
		// 绑定端口
		try {
			// A bind failure is logged and rethrown, so setActive does not mark the server started
			// without listening.
			acceptor.bind(new InetSocketAddress(this.getPort()));
			log.info("绑定端口" + this.getPort() + "成功");
		} catch (IOException e) {
			log.error("绑定端口：" + this.getPort() + "  错误：" + e.getMessage());
			throw new IllegalStateException(e);
		}
		super.start();
	}

}
