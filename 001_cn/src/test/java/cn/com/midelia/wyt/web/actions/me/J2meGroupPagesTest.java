/*
 * Walks the J2ME group pages and personal disk pages as a logged-in corp user. login() keeps the
 * unified login key, and open() sends it as a cookie on each request under /isomery/me/. open()
 * checks the JSP each action forwards to and gives back the action's value stack for assertions.
 * The group test seeds a parent and child group type, a category and a level inside one
 * transaction. It then goes from types to levels to the new-group form, creates a group and reads
 * it back. The disk test builds directories and a file through the biz beans, then lists and
 * deletes them through the pages.
 */
package cn.com.midelia.wyt.web.actions.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.opensymphony.xwork2.util.ValueStack;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.number.dao.IWytGroupNumberDao;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelationId;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelationId;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.StrutsJoinsTest;

/** The J2ME group and personal disk pages, walked with a user's login cookie as the phone's browser does. */
public class J2meGroupPagesTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own client, and that
	 * client's session is shared by all of the test's requests.
	 */
	private final WebAppHarness.Client web = new WebAppHarness.Client();
	/**
	 * Set by login(); open() depends on login() having run first.
	 */
	private String key;

	private WytUser login(String name) throws Exception {
		key = StrutsJoinsTest.corpLogin(web, name);
		// The user entity is read back through the biz login with password "pw" for the same name
		// corpLogin just registered.
		return WebAppHarness.bean(IWytUserBiz.class).login(name, "pw");
	}

	/** Opens a page under /isomery/me/, checks that it forwards to page, and gives the action's value stack. */
	private ValueStack open(String page, String path, String... params) throws Exception {
		MockHttpServletRequest req = web.request("/isomery/me/" + path, params);
		// The key travels as a cookie instead of a request parameter, which is how these pages
		// receive it.
		req.setCookies(new Cookie("UNIFIED_LOGIN_KEY", key));
		web.send(req);
		// Fails right away if the action forwarded anywhere else, such as an error or login page.
		assertEquals("/WEB-INF/pages/me/" + page, web.response.getForwardedUrl());
		return (ValueStack) req.getAttribute("struts.valueStack");
	}

	@Test
	public void typesLeadThroughLevelsToANewGroupThatShowsAndSavesItsCheck() throws Exception {
		final String name = "jg" + System.nanoTime();
		final WytUser user = login(name);
		final WytGroupsType parent = new WytGroupsType(), child = new WytGroupsType();
		final WytGroupsCategory cate = new WytGroupsCategory();
		final WytGroupsLevel level = new WytGroupsLevel();
		// The objects are final fields filled inside the transaction, so their generated ids can
		// be read after it commits.
		WebAppHarness.tx(s -> { // a type with a child, a level that role level 1 and the user's corp level may create, group numbers
			ICommonDao dao = WebAppHarness.bean(ICommonDao.class);
			// Generates group numbers so that creating the group below has numbers to draw from.
			WebAppHarness.bean(IWytGroupNumberDao.class).autoGenerate(5);
			parent.setTypeName(name);
			dao.save(parent);
			child.setTypeName(name + "-c");
			child.setParentId(parent.getId());
			dao.save(child);
			cate.setCateName(name);
			dao.save(cate);
			level.setWytGroupsCategory(cate);
			level.setLvName(name + "-lv");
			dao.save(level);
			// Lets role level 1 create groups of the new level; the two numbers are passed as they
			// stand.
			dao.save(new WytGroupRoleLevelRelation(new WytGroupRoleLevelRelationId(level, (WytRoleLevel) dao.get(WytRoleLevel.class, 1)), 1, 100));
			// The corp level is read from the user's own corp so the relation applies to this
			// user.
			WytCorpLevel corpLevel = WebAppHarness.bean(IWytCorpUserBiz.class).getByUserId(user.getId()).getWytCorpInfo().getLevel();
			dao.save(new WytGroupCorpLevelRelation(new WytGroupCorpLevelRelationId(corpLevel, level), 1, 100));
			return null;
		});
		// Ids are turned into strings because request parameters are strings.
		String childId = child.getId().toString(), levelId = level.getId().toString();

		ValueStack v = open("group-types.jsp", "group/meGroupsTypeMng_getParentGroupsType.action");
		// Other tests' types may also be listed, so the check only asks that the new parent type
		// is among them.
		assertTrue(((List<WytGroupsType>) v.findValue("list")).stream().anyMatch(t -> t.getId().equals(parent.getId())));
		v = open("group-child-types.jsp", "group/meGroupsTypeMng_getGroupTypeByPid.action", "wytGroupsType.id", parent.getId().toString());
		assertEquals(name + "-c", v.findString("list[0].typeName"));
		v = open("group-levels.jsp", "group/meGroupRoleLevelRelMng_getAll.action", "childId", childId);
		assertTrue(((List<WytGroupsCategory>) v.findValue("listcat")).stream().anyMatch(c -> c.getId().equals(cate.getId())));
		// The levels page passes childTypeId along so later pages keep the chosen child type.
		assertEquals(childId, v.findString("childTypeId"));
		v = open("group-child-levels.jsp", "group/meGroupRoleLevelRelMng_getCreateGroupLevelByCateId.action", "wytGroupsCategory.id",
				cate.getId().toString(), "childTypeId", childId);
		// Only this new level is tied to the new category, so it is first in the list.
		assertEquals(level.getId(), v.findValue("listlevel[0].id"));
		v = open("group-new.jsp", "group/meGroupRoleLevelRelMng_groupInfo.action", "wytGroupsLevel.id", levelId, "childTypeId", childId);
		assertEquals(levelId, v.findString("wytGroupsLevel.id"));

		// the new-group form as the page posts it
		v = open("group-created.jsp", "group/meMyGroupMng_createGroup.action", "wytGroup.wytGroupsType.id", v.findString("childTypeId"),
				"wytGroup.wytGroupsLevel.id", levelId, "wytGroup.teamCaption", name, "wytGroup.teamIntro", "hi", "wytGroup.teamValidate", "1");
		// The id of the new group is read back from the stack that the creating action filled.
		String groupId = v.findString("wytGroup.id");
		WytGroups made = WebAppHarness.bean(IWytGroupsBiz.class).get(Integer.valueOf(groupId));
		assertEquals(name, made.getTeamCaption());
		// The group takes the child type posted from the form, not the parent type.
		assertEquals(child.getId(), made.getWytGroupsType().getId());

		v = open("group-info.jsp", "group/meGroupInfo_getGroupInfo.action", "groupId", groupId);
		assertEquals(child.getId(), v.findValue("group.wytGroupsType.id"));
		v = open("group-users.jsp", "group/meGroupMng_getGroupUserByGid.action", "groupId", groupId);
		// The creator is the group's only member, so the member list and its total count both hold
		// just that user.
		assertEquals(user.getId(), v.findValue("list[0].wytUser.id"));
		assertEquals(1, v.findValue("pageResult.totalRecord"));
		v = open("group-checking.jsp", "group/meGroupInfo_getGroupChecking.action", "groupId", groupId);
		// rank is true for this user, the group's creator.
		assertEquals(Boolean.TRUE, v.findValue("rank"));
		open("group-checking-saved.jsp", "group/meGroupInfo_saveGroupChecking.action", "groupId", groupId, "group.teamValidate", "0");
		// Re-read through the biz to confirm that the saved check value reached the database.
		assertEquals(0, WebAppHarness.bean(IWytGroupsBiz.class).get(Integer.valueOf(groupId)).getTeamValidate().intValue());
	}

	@Test
	public void personalDiskShowsDirectoriesAndFilesAndDeletesThem() throws Exception {
		final WytUser user = login("jm" + System.nanoTime());
		// Points the personal disk root at a fresh temporary directory so files from other runs
		// don't appear in it.
		WebAppHarness.bean(IConfigBiz.class).change(new WytSysConfiguration("NetworkDiskPersonalRootDirectory",
				Files.createTempDirectory("disk").toString()));
		// Gives the user a disk quota before the disk is opened.
		StrutsJoinsTest.diskQuota(user);
		IWytNetworkDiskDirectoryBiz dirs = WebAppHarness.bean(IWytNetworkDiskDirectoryBiz.class);
		// Opening the disk gives the user's root directory; docs goes under root and sub goes
		// under docs.
		Long root = dirs.openNetworkDisk(user.getId(), true).getId();
		Long docs = dirs.createDirectory(new WytNetworkDiskDirectoryPersonal("docs", user.getId(), root)).getId();
		Long sub = dirs.createDirectory(new WytNetworkDiskDirectoryPersonal("sub", user.getId(), docs)).getId();
		File f = File.createTempFile("mofile", ".txt");
		Files.write(f.toPath(), "hello".getBytes());
		// The file is placed in root, so it shows in the first listing next to docs.
		WytNetworkDiskFile file = new WytNetworkDiskFile(user, "a.txt", f.getAbsolutePath(), new WytNetworkDiskDirectoryPersonal(root));
		WebAppHarness.bean(IWytNetworkDiskFileBiz.class).createFile(file);

		ValueStack v = open("mofile-dirs.jsp", "mofile/mePersonalMofile_getPerDirectories.action");
		// dirs.{id} is an OGNL projection giving the list of directory ids.
		assertTrue(((List<?>) v.findValue("dirs.{id}")).contains(docs));
		assertEquals(file.getId(), v.findValue("files[0].id"));
		// The url starts with the disk info, which gives the maximum as 1073741824, that is 1024³.
		assertTrue(v.findString("url"), v.findString("url").startsWith("WYTDISKINFO://{\"max\":1073741824"));
		// Opening docs lists its children, of which sub is the only one.
		v = open("mofile-dirs.jsp", "mofile/mePersonalMofile_getFileById.action", "id", docs.toString());
		assertEquals(sub, v.findValue("dirs[0].id"));
		open("mofile-deleted.jsp", "mofile/mePersonalMofile_deleteFile.action", "id", file.getId().toString());
		// Deletes the docs directory, which still contains sub.
		open("mofile-deleted.jsp", "mofile/mePersonalMofile_deleteDire.action", "id", docs.toString());
		v = open("mofile-dirs.jsp", "mofile/mePersonalMofile_getPerDirectories.action");
		assertTrue(((List<?>) v.findValue("files")).isEmpty());
		// After both deletes the root listing has no files and no longer shows docs.
		assertFalse(((List<?>) v.findValue("dirs.{id}")).contains(docs));
	}
}
