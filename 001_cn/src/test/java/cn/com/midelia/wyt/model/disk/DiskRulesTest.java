/*
 * Checks the shared disk in two ways: directly through the per-user file authority biz, and over
 * HTTP through WebAppHarness clients that call the sharingDisk_ actions. project points the disk
 * root at a fresh temporary folder, gives the owner a quota, and sets the group type and level
 * settings. It then logs the owner in on a client, creates a project and returns the id of its
 * root folder. The project tests send each request from the owner's client and again from a second
 * client logged in as another corp admin, which must get the REFUSED reply.
 */
package cn.com.midelia.wyt.model.disk;

import static cn.com.midelia.wyt.model.ModelFixture.*;
import static org.junit.Assert.*;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileAuthorityByUserBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.StrutsJoinsTest;
import cn.com.midelia.wyt.web.actions.corp.CorpConsoleTest;

import java.io.File;
import java.nio.file.Files;

import net.sf.json.JSONObject;

import org.junit.Test;

/** Shared disk files: what each user may do with a file, granted and changed per user; what a project shows to a user outside it. */
public class DiskRulesTest {

	@Test
	public void aUsersRightsOnASharedFileChangeForThatUserOnly() {
		IWytSharingDiskFileAuthorityByUserBiz biz = bean(IWytSharingDiskFileAuthorityByUserBiz.class);
		WytUser owner = user("do"), reader = user("dr"), other = user("dx");
		WytSharingDiskFile file = new WytSharingDiskFile();
		file.setFileName(unique("f") + ".txt");
		file.setUploader(owner);
		file.setDirectory(null);
		dao().save(file);
		for (WytUser u : new WytUser[] { reader, other })
			dao().save(new WytSharingDiskFileAuthorityByUser(file.getId(), u.getId(), true, false, false, owner));

		// Each update touches only the row of one file and one user. reader loses read and gains
		// setting, which isManager reports. other keeps the read right it was granted and is not a
		// manager, and both rows still exist.
		biz.updateRead(false, file.getId(), reader.getId());
		biz.updateSetting(true, file.getId(), reader.getId());
		assertFalse(biz.getFileAuth(file.getId(), reader.getId()).isCanRead());
		assertTrue(biz.isManager(file.getId(), reader.getId()));
		assertTrue(biz.getFileAuth(file.getId(), other.getId()).isCanRead());
		assertFalse(biz.isManager(file.getId(), other.getId()));
		assertEquals(2, biz.getGrantAuth(file.getId()).size());
	}

	/**
	 * Path prefix of every sharing action; the action name and ".action" are appended.
	 */
	private static final String SHARING = "/isomery/disk/sharing/sharingDisk_";
	private static final String REFUSED = "{\"success\":false,\"error\":2000280021}"; // no right to read

	@Test
	public void aFoldersGrantsAndListingAreForItsProjectOnly() throws Exception {
		WytUser owner = CorpConsoleTest.corpAdmin(unique("so")), outsider = CorpConsoleTest.corpAdmin(unique("sx"));
		WebAppHarness.Client web = new WebAppHarness.Client(), other = new WebAppHarness.Client();
		String root = project(web, owner);
		// The json grant is a list of rows; each row is a principal written as U_ plus the user
		// id, an empty field and four flags, all true here, given on the root folder.
		web.send(SHARING + "grantDirectoryAuths.action", "UNIFIED_LOGIN_KEY", owner.getIdentityID(), "id", root,
				"json", "[[\"U_" + owner.getId() + "\",\"\",true,true,true,true]]");
		web.send(SHARING + "getGrantAuthForDirectory.action", "UNIFIED_LOGIN_KEY", owner.getIdentityID(), "id", root);
		// The grant listing begins with the owner's row as the first entry of the outer array.
		assertTrue(web.json(), web.json().startsWith("[[\"U_" + owner.getId() + "\""));

		// The outsider is put in its own client's session under its identity id, the same key sent
		// as UNIFIED_LOGIN_KEY. It is therefore logged in, but outside the project.
		other.session.setAttribute(outsider.getIdentityID(), outsider);
		other.send(SHARING + "getGrantAuthForDirectory.action", "UNIFIED_LOGIN_KEY", outsider.getIdentityID(), "id", root);
		assertEquals(REFUSED, other.json());
		other.send(SHARING + "getDirectories.action", "UNIFIED_LOGIN_KEY", outsider.getIdentityID(), "id", root);
		assertEquals(REFUSED, other.json());
	}

	@Test
	public void aFilesGrantsAreForItsProjectOnly() throws Exception {
		WytUser owner = CorpConsoleTest.corpAdmin(unique("so")), outsider = CorpConsoleTest.corpAdmin(unique("sx"));
		WebAppHarness.Client web = new WebAppHarness.Client(), other = new WebAppHarness.Client();
		WytSharingDiskFile file = new WytSharingDiskFile();
		file.setFileName(unique("f") + ".txt");
		file.setUploader(owner);
		// The file is placed in the project's root folder through a directory object that carries
		// only the id parsed from project's string.
		file.setDirectory(new WytSharingDiskDirectory(Long.valueOf(project(web, owner))));
		dao().save(file);
		web.send(SHARING + "getGrantAuthForFile.action", "UNIFIED_LOGIN_KEY", owner.getIdentityID(), "id", file.getId().toString());
		// No grants were made on the file, so the owner's listing is an empty array.
		assertEquals("[]", web.json());

		other.session.setAttribute(outsider.getIdentityID(), outsider);
		other.send(SHARING + "getGrantAuthForFile.action", "UNIFIED_LOGIN_KEY", outsider.getIdentityID(), "id", file.getId().toString());
		assertEquals(REFUSED, other.json());
	}

