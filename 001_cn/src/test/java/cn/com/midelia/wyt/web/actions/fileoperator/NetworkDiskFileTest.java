/*
 * Exercises the network disk through the web harness and the disk business beans. Each test makes
 * a fresh corp admin whose name carries a System.nanoTime() suffix, points the disk root setting
 * at a new temp directory, grants a quota and opens the disk's top directory. Files are then
 * stored through the PC client's upload action, the file biz or a page action driven by hand. Used
 * sizes are checked as byte counts of stored content, for example 5 bytes for each "12345" file.
 * The rename test installs a Struts ActionContext itself, so the @After hook clears it again.
 */
package cn.com.midelia.wyt.web.actions.fileoperator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import org.apache.struts2.ServletActionContext;
import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryGroup;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;
import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.web.actions.StrutsJoinsTest;
import cn.com.midelia.wyt.web.actions.corp.CorpConsoleTest;

import com.opensymphony.xwork2.ActionContext;

import net.sf.json.JSONObject;

/** The network disks: the quota of the corp's level, upload and download from the PC client's pages; the size used by folders and by a file from a stream. */
public class NetworkDiskFileTest {

	@After
	public void leaveTheActionContext() {
		// ActionContext is thread-local; aRenamedFileTakesTheNewName sets one holding a mock
		// request, and clearing it after each test keeps a later test on the same thread from
		// seeing that request.
		ActionContext.setContext(null);
	}

	@Test
	public void uploadsWithinTheQuotaAndDownloads() throws Exception {
		// The nanoTime suffix gives each run a new login name, so the corp admin made next never
		// matches a user from an earlier run.
		final String name = "nd" + System.nanoTime();
		final WytUser user = CorpConsoleTest.corpAdmin(name);
		final String root = Files.createTempDirectory("disk").toString();
		// Set before the disk is opened and before any upload, so the content stored in this test
		// goes under a fresh temp directory.
		WebAppHarness.bean(IConfigBiz.class).change(new WytSysConfiguration("NetworkDiskPersonalRootDirectory", root)); // a disk here
		// openNetworkDisk(owner, true) opens the user's personal disk; its top directory's id is
		// the dirId the upload form names.
		Long dirId = WebAppHarness.bean(IWytNetworkDiskDirectoryBiz.class).openNetworkDisk(user.getId(), true).getId();
		String key = user.getIdentityID();
		WebAppHarness.Client web = new WebAppHarness.Client();
		// The user stored in the session under its identity ID, with that ID sent as
		// UNIFIED_LOGIN_KEY, is what these tests use as a logged-in client.
		web.session.setAttribute(key, user); // logged in

		// the corp's level grants no disk yet
		web.send(upload(web, key, dirId));
		// With no WytLevelAuthority row for the corp's level yet, the upload answers an error code
		// in place of success.
		assertEquals("{\"success\":false,\"error\":2000280003}", web.json());

		// The quota is saved in its own transaction, so it is committed before the second upload
		// reads it; 1024 * 1024 = 1048576 bytes is far above the 10 bytes of "hello disk".
		WebAppHarness.tx(s -> {
			WytCorpUser cu = WebAppHarness.bean(IWytCorpUserBiz.class).getByUserId(user.getId());
			WytLevelAuthority quota = new WytLevelAuthority();
			quota.setLevelId(cu.getWytCorpInfo().getLevel().getId());
			quota.setWytCorpLevel(cu.getWytCorpInfo().getLevel());
			quota.setMaxDiskSize(1024L * 1024);
			WebAppHarness.bean(ICommonDao.class).save(quota);
			return null;
		});
		web.send(upload(web, key, dirId));
		JSONObject r = JSONObject.fromObject(web.json());
		assertTrue(web.json(), r.getBoolean("success"));
		// The upload answers each file's id with an "NDF_" prefix; cutting those four characters
		// leaves the bare id the download action takes.
		String fileId = r.getJSONArray("files").getJSONObject(0).getString("id").substring("NDF_".length());

		web.send("/isomery/pc/download/pcDownloadNetworkDiskFile.action", "UNIFIED_LOGIN_KEY", key, "fileId", fileId);
		// The download streams the stored bytes back, so the body equals the multipart part's
		// content exactly.
		assertEquals("hello disk", web.response.getContentAsString());
	}

