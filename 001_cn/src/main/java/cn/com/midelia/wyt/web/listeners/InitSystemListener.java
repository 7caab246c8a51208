/*
 * Logs system startup and shutdown. When service_install is true, it blocks the container's
 * startup thread, polling once a second until ServerManagerBean reports the data loader started.
 * It then obtains the DataBaseConfigSync singleton.
 */
package cn.com.midelia.wyt.web.listeners;

import cn.com.midelia.im.cluster.ServerManagerBean;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.install.DataBaseConfigSync;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 系统初始化监听器<br>
 * 功能描述：系统启动时的初始化工作
 */
public class InitSystemListener implements ServletContextListener {
	
	private static Log log = LogFactory.getLog(InitSystemListener.class);
	
	public void contextDestroyed(ServletContextEvent sce) {
		log.info("系统关闭...");
	}

	public void contextInitialized(ServletContextEvent sce) {
		log.info("系统启动...");
		// 1 初始化Spring配置
		log.info("开始初始化Spring配置...");
		log.info("初始化Spring配置成功...");
        // 2 加载数据库连接脚本
		if (ConfigProperties.is("service_install", false)) {
			log.info("Please Startup DataAccess ...");
			// wait for ims loaded
			while (!ServerManagerBean.isDataLoaderStartup()) {
				try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}				
			}
		}
		DataBaseConfigSync.getInstance();
	}
}
