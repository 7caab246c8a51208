/*
 * Starts and stops the network servers along with the web application. On startup it may wait for
 * the data loader. Once the database is ready, it checks plugins, activates each of the HTTP, TCP
 * and UDP servers whose configured port is set, and can schedule the SMS receiving task. The
 * servers and timer it creates are kept in fields so that shutdown deactivates and cancels exactly
 * those.
 */
package cn.com.midelia.core.server.mng;

import cn.com.midelia.commons.plugin.PluginChecker;
import cn.com.midelia.core.server.IServer;
import cn.com.midelia.core.server.ServerInfoConfig;
import cn.com.midelia.core.server.http.HttpServer;
import cn.com.midelia.core.server.tcp.TcpServer;
import cn.com.midelia.core.server.udp.UDPServer;
import cn.com.midelia.im.cluster.ServerManagerBean;
import cn.com.midelia.im.task.InceptSmsThreadTask;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.DBTestUtil;
import cn.com.midelia.util.install.DataBaseConfigSync;
import cn.com.midelia.wyt.db.SpringContext;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.util.Timer;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 服务启动监听器 应用服务于应用在一起的启动方式
 */
public class ServerListener implements ServletContextListener {
	private static Log log = LogFactory.getLog(ServerListener.class);
	IServer httpServer = null;
	IServer tcpServer = null;
	IServer udpServer = null;
	Timer smsTimer = null;

	public ServerListener() {

	}

	/*
	 * 服务关闭程序处理
	 */
	@Override
	public void contextDestroyed(ServletContextEvent event) {
		// 关闭服务
		if (httpServer != null) {
			httpServer.setActive(false);
		}
		if (tcpServer != null) {
			tcpServer.setActive(false);
		}
		if (udpServer != null) {
			udpServer.setActive(false);
		}
		if (smsTimer != null) {
			smsTimer.cancel();
			smsTimer = null;
		}
	}

	/*
	 * 服务初始化程序处理
	 */
	@Override
	public void contextInitialized(ServletContextEvent event) {
		// 以服务方式安装时，等待DataAccess启动完成
		if (ConfigProperties.is("service_install", false)) {
			log.info("Please Startup DataAccess ...");
			// Polls once a second with no limit, so startup blocks until the data loader reports
			// it has started.
			while (!ServerManagerBean.isDataLoaderStartup()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		DataBaseConfigSync.getInstance();
		// If the database is not ready, nothing below runs, the server fields stay null and
		// contextDestroyed has nothing to stop.
		if (DBTestUtil.isDBReady(log)) {
			try {
				// A failed plugin check is only printed, and the servers still start.
				PluginChecker.check();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 启动Web服务
			ServerInfoConfig serverInfoConfig = new ServerInfoConfig(2);
			// Each server starts only when its configuration has a positive foreign port;
			// otherwise its field stays null and shutdown skips it.
			if (serverInfoConfig.getForeignPort() > 0) {
				httpServer = SpringContext.getInstance().getBean(HttpServer.class);
				httpServer.setActive(true);
			}

			// 启动TCP服务
			serverInfoConfig = new ServerInfoConfig(1);
			if (serverInfoConfig.getForeignPort() > 0) {
				tcpServer = SpringContext.getInstance().getBean(TcpServer.class);
				tcpServer.setActive(true);
			}
			// 启动UDP服务
			serverInfoConfig = new ServerInfoConfig(3);
			if (serverInfoConfig.getForeignPort() > 0) {
				udpServer = SpringContext.getInstance().getBean(UDPServer.class);
				udpServer.setActive(true);
			}
			
			if(ConfigProperties.is("sms_open", false)) {
			//启动短信接收任务  
			System.out.println("\u5f00\u542fsms_open\u76d1\u542c");
			// This Timer is kept so that contextDestroyed can cancel the SMS task that runs
			// every 5 s.
			Timer timer = new Timer();// 实例化Timer类
			smsTimer = timer;
			InceptSmsThreadTask smsTask = new InceptSmsThreadTask();
			timer.scheduleAtFixedRate(smsTask, 0, 5000);// 第一个参数是任务；第二个参数是首次执行前的等待时间；第三个参数是执行间隔，这里是5秒
			}else {System.out.println("sms_open 没有开启监听");}
		}
	}

}
