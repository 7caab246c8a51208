/*
 * Covers the web actions of the Android and iPhone clients. Each test creates corp administrators
 * with CorpConsoleTest.corpAdmin, signs each in by storing the WytUser in a fresh client session
 * under its identity ID, and calls each platform's action with that ID as UNIFIED_LOGIN_KEY. The
 * user-info actions must hand back a client key that SSOAuthorityManager validates for the same
 * login name; deleting group members works only for the group's creator; a group chat log search
 * returns the log only to a member of the group.
 */
package cn.com.midelia.wyt.web.actions.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.web.actions.corp.CorpConsoleTest;
import cn.com.midelia.wyt.web.actions.me.J2mePagesTest;

import net.sf.json.JSONObject;

/** The Android and iPhone clients' login to the web pages: a client key the SSO center accepts for the user; their group pages. */
public class MobileClientKeyTest {

	@Test
	public void androidAndIphoneGetAClientKey() throws Exception {
		String name = "mk" + System.nanoTime();
		WytUser user = CorpConsoleTest.corpAdmin(name);
		String key = user.getIdentityID();
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute(key, user); // signed in through the IM client
		String[] paths = { "/isomery/android/group/androidGroupMng_getUserInfo.action",
				"/isomery/iphone/group/iphoneGroupMng_getIphoneUserInfo.action" };
		for (String path : paths) {
			// info carries the login name followed by ",0".
			web.send(path, "UNIFIED_LOGIN_KEY", key, "info", name + ",0");
			JSONObject r = JSONObject.fromObject(web.json());
			assertTrue(web.json(), r.getBoolean("success"));
			// The SSO manager's validate answers with JSON holding isAuthority and the key's login
			// name.
			JSONObject valid = JSONObject.fromObject(SSOAuthorityManager.getInstance().validate(
					r.getJSONObject("result").getString("clientKey")));
			assertTrue(valid.toString(), valid.getBoolean("isAuthority"));
			assertEquals(name, valid.getString("loginName"));
		}
	}

	@Test
	public void onlyTheGroupsCreatorRemovesItsMembers() throws Exception {
		String name = "gm" + System.nanoTime();
		final WytUser owner = CorpConsoleTest.corpAdmin(name), member = CorpConsoleTest.corpAdmin(name + "m");
		// groupWithLog returns the group id as a string, which the biz calls need as an Integer.
		Integer g = Integer.valueOf(J2mePagesTest.groupWithLog(owner, name));
		IWytGroupsUserBiz groupUsers = WebAppHarness.bean(IWytGroupsUserBiz.class);
		// The second user joins the owner's group, so there is a member for each user to try to
		// remove.
		groupUsers.saveGroupUsers(g, new String[] { member.getId().toString() });
		// the member would remove the creator, then the creator the member
		for (WytUser[] by : new WytUser[][] { { member, owner }, { owner, member } }) {
			WebAppHarness.Client web = new WebAppHarness.Client();
			web.session.setAttribute(by[0].getIdentityID(), by[0]);
			// json names the user to remove and the group as "<userId>-<groupId>".
			web.send("/isomery/android/group/androidGroupMng_deleteGroupUsers.action", "UNIFIED_LOGIN_KEY", by[0].getIdentityID(),
					"json", by[1].getId() + "-" + g);
		}
		// The owner stays because the member's request was refused, while the owner's request
		// removed the member.
		assertNotNull(groupUsers.getByUserIdGroupId(g, owner.getId()));
		assertNull(groupUsers.getByUserIdGroupId(g, member.getId()));
	}

	@Test
	public void groupChatLogsGoToTheGroupsMembersOnly() throws Exception {
		String name = "mg" + System.nanoTime();
		WytUser a = CorpConsoleTest.corpAdmin(name), b = CorpConsoleTest.corpAdmin(name + "b");
		// The group belongs to a and holds a log with this text; b is not in the group.
		String group = J2mePagesTest.groupWithLog(a, "hello " + name);
		String[] paths = { "/isomery/android/chat/androidGroupChatRecord_searchGroupChatLogs.action",
				"/isomery/iphone/chat/iphoneGroupChatRecord_iphoneSearchGroupChatLogs.action" };
		for (String path : paths) {
			for (WytUser u : new WytUser[] { a, b }) {
				WebAppHarness.Client web = new WebAppHarness.Client();
				web.session.setAttribute(u.getIdentityID(), u);
				web.send(path, "UNIFIED_LOGIN_KEY", u.getIdentityID(), "groupId", group);
				// The log text must appear for a and be absent for b.
				assertEquals(path + " " + web.json(), u == a, web.json().contains("hello " + name));
			}
		}
	}
}
