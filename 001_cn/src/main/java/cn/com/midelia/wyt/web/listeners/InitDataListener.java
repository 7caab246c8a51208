package cn.com.midelia.wyt.web.listeners;

import cn.com.midelia.util.DBTestUtil;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Runs the startup data initialisation, but only after the database check succeeds; otherwise the
 * startup tasks are skipped.
 */
public class InitDataListener implements ServletContextListener{
    private static Log log = LogFactory.getLog(InitDataListener.class);
    @Override
    public void contextDestroyed(ServletContextEvent sce) {
    }

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        // 测试数据库是否可用
        boolean dbOK = DBTestUtil.isDBReady(log);
        // The same flag is passed on and checked again inside initData, so dbOK=false skips every
        // startup task.
        if (dbOK)
            pInitDataListener.initData(true, sce.getServletContext());
    }

}
