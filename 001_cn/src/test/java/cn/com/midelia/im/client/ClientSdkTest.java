/*
 * Drives the client SDK's StructureOperator against the web application started by WebAppHarness.
 * Each test first prepares corporations and branches, either directly in the database or through
 * CorpConsoleTest.corpAdmin. It then points IMConfig's server property at the harness URL, adds or
 * queries users and branches through the SDK, and checks what comes back. The property is set
 * before StructureOperator is used, as the operator sends its requests to that address. Codes and
 * names are built from System.nanoTime in base 36, so repeated runs do not collide with rows left
 * behind.
 */
package cn.com.midelia.im.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.midelia.im.client.config.IMConfig;
import cn.com.midelia.im.client.service.structure.StructureOperator;
import cn.com.midelia.im.client.service.structure.entity.StructureBranch;
import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.client.service.structure.entity.StructureUser;
import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.cxf.service.IUserOperator;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.corp.CorpConsoleTest;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * The client SDK against the running server: it posts *.im.service requests to IMServiceServlet.
 */
public class ClientSdkTest {

	@Test
	public void registersACorpUserAndReadsItBack() throws Exception {
		// A short base-36 tag, shared by every code and name in this test, keeps them unique
		// across runs.
		String tag = Long.toString(System.nanoTime(), 36);
		// a corporation (with its owner) and its root branch to register the user in
		int owner = WebApplicationContextUtils.getWebApplicationContext(WebAppHarness.get().servletContext)
				.getBean(IUserOperator.class).register("{\"loginName\":\"o" + tag + "\",\"loginNumber\":\""
						+ (200000000L + System.nanoTime() % 700000000L) + "\",\"password\":\"x\"}");
		// owner is the id returned by registering a user through the web app's IUserOperator with
		// a nano-time login number; the separate session and transaction are committed before the
		// SDK call, so the corp and branch exist when the server looks them up.
		Session s = SpringContext.getInstance().getBean(SessionFactory.class).openSession();
		s.beginTransaction();
		WytCorpInfo corp = new WytCorpInfo();
		corp.setCorpCode("c" + tag);
		corp.setCorpName("corp " + tag);
		corp.setEnabled(true);
		corp.setWytUser((WytUser) s.get(WytUser.class, owner));
		s.save(corp);
		WytCorpBranchs root = new WytCorpBranchs();
		// corp.getId() is read after s.save(corp), which has assigned the generated id.
		root.setCorpId(corp.getId());
		root.setCorpName(corp.getCorpName());
		root.setBranchCode("b" + tag);
		root.setBranchName("root " + tag);
		// Parent id 0 with leaf true makes this branch the corp's root, with no branches below it.
		root.setParentId(0);
		root.setLeaf(true);
		s.save(root);
		s.getTransaction().commit();
		s.close();

		// the SDK reads its server address from im.properties' im.server
		IMConfig.getInstance().set(IMConfig.PROP_IM_SERVER, WebAppHarness.get().url());
		// The three tests look up the operator under the same key, sdk-test.
		StructureOperator structure = StructureOperator.getInstance("sdk-test");
		StructureUser user = new StructureUser();
		user.setAccount("u" + tag);
		user.setPassword("secret");
		user.setTrueName("Zhang San");
		user.setSex("M");
		user.setBirthday("1990-05-01");
		user.setMobile("13800000000");
		user.setCorpCode(corp.getCorpCode());
		user.setParentCode(root.getBranchCode());
		// admin is passed as the acting account in every SDK call here.
		structure.addUser("admin", user);

		assertTrue(structure.isExistsByAccount("admin", user.getAccount()));
		StructureUser back = structure.detailUser("admin", user.getAccount());
		assertEquals(user.getAccount(), back.getAccount());
		assertEquals("Zhang San", back.getTrueName());
		assertEquals("1990-05-01", back.getBirthday());
		// The user reads back with the code of the branch it was added under as its parent code.
		assertEquals(root.getBranchCode(), back.getParentCode());
	}

	@Test
	public void readsTheDetailsOfATopLevelBranch() throws Exception {
		String name = "t" + Long.toString(System.nanoTime(), 36);
		CorpConsoleTest.corpAdmin(name); // its branch coded as the corp has no parent
		IMConfig.getInstance().set(IMConfig.PROP_IM_SERVER, WebAppHarness.get().url());
		StructureOrg org = new StructureOrg();
		org.setCorpCode(name);
		org.setCode(name);
		StructureBranch back = StructureOperator.getInstance("sdk-test").detailBranchs("admin", org);
		// The branch made by corpAdmin is expected to be named after the corp with -branch
		// appended, and a branch with no parent answers an empty parent code rather than null.
		assertEquals(name + "-branch", back.getBranchsName());
		assertEquals("", back.getParentCode());
	}

	@Test
	public void checksABranchNameUnderItsOwnCorpsBranchOfASharedCode() throws Exception {
		String a = "t" + Long.toString(System.nanoTime(), 36), b = a + "b";
		CorpConsoleTest.corpAdmin(a);
		CorpConsoleTest.corpAdmin(b);
		IMConfig.getInstance().set(IMConfig.PROP_IM_SERVER, WebAppHarness.get().url());
		StructureOperator structure = StructureOperator.getInstance("sdk-test");
		for (String corp : new String[] { a, b }) { // each corp a branch of the same code, as each has its DEFAULT
			StructureBranch branch = new StructureBranch();
			branch.setCorpCode(corp);
			branch.setParentCode(corp);
			// Both corps get a branch coded a-d, so a lookup by code alone would be ambiguous
			// between them.
			branch.setCode(a + "-d");
			branch.setBranchsName("Sales");
			structure.addBranchs("admin", branch);
		}
		StructureBranch team = new StructureBranch();
		team.setCorpCode(a);
		// Team is added only under corp a's branch of that shared code.
		team.setParentCode(a + "-d");
		team.setBranchsName("Team");
		structure.addBranchs("admin", team);
		assertTrue(structure.isExistsByBranchsName("admin", team));
		// Same name and parent code, now in corp b: the check has to resolve the parent within
		// corp b, where no Team exists, so it answers false.
		team.setCorpCode(b);
		assertFalse(structure.isExistsByBranchsName("admin", team));
	}
}
