/*
 * Starts the application's background services once the database is ready. On context start the
 * listener tests the database and, only if it is reachable, calls initData. initData takes beans
 * from the root Spring web application context stored in the servlet context. It starts the SMS
 * sender, the schema update, the transaction pool and the download statistics saver only when
 * their settings allow. It then always starts the number repair thread, checks plugins and loads
 * patterns into the context. If no root context is stored yet, ctx is null and the getBean calls
 * fail.
 */
package cn.com.midelia.wyt.web.listeners;

import cn.com.midelia.commons.plugin.PluginChecker;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.DBProperties;
import cn.com.midelia.util.DBTestUtil;
import cn.com.midelia.util.SysFacesUtil;
import cn.com.midelia.util.install.IGeneratorDB;
import cn.com.midelia.util.install.NumberRepairThread;
import cn.com.midelia.wyt.web.actions.addrbook.sender.ISMSSenderThread;
import cn.com.midelia.wyt.web.actions.transaction.TransctionPool;
import cn.com.midelia.wyt.web.task.SaveDownloadStatisticsTask;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.WebApplicationContext;

public class InitDataListener implements ServletContextListener{
    private static Log log = LogFactory.getLog(InitDataListener.class);
    @Override
    public void contextDestroyed(ServletContextEvent sce) {
    }

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        // 测试数据库是否可用
        boolean dbOK = DBTestUtil.isDBReady(log);
        if (dbOK)
            initData(true, sce.getServletContext());
    }

	public static void initData(boolean dbOK, ServletContext sc) {
		if (dbOK) {
			// 1 启动发送短信线程
			WebApplicationContext ctx = (WebApplicationContext) sc.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
			// The setting defaults to false, so the SMS sender starts only when sms_enabled is
			// explicitly true.
			Boolean smsEnabled  = ConfigProperties.is("sms_enabled", false);
			if(smsEnabled){			
				ISMSSenderThread smsSenderThread = ctx.getBean(ISMSSenderThread.class);
				smsSenderThread.startSender();
			}
			// 2 自动更新数据库
			if (DBProperties.isAuto()) {
				IGeneratorDB generatorDB = ctx.getBean(IGeneratorDB.class);
				generatorDB.update();
			}
			// 3 事务
			Boolean trans= ConfigProperties.is("transaction", false);
			if(trans){
				TransctionPool transctionPool = ctx.getBean(TransctionPool.class);
				transctionPool.start();
			}
			
			// 4 启动文件下载统计保存线程
			if(ConfigProperties.is("download_statistics", true)){
				// Saving is on by default and the interval is in milliseconds, 60000 (one minute)
				// if unset. The constructor starts the thread itself, so no reference is kept
				// here.
				new SaveDownloadStatisticsTask(ConfigProperties.number("download_statistics_interval", 60000)); 
			}
			
			// 5 重复序列号修复
			NumberRepairThread numberRepairThread = new NumberRepairThread(ctx);
			numberRepairThread.start();
			// 6 检测插件的正确性
			try {
				// A failing plugin check is only printed, so step 7 still runs.
				PluginChecker.check();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 7 加载匹配模式到上下文
			SysFacesUtil.loadPatternToContext(sc);

		}
	}
}