	/**
	 * A disk's root is a tree of its own, made on first open or when the address book adds the user: files in its
	 * folders count in the used size, and the root lists them.
	 */
	@Test
	public void filesInFoldersCountInTheDisksUsedSize() throws Exception {
		final String name = "nf" + System.nanoTime();
		final WytUser user = CorpConsoleTest.corpAdmin(name);
		String root = Files.createTempDirectory("disk").toString();
		IConfigBiz config = WebAppHarness.bean(IConfigBiz.class);
		config.change(new WytSysConfiguration("NetworkDiskPersonalRootDirectory", root));
		config.change(new WytSysConfiguration("NetworkDiskGroupRootDirectory", root));
		// diskQuota covers the personal disks through the corp's level; the group disk below gets
		// its size from its own WytGroupsLevel instead.
		StrutsJoinsTest.diskQuota(user);
		final WytGroups group = new WytGroups();
		// The level and type are saved before the group that points at them, and the group's
		// generated id is read later through the same final reference.
		WebAppHarness.tx(s -> {
			ICommonDao dao = WebAppHarness.bean(ICommonDao.class);
			group.setWytGroupsLevel(new WytGroupsLevel());
			group.getWytGroupsLevel().setDiskSize(1024L * 1024);
			group.setWytGroupsType(new WytGroupsType());
			group.setWytUser(user);
			dao.save(group.getWytGroupsLevel());
			dao.save(group.getWytGroupsType());
			return dao.save(group);
		});
		WytCorpUser admin = WebAppHarness.bean(IWytCorpUserBiz.class).getByUserId(user.getId());
		WytUser added = new WytUser(name + "b", "pw");
		added.setLoginNumber(name + "b");
		added.setDisplayName(name);
		// saveUserRegister takes the address book's path for adding a user to the admin's corp and
		// branch, which is the second way, per the method's comment, that a disk root gets made.
		WebAppHarness.tx(s -> { // as the address book adds a user (its biz goes on to the edition's role level)
			WebAppHarness.bean(IWytUserDao.class).saveUserRegister(user.getId(), added,
					new WytCorpUser(admin.getWytCorpInfo().getId(), admin.getId().getBranchId()));
			return null;
		});

		// One check three ways: the admin's personal disk, the added user's personal disk, and the
		// group's disk, whose owner is the group id rather than a user id.
		checkDisk(user, user.getId(), true);
		checkDisk(added, added.getId(), true);
		checkDisk(user, group.getId(), false);

		// a folder the user makes in the group's disk is none of the user's personal folders
		IWytNetworkDiskDirectoryBiz dirs = WebAppHarness.bean(IWytNetworkDiskDirectoryBiz.class);
		Long top = dirs.openNetworkDisk(user.getId(), true).getId();
		Long mine = dirs.createDirectory(new WytNetworkDiskDirectoryPersonal("mine", user.getId(), top)).getId();
		dirs.createDirectory(new WytNetworkDiskDirectoryGroup("ours", user.getId(), dirs.openNetworkDisk(group.getId(), false).getId(), group.getId()));
		// Only "mine" is listed: "docs" was deleted inside checkDisk, and "ours" lives in the
		// group's disk even though the same user made it.
		List<WytNetworkDiskDirectory> listed = dirs.getDirStruct(top).getDirectories();
		assertEquals(1, listed.size());
		assertEquals(mine, listed.get(0).getId());
	}

	/** A file stored from a stream counts all of its content in the disk's used size, not what the stream had ready. */
	@Test
	public void aFileFromAStreamCountsAllItsContent() throws Exception {
		WytUser user = CorpConsoleTest.corpAdmin("ns" + System.nanoTime());
		WebAppHarness.bean(IConfigBiz.class).change(new WytSysConfiguration("NetworkDiskPersonalRootDirectory",
				Files.createTempDirectory("disk").toString()));
		StrutsJoinsTest.diskQuota(user);
		IWytNetworkDiskDirectoryBiz dirs = WebAppHarness.bean(IWytNetworkDiskDirectoryBiz.class);
		Long top = dirs.openNetworkDisk(user.getId(), true).getId();
		// SequenceInputStream.available() reports only the current sub-stream, 2 bytes from "12",
		// while the whole content is 5 bytes; the expected size shows the biz counts everything it
		// reads.
		SequenceInputStream in = new SequenceInputStream(new ByteArrayInputStream("12".getBytes()), new ByteArrayInputStream("345".getBytes()));
		WebAppHarness.bean(IWytNetworkDiskFileBiz.class).createFile(new WytNetworkDiskFile("a.txt", user.getId(), in, new WytNetworkDiskDirectoryPersonal(top)));
		// 2 bytes from "12" plus 3 from "345" give 5.
		assertEquals(Long.valueOf(5), dirs.getCurrentUseDiskSize(user.getId()));
	}

