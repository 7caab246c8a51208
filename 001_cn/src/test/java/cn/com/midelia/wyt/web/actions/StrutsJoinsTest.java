/*
 * Sends requests through the harness's filter to check that Struts mappings, result types and
 * parameter conversion reach the right code: a multipart upload, a file download streamed as the
 * response body, a zipped chat-log export, address book searches and the PC client's card page.
 * corpLogin and diskQuota are public static helpers; corpLogin builds an administrator with
 * CorpConsoleTest.corpAdmin and logs the client in through the console, and CorpConsoleTest calls
 * it as well. Tests that skip the console login put the WytUser in the client session under its
 * identity ID and send that ID as UNIFIED_LOGIN_KEY. User names carry a System.nanoTime() suffix
 * so that rows left by other tests in the database don't match.
 */
package cn.com.midelia.wyt.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRelationsId;
import cn.com.midelia.wyt.web.actions.corp.CorpConsoleTest;
import cn.com.midelia.wyt.web.actions.me.J2mePagesTest;

import net.sf.json.JSONObject;

/** Struts mappings, results and converters through the filter: a corp console upload, a disk download, the address book search, the PC client's card. */
public class StrutsJoinsTest {

	/** Logs a new corp administrator in to the corp console (the SSO login the address book reads); its login key. */
	public static String corpLogin(WebAppHarness.Client web, String name) throws Exception {
		WytUser user = CorpConsoleTest.corpAdmin(name);
		// doLogin checks the code against this session entry, so it is set again before each
		// login.
		web.session.setAttribute("ck", "q1w2");
		web.send("/corp/corpUserMng_doLogin.action", "vertifyKey", "ck", "vertifyCode", "q1w2", "u.loginName", name, "u.password", "pw", "appId", "corp");
		// Failing here stops a caller from going on with a client whose login was refused.
		assertTrue(web.json(), web.json().contains("\"success\":true"));
		// The identity ID is the value later requests send as UNIFIED_LOGIN_KEY.
		return user.getIdentityID();
	}

