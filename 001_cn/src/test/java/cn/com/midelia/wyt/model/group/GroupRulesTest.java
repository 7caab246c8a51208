/*
 * Checks group membership through IWytGroupsUserBiz against both the table and the cluster caches
 * of GroupManager and UserInfoManager. group saves a group owned by the given user, with a fresh
 * type and level. Several tests drop the group from GroupManager first, to check that joining,
 * leaving and deleting still reach the table when the cache lacks the group. They also check that
 * the user's cached group list then leaves the group out. The last tests cover the search by
 * display name, the group's info JSON, and paging a member's group messages newest first.
 */
package cn.com.midelia.wyt.model.group;

import static cn.com.midelia.wyt.model.ModelFixture.*;
import static org.junit.Assert.*;

import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.chat.biz.IWytGroupMessagesBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.*;
import cn.com.midelia.wyt.web.actions.jsonfactory.GroupInfoJsonFactory;

import java.sql.Timestamp;

import org.junit.Test;

/** Groups: members join the group and its cluster cache, and join or leave one missing from it; a group is deleted; a member's group messages page newest first. */
public class GroupRulesTest {

	/**
	 * A group needs a type and a level, so a fresh pair is saved before the group itself.
	 */
	private WytGroups group(WytUser owner) {
		WytGroups g = new WytGroups();
		g.setTeamCaption(unique("group"));
		g.setWytUser(owner);
		WytGroupsType type = new WytGroupsType();
		WytGroupsLevel level = new WytGroupsLevel();
		dao().save(type);
		dao().save(level);
		g.setWytGroupsType(type);
		g.setWytGroupsLevel(level);
		dao().save(g);
		return g;
	}

	@Test
	public void membersJoinTheGroupAndTheClusterCache() {
		WytUser a = user("ga"), b = user("gb");
		WytGroups g = group(a);
		// Member ids are passed as strings. Both members then appear in the cached group's user
		// list, two entries, while a user never added is not a member.
		bean(IWytGroupsUserBiz.class).saveGroupUsers(g.getId(), new String[] { a.getId().toString(), b.getId().toString() });
		assertTrue(bean(IWytGroupsUserBiz.class).isUserInGroup(g.getId(), b.getId()));
		assertEquals(2, GroupManager.getInstance().getGroup(g.getId()).getGroupUserList().size());
		assertNotNull(GroupManager.getInstance().getGroup(g.getId()).getGroupUser(b.getId()));
		assertFalse(bean(IWytGroupsUserBiz.class).isUserInGroup(g.getId(), user("gc").getId()));
	}

	@Test
	public void aUserJoinsAGroupMissingFromTheClusterCache() {
		WytUser a = user("gj");
		WytGroups g = group(a);
		// With the group gone from the cache, the join still reaches the table, but the user's
		// cached group list does not gain the group.
		GroupManager.getInstance().deleteGroup(g.getId());
		bean(IWytGroupsUserBiz.class).saveGroupUsers(g.getId(), new String[] { a.getId().toString() });
		assertTrue(bean(IWytGroupsUserBiz.class).isUserInGroup(g.getId(), a.getId()));
		assertFalse(UserInfoManager.getInstance().getUserInfoAndDB(a.getId()).getGroupList().contains(g.getId()));
	}

	@Test
	public void aUserLeavesAGroupMissingFromTheClusterCache() {
		WytUser a = user("gl");
		WytGroups g = group(a);
		bean(IWytGroupsUserBiz.class).saveGroupUsers(g.getId(), new String[] { a.getId().toString() });
		// The cache entry is removed after the join, so the leave runs without it and still has to
		// delete the row and keep the group off the user's cached list.
		GroupManager.getInstance().deleteGroup(g.getId());
		bean(IWytGroupsUserBiz.class).delete(new WytGroupsUserId(a.getId(), g.getId()));
		assertFalse(bean(IWytGroupsUserBiz.class).isUserInGroup(g.getId(), a.getId()));
		assertFalse(UserInfoManager.getInstance().getUserInfoAndDB(a.getId()).getGroupList().contains(g.getId()));
	}

	@Test
	public void aGroupMissingFromTheClusterCacheIsDeleted() {
		WytGroups g = group(user("gd"));
		GroupManager.getInstance().deleteGroup(g.getId());
		dao().delete(WytGroups.class, g.getId());
		assertNull(dao().get(WytGroups.class, g.getId()));
	}

	@Test
	public void aMemberIsFoundByTheDisplayNameAlone() {
		WytUser a = user("gs");
		a.setDisplayName(unique("shown"));
		dao().update(a);
		WytGroups g = group(a);
		bean(IWytGroupsUserBiz.class).saveGroupUsers(g.getId(), new String[] { a.getId().toString() });
		PageResult page = new PageResult();
		// The display name alone is the search text; exactly one member matches because the name
		// was made unique.
		bean(IWytGroupsUserBiz.class).listPageByGroupId(g.getId(), a.getDisplayName(), page);
		assertEquals(1, page.getTotalRecord());
	}

	@Test
	public void aGroupsInfoNamesItsOwner() throws Exception {
		WytUser a = user("gi");
		// getGroupInfo returns a JSON string, and its displayName is the owner's.
		assertEquals(a.getDisplayName(), new org.json.JSONObject(GroupInfoJsonFactory.getGroupInfo(group(a))).getString("displayName"));
	}

	@Test
	public void aMembersGroupMessagesPageNewestFirst() {
		WytUser a = user("gm");
		WytGroups g = group(a);
		WytGroupMessageLogs[] logs = new WytGroupMessageLogs[2];
		for (int i = 0; i < 2; i++) {
			logs[i] = new WytGroupMessageLogs();
			logs[i].setGroup(g);
			logs[i].setSender(a);
			logs[i].setData1("m" + i);
			// The send times are 1000000 ms apart and log 1 is the later one, so it comes first
			// when the messages are paged newest first.
			logs[i].setSendTime(new Timestamp(1000000L * (i + 1)));
			dao().save(logs[i]);
			// Each log gets a message row keyed by user, group and log id, which links the member
			// to that log.
			dao().save(new WytGroupMessages(new WytGroupMessagesId(a.getId(), g.getId(), logs[i].getId()), a, g, logs[i]));
		}
		// The example filters by group and user; listPage returns both rows, with the message of
		// the later log first.
		WytGroupMessages example = new WytGroupMessages();
		example.setWytGroupsId(g);
		example.setWytUserId(a);
		PageResult page = new PageResult();
		bean(IWytGroupMessagesBiz.class).listPage(example, page);
		assertEquals(2, page.getTotalRecord());
		assertEquals(logs[1].getId(), ((WytGroupMessages) page.getList().get(0)).getMessageId().getId());
	}
}
