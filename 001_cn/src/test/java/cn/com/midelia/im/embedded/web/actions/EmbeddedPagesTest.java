/*
 * Drives the embedded front end: a corporation administrator gets a role holding only the
 * structure right and logs in with an SSO service ticket taken through the client SDK. Without a
 * licence, the branch-add page answers 403 and makes no branch. The test then builds a Struts
 * ActionContext by hand and calls the structure actions directly. It checks that the tree lists
 * the corporation, that a branch is added, and that a user added under that branch appears in the
 * branch's tree. The @After step clears the thread-bound context so later tests do not inherit it.
 */
package cn.com.midelia.im.embedded.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.Cookie;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.apache.struts2.ServletActionContext;
import org.junit.After;
import org.junit.Test;

import com.opensymphony.xwork2.ActionContext;

import net.sf.json.JSONObject;

import cn.com.midelia.im.client.config.IMConfig;
import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.im.embedded.web.actions.pc.mng.StructureOrgBranchsManageAction;
import cn.com.midelia.im.embedded.web.actions.pc.mng.StructureOrgManageAction;
import cn.com.midelia.im.embedded.web.actions.pc.mng.StructureOrgUsersManageAction;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority.ManagerAuthority;
import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRightId;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRoleId;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.corp.CorpConsoleTest;

/**
 * The embedded front end on the client SDK: a corp administrator's SSO ticket login, the licence gate on its rights, and
 * behind it the structure tree, a branch and a user added through the server.
 */
public class EmbeddedPagesTest {

	@After
	public void leaveTheActionContext() {
		ActionContext.setContext(null);
	}

	@Test
	public void withoutALicenceTheAdminsRoleGrantsNoPage() throws Exception {
		// nanoTime makes the name unique per run; it serves as the corporation name, the login
		// identity, and the prefix of branch names and the account.
		final String name = "ea" + System.nanoTime();
		final WytUser admin = CorpConsoleTest.corpAdmin(name);
		WebAppHarness.tx(s -> { // a role holding the structure right (not the announcements one) for the administrator
			ICommonDao dao = WebAppHarness.bean(ICommonDao.class);
			// The corporation that corpAdmin made is found by its name; get(0) throws if the query
			// finds none.
			WytCorpInfo corp = (WytCorpInfo) ((List<?>) dao.listResult(DetachedCriteria.forClass(WytCorpInfo.class).add(
					Restrictions.eq("corpName", name)))).get(0);
			WytCorpRight right = new WytCorpRight();
			right.setRname("structure");
			// The right's command key is the structure authority value, which ties the role to the
			// structure pages.
			right.setCommandKey(ManagerAuthority.STRUCTURE_ORG.getValue());
			right.setParentId(0);
			dao.save(right);
			WytCorpRole role = new WytCorpRole();
			role.setRoleName(name + "-admin");
			role.setWytCorpInfo(corp);
			dao.save(role);
			WytCorpUserRole userRole = new WytCorpUserRole();
			// The key pairs the role ID with the admin's ID, so the role must already be saved for
			// its ID to be set.
			userRole.setId(new WytCorpUserRoleId(role.getId(), admin.getId()));
			userRole.setWytCorpRole(role);
			userRole.setWytUser(admin);
			userRole.setGrantId(0);
			dao.save(userRole);
			WytCorpRoleRight roleRight = new WytCorpRoleRight();
			// The key combines corporation, role and right IDs, all known only after the saves
			// above.
			roleRight.setId(new WytCorpRoleRightId(corp.getId(), role.getId(), right.getId()));
			dao.save(roleRight);
			return null;
		});
		// The SDK is pointed at the loopback bridge, which both the ticket request here and the
		// embedded login's call back into the web application go through.
		IMConfig.getInstance().set(IMConfig.PROP_IM_SERVER, WebAppHarness.get().url());
		String ticket = SSOAuthorityManager.getInstance().getServiceTicket(
				SSOAuthorityManager.getInstance().login(false, "embedded", name));

		WebAppHarness.Client web = new WebAppHarness.Client();
		web.send("/embedded/login.action", "ticket", ticket, "identity", name);
		// The Client keeps a session but no cookies, so this login cookie is set on the next
		// request by hand.
		Cookie login = web.response.getCookie("current-identity");
		assertNotNull("the login did not complete", login);
		assertNotNull(web.session.getAttribute(name));

		// the rights pass through the product licence: without one the role's right gives no access
		web.request("/embedded/pc/mng/structure-branchs-add.action", "parentCode", name, "code", name + "-b2", "name", name + "-b2");
		web.request.setCookies(login);
		web.send(web.request);
		// 403 rather than the 401 an anonymous request gets shows that the login was accepted but
		// the right was withheld.
		assertEquals(403, web.response.getStatus());
		// No branch named with -b2 exists, so the action never ran.
		assertEquals(0, ((List<?>) WebAppHarness.bean(ICommonDao.class).listResult(DetachedCriteria.forClass(WytCorpBranchs.class)
				.add(Restrictions.eq("branchName", name + "-b2")))).size());

		// behind the gate, as the program once it let the request through: the tree, a branch and a user in it
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		// The actions read the servlet request through ServletActionContext, which needs the
		// context set just above; reusing the logged-in request gives them the same session.
		ServletActionContext.setRequest(web.request);
		StructureOrgManageAction tree = WebAppHarness.bean(StructureOrgManageAction.class);
		// The corporation's name as bcode asks for the tree under it; the answer must contain a
		// node whose id is that name.
		tree.getModel().setBcode(name);
		tree.branches();
		assertTrue(tree.getJson(), tree.getJson().contains("\"id\":\"" + name + "\""));
		StructureOrgBranchsManageAction branchs = WebAppHarness.bean(StructureOrgBranchsManageAction.class);
		branchs.getModel().setParentCode(name);
		branchs.getModel().setName(name + "-b3");
		branchs.add();
		assertEquals(1, ((List<?>) WebAppHarness.bean(ICommonDao.class).listResult(DetachedCriteria.forClass(WytCorpBranchs.class)
				.add(Restrictions.eq("branchName", name + "-b3")))).size());
		// add's JSON carries the new branch's code under result.attr.id, and the user is placed
		// under that code.
		String code = JSONObject.fromObject(branchs.getJson()).getJSONObject("result").getJSONObject("attr").getString("id");
		StructureOrgUsersManageAction users = WebAppHarness.bean(StructureOrgUsersManageAction.class);
		users.getModel().setParentCode(code);
		users.getModel().setAccount(name + "u");
		users.getModel().setTrueName(name + "-user");
		users.getModel().setSex("M");
		users.add();
		// A bean fetched again, with bcode set to the new branch's code, must list the user's
		// account as a node id.
		tree = WebAppHarness.bean(StructureOrgManageAction.class);
		tree.getModel().setBcode(code);
		tree.branches();
		assertTrue(tree.getJson(), tree.getJson().contains("\"id\":\"" + name + "u\""));
	}
}
