package cn.com.midelia.wyt.version;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.HashMap;

import javax.servlet.ServletContext;

import org.apache.struts2.ServletActionContext;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Test;

import com.opensymphony.xwork2.ActionContext;

import cn.com.midelia.commons.ssh.hibernate.HibernateUtil;
import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.util.install.Config;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.version.init.RightsInit;
import cn.com.midelia.wyt.version.init.SystemInitialize;

import net.sf.json.JSONObject;

/** The corporation the install makes: its administrator logs in to the corp console, adds a user and deletes it. */
public class InstallCorpTest {

	@After
	public void leaveTheActionContext() {
		ActionContext.setContext(null);
	}

	@Test
	public void installedCorpLogsInAddsAndDeletesAUser() throws Exception {
		String name = "inst" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		WytUser admin = installCorp(name, web);
		web.session.setAttribute("ck", "q1w2");
		web.send("/corp/corpUserMng_doLogin.action", "vertifyKey", "ck", "vertifyCode", "q1w2", "u.loginName", name,
				"u.password", new Config().getDefaultAdminPWD(), "appId", "corp");
		assertTrue(web.json(), web.json().contains("\"success\":true"));

		String key = admin.getIdentityID();
		WytCorpUser inCorp = (WytCorpUser) WebAppHarness.bean(ICommonDao.class).find("from WytCorpUser where wytUser.id = ?", admin.getId()).get(0);
		web.send("/corp/corpUserMng_addCorpUser.action", "UNIFIED_LOGIN_KEY", key, "corpUserDto.branchsId", String.valueOf(inCorp.getId().getBranchId()),
				"corpUserDto.loginName", name + "u", "corpUserDto.loginNumber", name + "u", "corpUserDto.password", "pw",
				"corpUserDto.displayName", name + "-user", "corpUserDto.sex", "1");
		assertTrue(web.json(), web.json().contains("\"success\":true"));
		String uid = JSONObject.fromObject(web.json()).getJSONObject("result").getString("id").split("_")[2];
		web.send("/corp/corpUserMng_delCorpUser.action", "UNIFIED_LOGIN_KEY", key, "json", uid);
		assertTrue(web.json(), web.json().contains("\"success\":true"));
		assertTrue(((WytUser) WebAppHarness.bean(ICommonDao.class).find("from WytUser where id = ?", Integer.valueOf(uid)).get(0)).isDeleted());
	}

	/**
	 * The install's corporation (FocuInitDataCallback's), its administrator named name, made on the corp rights the start
	 * seeded, in a Struts request as the install wizard runs (it writes an advert page from the web application's template).
	 */
	private static WytUser installCorp(final String name, WebAppHarness.Client web) throws Exception {
		ServletContext context = WebAppHarness.get().servletContext;
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		ServletActionContext.setServletContext(context);
		ServletActionContext.setRequest(web.request("/install/sys.doInstall.action"));
		File template = new File(context.getRealPath("/WEB-INF/content/adver/template/adver_scroll.ftl"));
		if (!template.exists()) {
			template.getParentFile().mkdirs();
			Files.copy(new File("001_cn/src/main/webapp/WEB-INF/content/adver/template/adver_scroll.ftl").toPath(), template.toPath());
		}
		FocuInitDataCallback install = new FocuInitDataCallback();
		install.systemInitialize = new SystemInitialize();
		install.systemInitialize.setRightsInit(new RightsInit());
		Method corp = FocuInitDataCallback.class.getDeclaredMethod("createDefaultCorpInfo", Session.class, Config.class);
		corp.setAccessible(true);
		// on a session factory of its own, as HibernateUtil.createDB runs the install: without the web application's
		// event listeners, whose queued data version for the new administrator would race the install's own
		SessionFactory factory = HibernateUtil.getConfiguration(new UlimateEdition().initPojos()).buildSessionFactory();
		Session s = factory.openSession();
		s.beginTransaction();
		// what the install seeds before its corporation and the start does not: advert template 1, groups level 1 (with
		// WytGroupsLevel's defaults)
		s.createSQLQuery("insert ignore into WYT_SysAdverTemplate (ID) values (?)").setParameter(0, 1).executeUpdate();
		s.createSQLQuery("insert ignore into WYT_GroupsLevel (ID, capacity, diskSize) values (?, ?, ?)").setParameter(0, 1)
				.setParameter(1, -1).setParameter(2, 0L).executeUpdate();
		install.systemInitialize.getRightsInit().setCorpRights(s.createQuery("from WytCorpRight").list());
		try {
			corp.invoke(install, s, new Config() {
				@Override
				public String getDefaultAdminName() {
					return name;
				}
			});
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause(); // the install's own failure
		}
		s.getTransaction().commit();
		WytUser admin = (WytUser) s.createQuery("from WytUser where loginName = ?").setParameter(0, name).uniqueResult();
		s.close();
		factory.close();
		return admin;
	}
}
