package cn.com.midelia.wyt.web.actions.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts2.ServletActionContext;
import org.junit.After;
import org.junit.Test;

import cn.com.midelia.wyt.model.po.sys.SysRight;
import cn.com.midelia.wyt.model.po.sys.SysRole;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroup;
import cn.com.midelia.wyt.model.po.sys.SysUser;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysGroupBiz;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysGroupPowerBiz;
import cn.com.midelia.wyt.model.user.biz.ISysRoleMngBiz;
import cn.com.midelia.wyt.model.user.biz.ISysUserMngBiz;
import cn.com.midelia.wyt.model.user.dao.ISysRightDao;
import cn.com.midelia.wyt.web.actions.syscustomerservice.SysGroupUserMngAction;
import cn.com.midelia.im.cluster.server.ServerManager;
import cn.com.midelia.im.web.servlets.WebAppHarness;

import com.opensymphony.xwork2.ActionContext;

import net.sf.json.JSONObject;

/**
 * The system console: login with the captcha, the menu rights without a licence, SysMngSecurityInterceptor, and behind it
 * the lists of roles, system users and servers.
 */
public class SysConsoleTest {

	/**
	 * Each test sets an ActionContext on the thread. Clearing it here keeps it from carrying into
	 * the next test that runs on the same thread.
	 */
	@After
	public void leaveTheActionContext() {
		ActionContext.setContext(null);
	}

	@Test
	public void logsInButAGateWithoutLicenceGrantsNoRight() throws Exception {
		// The nanoTime suffix gives a new role and user name on every run, so earlier data cannot
		// clash with them and the later contains(name) check finds this user.
		final String name = "sys" + System.nanoTime();
		// The right, role and user are all created before any request is sent, because the logins
		// below rely on them.
		WebAppHarness.tx(s -> {
			SysRight right = new SysRight("roles", "/sys/roleMng_doGetAll", null);
			right.setParentId(0);
			// The role is built from right.getId(), so it must be read only after the insert.
			WebAppHarness.bean(ISysRightDao.class).insert(right);
			SysRole role = new SysRole();
			role.setName(name);
			WebAppHarness.bean(ISysRoleMngBiz.class).addSysRole(role, new String[] { String.valueOf(right.getId()) });
			WebAppHarness.bean(ISysUserMngBiz.class).addSysUser(new SysUser(role, name, "pw"));
			return null;
		});
		WebAppHarness.Client web = new WebAppHarness.Client();

		// anonymous: the console redirects to its login page
		web.send("/sys/roleMng_doGetAll.action");
		assertEquals("/sys/sysUserMng_toLogin.action", web.response.getRedirectedUrl());

		// wrong captcha, then wrong password, then the right ones; each try uses up its captcha
		web.session.setAttribute("vk", "AbCd");
		web.send("/sys/sysUserMng_doLogin.action", "vertifyKey", "vk", "vertifyCode", "zzzz", "u.loginName", name, "u.password", "pw");
		assertTrue(web.json(), web.json().contains("\"success\":false"));
		web.session.setAttribute("vk", "AbCd");
		// Sending lowercase "abcd" against a stored "AbCd" passes the captcha, so the comparison
		// ignores case. Only the password is wrong here.
		web.send("/sys/sysUserMng_doLogin.action", "vertifyKey", "vk", "vertifyCode", "abcd", "u.loginName", name, "u.password", "bad");
		assertTrue(web.json(), web.json().contains("\"success\":false"));
		// A failed password leaves no system user in the session.
		assertNull(web.session.getAttribute("current_sys_user"));
		// The captcha was not set again, so this try fails even with the right password: the last
		// try used it up.
		web.send("/sys/sysUserMng_doLogin.action", "vertifyKey", "vk", "vertifyCode", "abcd", "u.loginName", name, "u.password", "pw");
		assertTrue(web.json(), web.json().contains("\"success\":false"));
		web.session.setAttribute("vk", "AbCd");
		web.send("/sys/sysUserMng_doLogin.action", "vertifyKey", "vk", "vertifyCode", "abcd", "u.loginName", name, "u.password", "pw");
		assertTrue(web.json(), web.json().contains("\"success\":true"));

		// no licence: the role's right gives no menu, and the list answers 403
		web.send("/sys/default_doGetSysMenus.action");
		assertEquals("[]", web.json());
		// The rights map is in the session but empty. Without a licence, the role's right yields
		// nothing.
		assertTrue(((Map<?, ?>) web.session.getAttribute("current_sys_user_rights")).isEmpty());
		web.send("/sys/roleMng_doGetAll.action");
		assertEquals(403, web.response.getStatus());
		// The refusal also carries an "___authority" header set to "true".
		assertEquals("true", web.response.getHeader("___authority"));

		// behind the gate, as the program once it let the request through: roles, system users and servers
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		ServletActionContext.setRequest(web.request);
		RoleMngAction roles = WebAppHarness.bean(RoleMngAction.class);
		// The limit is large enough that the page includes the new rows alongside the existing
		// ones.
		roles.setLimit(1000);
		roles.getAllRoles();
		// A role with ID 1 must already exist before this test runs.
		assertTrue(roles.getJson(), roles.getJson().contains("{\"ID\":1,"));
		SysUserMngAction users = WebAppHarness.bean(SysUserMngAction.class);
		users.setLimit(1000);
		users.doGetAll();
		assertTrue(users.getJson(), users.getJson().contains(name));
		ServerMngAction servers = WebAppHarness.bean(ServerMngAction.class);
		servers.doGetAll();
		// The total the action reports must equal ServerManager's own count.
		assertEquals(ServerManager.getAll().size(), JSONObject.fromObject(servers.getJson()).getInt("totalCount"));
	}

	@Test
	public void aGroupThatStillHoldsAGroupKeepsItsRoleLevelsWhenTheDeleteIsRefused() throws Exception {
		final SysCustomerServiceGroup parent = new SysCustomerServiceGroup();
		final SysCustomerServiceGroup child = new SysCustomerServiceGroup();
		WebAppHarness.tx(s -> {
			parent.setName("g" + System.nanoTime());
			WebAppHarness.bean(IWytSysGroupBiz.class).save(parent);
			child.setName("g" + System.nanoTime());
			child.setParentId(parent.getId());
			WebAppHarness.bean(IWytSysGroupBiz.class).save(child);
			return null;
		});
		IWytSysGroupPowerBiz powers = WebAppHarness.bean(IWytSysGroupPowerBiz.class);
		// The power is added after the groups exist. The parent then holds both a child group and
		// one role-level power.
		powers.addSysGroupPower(parent.getId(), new String[] { "1" });

		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		SysGroupUserMngAction groups = WebAppHarness.bean(SysGroupUserMngAction.class);
		groups.setMid(String.valueOf(parent.getId()));
		// The parent still has a child, so the delete is refused with "error". The parent's single
		// power must survive the refusal.
		groups.doDelSysGroup();
		assertEquals("error", groups.getJson());
		assertEquals(1, powers.getRoleLevelPowerBySysGroupId(parent.getId()).size());
	}
}