	@Test
	public void aProjectsFoldersAndFilesAreDescribedInItOnly() throws Exception {
		WytUser owner = CorpConsoleTest.corpAdmin(unique("so")), outsider = CorpConsoleTest.corpAdmin(unique("sx"));
		WebAppHarness.Client web = new WebAppHarness.Client(), other = new WebAppHarness.Client();
		String root = project(web, owner);
		WytSharingDiskFile file = new WytSharingDiskFile();
		file.setFileName(unique("f") + ".txt");
		file.setUploader(owner);
		file.setDirectory(new WytSharingDiskDirectory(Long.valueOf(root)));
		dao().save(file);
		// The project id is looked up from the file's folder and used for the getPrjDetailInfo
		// ask.
		String prj = bean(IWytSharingDiskDirectoryBiz.class).getDiskId(file.getDirectory().getId()).toString();
		other.session.setAttribute(outsider.getIdentityID(), outsider);
		// Each ask pairs an action with the id it takes: the root folder, the file or the project.
		String[][] asks = { { "getDirectoryProperties", root }, { "getDirDetailInfo", root }, { "getFileProperties", file.getId().toString() }, { "getPrjDetailInfo", prj } };
		for (String[] ask : asks) {
			web.send(SHARING + ask[0] + ".action", "UNIFIED_LOGIN_KEY", owner.getIdentityID(), "id", ask[1]);
			// The owner's reply may write success with or without quotes, so the pattern allows
			// both. The outsider's reply must be the quoted false form carrying the refusal code.
			assertTrue(web.json(), web.json().matches("\\{\"?success\"?:true.*"));
			other.send(SHARING + ask[0] + ".action", "UNIFIED_LOGIN_KEY", outsider.getIdentityID(), "id", ask[1]);
			assertTrue(ask[0] + other.json(), other.json().matches("\\{\"success\":false.*2000280021.*"));
		}
	}

	/** A project its creator deletes takes its folder under the sharing disk's root with it. */
	@Test
	public void aDeletedProjectsFolderLeavesTheDisk() throws Exception {
		WytUser owner = CorpConsoleTest.corpAdmin(unique("so"));
		WebAppHarness.Client web = new WebAppHarness.Client();
		Long root = Long.valueOf(project(web, owner));
		IWytSharingDiskDirectoryBiz dirs = bean(IWytSharingDiskDirectoryBiz.class);
		// The project's folder is the parent of the root directory's path; it has to exist before
		// the delete and be gone after it.
		File folder = new File(dirs.getDirectoryPath(root)).getParentFile();
		assertTrue(folder.isDirectory());
		// deleteProjects takes the project id, looked up from the root folder, not the folder's
		// own id.
		web.send(SHARING + "deleteProjects.action", "UNIFIED_LOGIN_KEY", owner.getIdentityID(), "id", dirs.getDiskId(root).toString());
		// The reply begins with success unquoted, unlike the quoted form in REFUSED.
		assertTrue(web.json(), web.json().startsWith("{success:true"));
		assertFalse(folder.exists());
	}

	/** A new sharing-disk project of the owner's, logged in on web; its root folder's id. */
	public static String project(WebAppHarness.Client web, final WytUser owner) throws Exception {
		IConfigBiz config = WebAppHarness.bean(IConfigBiz.class);
		// Each call sets a fresh temporary directory as the sharing disk root, so the folders of
		// different projects land in separate roots.
		config.change(new WytSysConfiguration("SharingDiskRootDirectory", Files.createTempDirectory("sharing").toString()));
		// Gives the owner a disk quota through StrutsJoinsTest before the project is created.
		StrutsJoinsTest.diskQuota(owner);
		WytGroupsType type = new WytGroupsType(); // the project's group
		WytGroupsLevel level = new WytGroupsLevel();
		dao().save(type);
		dao().save(level);
		// The new group type and level ids become the settings that the project's group is made
		// with.
		config.change(new WytSysConfiguration("SharingDiskGroupType", type.getId().toString()));
		config.change(new WytSysConfiguration("SharingDiskGroupLevel", level.getId().toString()));
		String key = owner.getIdentityID();
		web.session.setAttribute(key, owner);
		web.send(SHARING + "newProject.action", "UNIFIED_LOGIN_KEY", key, "wytSharingDisk.projectName", owner.getLoginName());
		// The project id in the reply carries an SDP_ prefix, which is stripped to leave the
		// number.
		String prj = JSONObject.fromObject(web.json()).getJSONObject("prj").getString("id").substring("SDP_".length());
		// Asking getDirectories with id -1 and the project as pid returns the project's root
		// folder in dirInfo, whose SDD_ prefix is stripped.
		web.send(SHARING + "getDirectories.action", "UNIFIED_LOGIN_KEY", key, "id", "-1", "pid", prj);
		return JSONObject.fromObject(web.json()).getJSONObject("dirInfo").getString("id").substring("SDD_".length());
	}
}
