/*
 * Starts a Netty 3 HTTP listener. It builds an NIO ServerBootstrap backed by cached thread pools,
 * creates an HttpHandler with the inherited manageCommand and serverID, keeps it as handler,
 * installs a WebSocketServerPipelineFactory built around it, sets network info 2, binds getPort(),
 * logs, and then calls super.start().
 */
package cn.com.midelia.core.server.http;

import cn.com.midelia.core.server.AbstractServer;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.springframework.stereotype.Component;

@Component
public class HttpServer extends AbstractServer {

	protected ServerBootstrap bootstrap;
	
    @Override
    public void start() {
        // 服务器启动器
        // 初始化
        ServerBootstrap bootstrap = new ServerBootstrap(new NioServerSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));

        // 设置事件处理器拦截器

        HttpHandler httpHandler=new HttpHandler(manageCommand, serverID);
        handler = httpHandler;
        bootstrap.setPipelineFactory(new WebSocketServerPipelineFactory(httpHandler));

        // 绑定监听端口
        //设置网络信息为浏览器HTTP协议
        setNetworkInfo(2);
        bootstrap.bind(new InetSocketAddress(getPort()));

        log.info("绑定端口"+getPort()+"成功");
        super.start();
    }
}