	@Test
	public void corpConsoleUploadAnswersItsJson() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = corpLogin(web, "su" + System.nanoTime());
		// The request is built unsent so that its content type and raw body can be set by hand.
		MockHttpServletRequest req = web.request("/corp/customerService_doUploadIcon.action", "UNIFIED_LOGIN_KEY", key);
		String b = "xXbOuNdArYx"; // the browser's content type is looked up in UploadAppsIcon's types
		req.setContentType("multipart/form-data; boundary=" + b);
		// A one-part multipart body: field "upload", file "i.png" of type image/png, with content
		// "icon", closed by the boundary followed by "--".
		req.setContent(("--" + b + "\r\nContent-Disposition: form-data; name=\"upload\"; filename=\"i.png\"\r\n"
				+ "Content-Type: image/png\r\n\r\nicon\r\n--" + b + "--\r\n").getBytes());
		web.send(req);
		// The directory number and the file name change from run to run, so the answer is matched
		// by a pattern: digits, then a name of hex digits and dashes ending in .png.
		assertTrue(web.json(), web.json().matches("\\{success:true,urls:\\[\\{success:true,url:\"Resource/apps/icons/\\d+/[-0-9a-f]+\\.png\"}]}"));
	}

	/** A disk quota, network and sharing, for the level of the user's corp. */
	public static void diskQuota(final WytUser user) {
		// Runs inside a transaction so the corp and its level can be loaded through the user's
		// corp link.
		WebAppHarness.tx(s -> {
			WytCorpLevel level = WebAppHarness.bean(IWytCorpUserBiz.class).getByUserId(user.getId()).getWytCorpInfo().getLevel();
			WytLevelAuthority quota = new WytLevelAuthority();
			quota.setLevelId(level.getId());
			quota.setWytCorpLevel(level);
			// Both quotas are set to 1024 * 1024 = 1048576, far above the 14 characters of the
			// file written below.
			quota.setMaxDiskSize(1024L * 1024);
			quota.setMaxSharingDiskSize(1024L * 1024);
			WebAppHarness.bean(ICommonDao.class).save(quota);
			return null;
		});
	}

	@Test
	public void webDiskDownloadIsMapped() throws Exception {
		String name = "wd" + System.nanoTime();
		final WytUser user = CorpConsoleTest.corpAdmin(name);
		WebAppHarness.bean(IConfigBiz.class).change(new WytSysConfiguration("NetworkDiskPersonalRootDirectory",
				Files.createTempDirectory("disk").toString()));
		// The personal root directory's id becomes the directory of the file record built below.
		Long dirId = WebAppHarness.bean(IWytNetworkDiskDirectoryBiz.class).openNetworkDisk(user.getId(), true).getId();
		// The quota is saved before createFile is called.
		diskQuota(user);
		File f = File.createTempFile("web", ".txt");
		Files.write(f.toPath(), "hello web disk".getBytes());
		// The record stores the temp file's absolute path, which the download reads back.
		WytNetworkDiskFile file = new WytNetworkDiskFile(user, "a.txt", f.getAbsolutePath(), new WytNetworkDiskDirectoryPersonal(dirId));
		WebAppHarness.bean(IWytNetworkDiskFileBiz.class).createFile(file);

		WebAppHarness.Client web = new WebAppHarness.Client();
		// A WytUser stored under its identity ID counts as signed in for requests that send that
		// ID.
		web.session.setAttribute(user.getIdentityID(), user);
		web.send("/isomery/disk/network/webDownloadNetworkDiskFile.action", "UNIFIED_LOGIN_KEY", user.getIdentityID(), "fileId",
				String.valueOf(file.getId()));
		// The response body must be exactly the file's content.
		assertEquals("hello web disk", web.response.getContentAsString());
	}

	@Test
	public void chatLogExportOfAGroupNamedWithASlash() throws Exception {
		String name = "ce" + System.nanoTime();
		final WytUser user = CorpConsoleTest.corpAdmin(name);
		// The group name holds a slash and an ampersand, both of which the zip entry name must
		// keep.
		String group = J2mePagesTest.groupWithLog(user, "R&D/QA " + name);

		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute(user.getIdentityID(), user);
		// msgId is the group id prefixed with "q_".
		web.send("/corp/exportChatLogsMng_doExport.action", "UNIFIED_LOGIN_KEY", user.getIdentityID(), "clickType", "1",
				"msgId", "q_" + group, "fileType", ".txt");
		// The export answers with a zip archive, read here from the response bytes.
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(web.response.getContentAsByteArray()));
		assertEquals("R&D/QA " + name + ".txt", zip.getNextEntry().getName());
		// The res/chatlogs folder under the servlet context must be empty once the export has been
		// sent.
		assertEquals(0, new File(WebAppHarness.get().servletContext.getRealPath("res/chatlogs")).list().length);
	}

	@Test
	public void addressBookSearchesUsersAndBranches() throws Exception {
		String name = "ab" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = corpLogin(web, name);
		// searchType 1 searches users: the admin's login name must come back.
		web.send("/addrbook/addrBookSearch.action", "UNIFIED_LOGIN_KEY", key, "searchType", "1", "keywords", name, "start", "0", "limit", "10");
		assertTrue(web.json(), web.json().contains("loginName:\"" + name + "\""));
		// searchType 2 searches branches: corpAdmin names the corp's branch name + "-branch".
		web.send("/addrbook/addrBookSearch.action", "UNIFIED_LOGIN_KEY", key, "searchType", "2", "keywords", name, "start", "0", "limit", "10");
		assertTrue(web.json(), web.json().contains("branchName:\"" + name + "-branch\""));
	}

	@Test
	public void cardShowsFriendsOnlyFieldsToTheOwnerAndFriendsOnly() throws Exception {
		String name = "cd" + System.nanoTime();
		final WytUser owner = CorpConsoleTest.corpAdmin(name), other = CorpConsoleTest.corpAdmin(name + "o"),
				friend = CorpConsoleTest.corpAdmin(name + "f");
		final WytUserCard card = new WytUserCard(owner.getId(), name, 1, 1); // its fields are friends-only by default
		// The mobile is the field checked below for each viewer.
		card.setMobile("13800000000");
		WebAppHarness.tx(s -> {
			ICommonDao dao = WebAppHarness.bean(ICommonDao.class);
			dao.save(card);
			// The relation has the friend and the owner in its id; tx returns the saved value,
			// which is not used.
			return dao.save(new WytUserRelations(new WytUserRelationsId(friend.getId(), owner.getId()), owner, friend, 0, 0));
		});
		// Each viewer gets a fresh client and session, so no sign-in carries over between them.
		for (WytUser viewer : new WytUser[] { owner, friend, other }) {
			WebAppHarness.Client web = new WebAppHarness.Client();
			web.session.setAttribute(viewer.getIdentityID(), viewer);
			web.send("/isomery/pc/card/standardDetailCard_showCardInfo.action", "UNIFIED_LOGIN_KEY", viewer.getIdentityID(), "fid",
					String.valueOf(owner.getId()));
			// The owner and the friend must see the number, while any other user gets the fixed
			// text instead.
			assertEquals(web.json(), viewer == other ? "保密" : "13800000000", JSONObject.fromObject(web.json()).getString("mobile"));
		}
	}
}