	/** A file renamed on the personal disk's pages takes the new name. */
	@Test
	public void aRenamedFileTakesTheNewName() throws Exception {
		WytUser user = CorpConsoleTest.corpAdmin("nr" + System.nanoTime());
		WebAppHarness.bean(IConfigBiz.class).change(new WytSysConfiguration("NetworkDiskPersonalRootDirectory",
				Files.createTempDirectory("disk").toString()));
		StrutsJoinsTest.diskQuota(user);
		Long top = WebAppHarness.bean(IWytNetworkDiskDirectoryBiz.class).openNetworkDisk(user.getId(), true).getId();
		WytNetworkDiskFile file = new WytNetworkDiskFile("a.txt", user.getId(), new ByteArrayInputStream("12".getBytes()), new WytNetworkDiskDirectoryPersonal(top));
		WebAppHarness.bean(IWytNetworkDiskFileBiz.class).createFile(file);
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute(user.getIdentityID(), user); // logged in
		// The action is called directly, not through the dispatcher, so the test sets up the
		// ActionContext and the request carrying the login key that the action reads through
		// ServletActionContext.
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		ServletActionContext.setRequest(web.request("/", "UNIFIED_LOGIN_KEY", user.getIdentityID()));
		NetworkDiskPersonalBaseAction action = new NetworkDiskPersonalBaseAction() {};
		// Autowiring from the Spring context fills the action's beans, since nothing else injects
		// them when it is made with new.
		SpringContext.getInstance().getAutowireCapableBeanFactory().autowireBean(action);
		action.setId(file.getId());
		action.setNewName("b.txt");
		action.renameFile();
		// renameFile leaves its answer in getJson, which holds the JSON text the test compares.
		assertEquals("{success:true}", action.getJson());
		assertEquals("b.txt", WebAppHarness.bean(IWytNetworkDiskFileBiz.class).getProperties(file.getId()).getFileName());
	}

	/**
	 * Stores a 5-byte file in the disk's top and another in a new "docs" folder, expects 10 used
	 * bytes, then deletes "docs" and expects 5, so a deleted folder's file stops counting. owner
	 * is the user id for a personal disk and the group id for a group disk, while files and
	 * folders are always made by user.
	 */
	private static void checkDisk(WytUser user, Integer owner, boolean personal) throws Exception {
		IWytNetworkDiskDirectoryBiz dirs = WebAppHarness.bean(IWytNetworkDiskDirectoryBiz.class);
		Long top = dirs.openNetworkDisk(owner, personal).getId();
		Long folder = dirs.createDirectory(personal ? new WytNetworkDiskDirectoryPersonal("docs", user.getId(), top)
				: new WytNetworkDiskDirectoryGroup("docs", user.getId(), top, owner)).getId();
		for (Long dir : new Long[] { top, folder })
			store(user, personal ? new WytNetworkDiskDirectoryPersonal(dir) : new WytNetworkDiskDirectoryGroup(dir));
		// Personal disks are sized per owner by getCurrentUseDiskSize, and group disks by
		// getGroupUsedDiskSize.
		assertEquals(10, personal ? dirs.getCurrentUseDiskSize(owner) : dirs.getGroupUsedDiskSize(owner));
		WytNetworkDiskDirectory listed = dirs.getDirStruct(top); // the J2ME listing by id
		// "docs" is the only folder made in this top directory so far, so it is the first entry
		// listed.
		assertEquals(folder, listed.getDirectories().get(0).getId());
		dirs.deleteDirectory(personal ? new WytNetworkDiskDirectoryPersonal() : new WytNetworkDiskDirectoryGroup(), folder, owner, true);
		// 10 − 5 = 5: only the file stored in the top directory is left.
		assertEquals(5, personal ? dirs.getCurrentUseDiskSize(owner) : dirs.getGroupUsedDiskSize(owner));
	}

	private static void store(WytUser user, WytNetworkDiskDirectory dir) throws Exception {
		// createFile reads the content from this real temp file's path; "12345" is 5 bytes.
		File f = File.createTempFile("disk", ".txt");
		Files.write(f.toPath(), "12345".getBytes());
		WebAppHarness.bean(IWytNetworkDiskFileBiz.class).createFile(new WytNetworkDiskFile(user, f.getName(), f.getAbsolutePath(), dir));
	}

	/**
	 * Builds the PC client's multipart upload: the login key and dirId as form fields, then a.txt
	 * holding "hello disk". MockHttpServletRequest does not parse its content into parameters, so
	 * the key is also added as a plain parameter for any code that reads it before the body is
	 * parsed.
	 */
	private static MockHttpServletRequest upload(WebAppHarness.Client web, String key, Long dirId) {
		MockHttpServletRequest req = web.request("/isomery/pc/upload/pcUploadNDPFile.action");
		String b = "xXbOuNdArYx";
		String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"UNIFIED_LOGIN_KEY\"\r\n\r\n" + key + "\r\n"
				+ "--" + b + "\r\nContent-Disposition: form-data; name=\"dirId\"\r\n\r\n" + dirId + "\r\n"
				+ "--" + b + "\r\nContent-Disposition: form-data; name=\"upload\"; filename=\"a.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nhello disk\r\n--" + b + "--\r\n";
		req.setContentType("multipart/form-data; boundary=" + b);
		req.setContent(body.getBytes());
		req.addParameter("UNIFIED_LOGIN_KEY", key);
		return req;
	}
}
