/*
 * Servlet startup hook that waits for the database when service_install is on and syncs database
 * configuration. If the database is ready, it then checks plugins and starts the Spring context;
 * otherwise it starts the data loader through ServerManagerBean. Shutdown does nothing.
 */
package cn.com.midelia.im.store;

import cn.com.midelia.commons.plugin.PluginChecker;
import cn.com.midelia.im.cluster.ServerManagerBean;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.DBTestUtil;
import cn.com.midelia.util.install.DataBaseConfigSync;
import cn.com.midelia.wyt.db.SpringContext;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ControllerListener implements ServletContextListener {
	private static Log log = LogFactory.getLog(ControllerListener.class);
	
	@Override
	public void contextDestroyed(ServletContextEvent event) {
	}
	
	@Override
	public void contextInitialized(ServletContextEvent event) {
		if(ConfigProperties.is("service_install",false)){
			// Blocks the container's startup thread, polling every 5 seconds, with no limit on
			// attempts.
			while(true){
				if(DBTestUtil.isDBReady(log)){
					break;
				}else{
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		DataBaseConfigSync.getInstance();
		if(DBTestUtil.isDBReady(log)){
			try {
				PluginChecker.check();
			} catch (Exception e) {
				e.printStackTrace();
			}
			SpringContext.getInstance();
		}else{
			ServerManagerBean.dataLoaderStartup();
		}
	}
}
