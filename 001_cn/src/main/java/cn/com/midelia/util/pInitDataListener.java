/*
 * Two static start-up helpers: isDBReady probes the database by opening and closing one
 * connection. initData takes that result, starts optional services and publishes configuration
 * into the ServletContext.
 */
package cn.com.midelia.util;

import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.web.actions.addrbook.sender.ISMSSenderThread;
import cn.com.midelia.wyt.web.actions.transaction.TransctionPool;

import com.sun.org.apache.commons.logging.Log;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.ServletContext;

import org.springframework.web.context.WebApplicationContext;

public class pInitDataListener {

	/**
	 * 数据库连通性测试 true,成功;false,出错
	 */
	public static boolean isDBReady(Log log) {
		Connection conn = null;
		boolean flag = true;
		try {
			// Only driver-loading and SQL errors are caught and logged, and the connection is
			// closed in finally whenever one was obtained.
			conn = DBTestUtil.getConn();
		} catch (ClassNotFoundException e) {
			flag = false;
			log.error("找不到数据库驱动." + e.getMessage());
		} catch (SQLException e) {
			flag = false;
			log.error("获取数据库连接失败." + e.getMessage());
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				conn = null;
			}
		}

		return flag;
	}

	/**
	 * 数据库可用时初始化数据
	 */
	public static void initData(boolean dbOK, ServletContext sc) {
		if (dbOK) {
			// Requires the Spring root context registered under this attribute, because a null
			// here fails at the first getBean.
			WebApplicationContext ctx = (WebApplicationContext) sc.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);

			// Both service flags default to false, so a missing key leaves that service stopped.
			Boolean smsEnabled = ConfigProperties.is("sms_enabled", false);
			if (smsEnabled) {
				ISMSSenderThread smsSenderThread = ctx.getBean(ISMSSenderThread.class);
				smsSenderThread.startSender();
			}

			Boolean trans = ConfigProperties.is("transaction", false);
			if (trans) {
				TransctionPool transctionPool = ctx.getBean(TransctionPool.class);
				transctionPool.start();
			}
			
			//内容审核的信息加入到ServletContext
			SysFacesUtil.loadPatternToContext(sc);

			IConfigBiz configBiz = ctx.getBean(IConfigBiz.class);
			sc.setAttribute("Version", configBiz.getVersion());
			sc.setAttribute("sys_config", configBiz.loadAll());
			
		}

	}

}
