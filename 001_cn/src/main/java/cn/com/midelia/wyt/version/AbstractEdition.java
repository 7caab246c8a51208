/*
 * Base for an edition installer. install builds the database through HibernateUtil.createDB with
 * the subclass's init-data callback and pojo paths, while update runs SystemSelfTest.init over the
 * same pojo paths with the injected SystemInitialize. Both return true on success, and print the
 * stack trace and return false on failure.
 */
package cn.com.midelia.wyt.version;

import cn.com.midelia.commons.ssh.hibernate.HibernateUtil;
import cn.com.midelia.commons.ssh.hibernate.InitDataCallback;
import cn.com.midelia.util.install.IGeneratorDB;
import cn.com.midelia.wyt.version.init.SystemInitialize;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.io.IOException;

import javax.annotation.Resource;

public abstract class AbstractEdition implements IGeneratorDB {

	protected Log log = LogFactory.getLog(getClass());

	@Resource // 注入系统配置
	SystemInitialize systemInitialize;

	/**
	 * 创建系统初始化的数据
	 * @return
	 */
	public abstract InitDataCallback getInitDataCallback();

	/**
	 * 获取需要初始化的pojo配置路径
	 * @return
	 */
	protected abstract String[] initPojos();

	public boolean install() {
		try {
			HibernateUtil.createDB(getInitDataCallback(), initPojos());
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean update()  {
		try {
			SystemSelfTest.init(initPojos(), systemInitialize);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
