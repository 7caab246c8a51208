/*
 * Drives the web app end to end through WebAppHarness, checking the JSON each action returns. Each
 * test builds its own corp administrator with CorpConsoleTest.corpAdmin, under a name suffixed
 * with System.nanoTime() so that rows from other tests sharing the database don't match its
 * assertions. Two tests log in through the corp console, with a verification key and code placed
 * in the session first; the others pass the user's identity ID as UNIFIED_LOGIN_KEY. The pool test
 * reads the Spring-managed BasicDataSource to see that requests give their connections back, and
 * the sharing-disk test starts from the project that DiskRulesTest.project sets up.
 */
package cn.com.midelia.wyt.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.disk.DiskRulesTest;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskDirectoryBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.corp.CorpConsoleTest;

import net.sf.json.JSONObject;

/** web.xml's request-scoped Hibernate session: lazy associations in the JSON lists, connections given back, the sharing disk; a corp's groups of a top-level type. */
public class RequestSessionTest {

	@Test
	public void aCorpUserListWalksTheCorpOfEachUser() throws Exception {
		// corpAdmin names the corp after this same string, so the corpName asserted below is
		// exactly this name.
		final String name = "rs" + System.nanoTime();
		WytUser user = CorpConsoleTest.corpAdmin(name);
		WebAppHarness.Client web = new WebAppHarness.Client();
		// doLogin checks vertifyCode against the session attribute named by vertifyKey, so the
		// pair must be in the session before the login is sent.
		web.session.setAttribute("ck", "q1w2");
		// The password "pw" is the one corpAdmin stores for every administrator it creates.
		web.send("/corp/corpUserMng_doLogin.action", "vertifyKey", "ck", "vertifyCode", "q1w2", "u.loginName", name, "u.password", "pw", "appId", "corp");
		// corpName is read from each WytCorpUser's lazy corp after the biz call
		web.send("/corp/corpUserMng_retrieveCorpUser.action", "UNIFIED_LOGIN_KEY", user.getIdentityID(), "start", "0", "limit", "10");
		// The JSON text is passed as the failure message, so a failed check prints what the action
		// actually returned.
		assertTrue(web.json(), web.json().contains("\"corpName\":\"" + name + "\""));
	}

	@Test
	public void aCorpGroupOfATopLevelTypeListsItsTypeAsParent() throws Exception {
		final String name = "gt" + System.nanoTime();
		WytUser user = CorpConsoleTest.corpAdmin(name);
		final WytGroupsType type = new WytGroupsType(); // parentId 0: a top-level type, as a sharing-disk group's
		final WytGroupsLevel level = new WytGroupsLevel();
		// Type, category and level are saved in one transaction, so their generated ids are set
		// before doAdd reads type.getId() and level.getId(); the category is saved before the
		// level that refers to it.
		WebAppHarness.tx(s -> {
			ICommonDao dao = WebAppHarness.bean(ICommonDao.class);
			type.setTypeName(name);
			dao.save(type);
			WytGroupsCategory cate = new WytGroupsCategory();
			dao.save(cate);
			level.setWytGroupsCategory(cate);
			dao.save(level);
			return null;
		});
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute("ck", "q1w2");
		web.send("/corp/corpUserMng_doLogin.action", "vertifyKey", "ck", "vertifyCode", "q1w2", "u.loginName", name, "u.password", "pw", "appId", "corp");
		String key = user.getIdentityID();
		// The new group refers to the saved type and level by id and names the administrator as
		// its user.
		web.send("/corp/groupMng_doAdd.action", "UNIFIED_LOGIN_KEY", key, "wytGroup.teamCaption", name, "wytGroup.groupNumber", name,
				"wytGroup.wytGroupsType.id", type.getId().toString(), "wytGroup.wytGroupsLevel.id", level.getId().toString(),
				"wytGroup.wytUser.id", user.getId().toString(), "wytGroup.isSysCustomer", "false");
		web.send("/corp/groupMng_getGroupsByCorp.action", "UNIFIED_LOGIN_KEY", key, "start", "0", "limit", "10");
		// A group of a top-level type is expected to report that type's own name as
		// parentTypeName.
		assertTrue(web.json(), web.json().contains("\"parentTypeName\":\"" + name + "\""));
	}

	/**
	 * If requests kept their connections, a later request could wait indefinitely for a free one;
	 * the timeout turns that hang into a failure after 60 seconds.
	 */
	@Test(timeout = 60000)
	public void ndiskCallsPastThePoolSizeGiveTheirConnectionsBack() throws Exception {
		WytUser user = CorpConsoleTest.corpAdmin("nd" + System.nanoTime());
		// Points the personal disk root setting at a fresh temporary directory before any ndisk
		// call is made.
		WebAppHarness.bean(IConfigBiz.class).change(new WytSysConfiguration("NetworkDiskPersonalRootDirectory",
				Files.createTempDirectory("disk").toString()));
		BasicDataSource pool = WebAppHarness.bean(BasicDataSource.class);
		WebAppHarness.Client web = new WebAppHarness.Client();
		// Sends four more requests than the pool allows at once: with a maxActive of 8, that is 12
		// requests, so the last ones pass only if earlier connections were returned.
		for (int i = 0; i < pool.getMaxActive() + 4; i++) {
			web.send("/httpservices/ndisk-newDirectory.action", "jsonString", "{\"createId\":" + user.getId() + ",\"parentDir\":0}");
			// The action answers the bare string "1" when the directory is created.
			assertEquals("1", web.json());
		}
		// getNumActive counts connections still borrowed; with every request finished, the count
		// must be below the pool's limit.
		assertTrue(String.valueOf(pool.getNumActive()), pool.getNumActive() < pool.getMaxActive());
	}

	@Test
	public void aSharingDiskProjectTakesAFolderAndAFile() throws Exception {
		final WytUser user = CorpConsoleTest.corpAdmin("sd" + System.nanoTime());
		String key = user.getIdentityID();
		WebAppHarness.Client web = new WebAppHarness.Client();
		String sharing = "/isomery/disk/sharing/sharingDisk_";
		String root = DiskRulesTest.project(web, user); // logged in
		// The project id passed as pid is looked up from the project's root directory id.
		String prj = WebAppHarness.bean(IWytSharingDiskDirectoryBiz.class).getDiskId(Long.valueOf(root)).toString();
		web.send(sharing + "newDirectory.action", "UNIFIED_LOGIN_KEY", key, "id", root, "pid", prj);
		assertTrue(web.json(), web.json().startsWith("{success:true"));
		// web.request builds the request without sending it, so the body can be set before
		// web.send; a single block of 5 bytes carries exactly the 5 bytes of "hello".
		MockHttpServletRequest upload = web.request("/isomery/me/upload/j2meUploadSharingDiskFile.action", "UNIFIED_LOGIN_KEY", key,
				"dir", root, "totalSize", "5", "fileName", "a.txt", "blockCount", "1", "blockSize", "5", "blockIndex", "1");
		upload.setContent("hello".getBytes());
		web.send(upload);
		assertTrue(web.json(), web.json().startsWith("{success:true"));

		web.send(sharing + "getDirectories.action", "UNIFIED_LOGIN_KEY", key, "id", root, "pid", prj);
		JSONObject listed = JSONObject.fromObject(web.json());
		// Two entries are expected under the root: the folder made by newDirectory and the
		// uploaded file.
		assertEquals(web.json(), 2, listed.getJSONArray("disks").size());
		assertTrue(web.json(), web.json().contains("\"name\":\"a.txt\""));
	}
}
