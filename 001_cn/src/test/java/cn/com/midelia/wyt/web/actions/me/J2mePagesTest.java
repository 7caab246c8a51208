/*
 * Checks the J2ME pages under /isomery/me by sending each action logged in, then reading back the
 * JSP it forwarded to and the Struts value stack left on the request. Users come from
 * CorpConsoleTest.corpAdmin with nanoTime names, and groupWithLog builds a group, its membership
 * and one logged message, so the chat-log pages have data to show. Besides the pages, the tests
 * read the database back after a save: the privacy views and a changed password. A user outside
 * the group gets a JSON refusal rather than the group's log page.
 */
package cn.com.midelia.wyt.web.actions.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.opensymphony.xwork2.util.ValueStack;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.dto.ChatRecordDto;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpConsoleTest;

/** The J2ME pages under /isomery/me: each action's result is its page, showing what the action prepared; forms post on. */
public class J2mePagesTest {

	private static final String PAGES = "/WEB-INF/pages/me/";

	/** Sends path under /isomery/me holding user's login (the session and key the SSO login leaves); the page's value stack. */
	private static ValueStack page(WebAppHarness.Client web, WytUser user, String page, String path, String... params) throws Exception {
		// The session attribute named by the identity ID, together with the UNIFIED_LOGIN_KEY
		// parameter added below, makes up a login; it is set on every call, so any page can be
		// sent first.
		web.session.setAttribute(user.getIdentityID(), user);
		MockHttpServletRequest req = web.request("/isomery/me/" + path, params);
		req.addParameter("UNIFIED_LOGIN_KEY", user.getIdentityID());
		web.send(req);
		assertEquals(PAGES + page, web.response.getForwardedUrl());
		// Struts leaves the action's value stack on the request under "struts.valueStack", which
		// is how the assertions see what the action prepared.
		return (ValueStack) web.request.getAttribute("struts.valueStack");
	}

	/** A group with member in it and one message of member's saying text; the group's id. */
	public static String groupWithLog(final WytUser member, final String text) {
		final WytGroups g = new WytGroups();
		// The type and level are saved before the group that points at them, and the group before
		// the log that points at it, all in one transaction.
		WebAppHarness.tx(s -> {
			ICommonDao dao = WebAppHarness.bean(ICommonDao.class);
			WytGroupsType type = new WytGroupsType();
			WytGroupsLevel level = new WytGroupsLevel();
			dao.save(type);
			dao.save(level);
			g.setTeamCaption(text);
			g.setWytUser(member);
			g.setWytGroupsType(type);
			g.setWytGroupsLevel(level);
			dao.save(g);
			WytGroupMessageLogs log = new WytGroupMessageLogs(10, "", "0", false, false, false, null, member, member.getLoginName(), text,
					Timestamp.valueOf("2026-01-02 03:04:05"), null);
			log.setGroup(g);
			return dao.save(log);
		});
		// Membership is added after that transaction, through the group-user biz, with the
		// member's id passed as a string.
		WebAppHarness.bean(IWytGroupsUserBiz.class).saveGroupUsers(g.getId(), new String[] { member.getId().toString() });
		return String.valueOf(g.getId());
	}

	@Test
	public void pagesShowWhatTheirActionsPrepared() throws Exception {
		String name = "jm" + System.nanoTime();
		final WytUser a = CorpConsoleTest.corpAdmin(name), b = CorpConsoleTest.corpAdmin(name + "b");
		// a is the sender and b the receiver, so a's log with friend b holds this one message.
		final WytChatLogs chat = new WytChatLogs(10, "", "0", false, false, false, null, a, name, "hello b",
				Timestamp.valueOf("2026-01-02 03:04:05"), null);
		chat.setReceiver(b);
		WebAppHarness.tx(s -> WebAppHarness.bean(ICommonDao.class).save(chat));
		WebAppHarness.Client web = new WebAppHarness.Client();

		ValueStack v = page(web, a, "search-users.jsp", "search/standSerch_j2meSearchUserResult.action", "checkid", "0",
				"userCondition.loginName", name + "b", "userCondition.displayName", "");
		// The search by b's unique login name finds b as the first result.
		assertEquals(b.getId(), ((List<WytUser>) v.findValue("arrayList")).get(0).getId());
		v = page(web, a, "add-friend-confirm.jsp", "search/addFriendConfirm_addFriendConfirm.action", "friendId", String.valueOf(b.getId()));
		assertEquals(-1, v.findValue("selfId")); // not a friend yet
		page(web, a, "add-friend-sent.jsp", "search/standSerch_addFriend.action");
		assertEquals("3", page(web, a, "add-friend-check.jsp", "search/standSerch_addFriendCheck.action", "priovingId", "3").findValue("checkid"));

		ChatRecordDto log = (ChatRecordDto) ((List<?>) page(web, a, "chat-logs.jsp", "chat/chatRecord_searchSingleChatLogs.action",
				"friend", String.valueOf(b.getId())).findValue("list1")).get(0);
		// Nickname, content and date are joined with colons; the date reads as the day followed by
		// a space, with no time of day.
		assertEquals(name + ":hello b:2026-01-02 ", log.getNicheng() + ":" + log.getNeirong() + ":" + log.getRiqi());
		// This page is only checked to forward to chat-logs.jsp; its list is not read.
		page(web, a, "chat-logs.jsp", "chat/groupChatRecord_meSearchGroupChatLogs.action", "groupId", groupWithLog(a, name));

		assertEquals(a.getId(), page(web, a, "privacy-proving.jsp", "card/meStandardPrivacyInfo_j2meJspgetProving.action").findValue("user.id"));
		assertNotNull(page(web, a, "privacy-info.jsp", "card/meStandardPrivacyInfo_j2meJspGetPrivacyInfo.action").findValue("user.ageView"));
		page(web, a, "saved.jsp", "card/meStandardPrivacyInfo_j2meJspSavePrivacyInfo.action", "userPrivacyDto.ageView", "1",
				"userPrivacyDto.birthdayView", "1", "userPrivacyDto.bloodView", "1", "userPrivacyDto.constellationView", "1");
		// The saved form posted ageView 1, read back from the database through the user biz.
		assertEquals(1, WebAppHarness.bean(IWytUserBiz.class).getById(a.getId()).getAgeView().intValue());
	}

	@Test
	public void groupChatLogsAreNoPageForSomeoneOutsideTheGroup() throws Exception {
		String name = "jc" + System.nanoTime();
		WytUser b = CorpConsoleTest.corpAdmin(name + "b");
		String group = groupWithLog(CorpConsoleTest.corpAdmin(name), "hello group");
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute(b.getIdentityID(), b);
		web.send("/isomery/me/chat/groupChatRecord_meSearchGroupChatLogs.action", "UNIFIED_LOGIN_KEY", b.getIdentityID(), "groupId", group);
		// A user outside the group gets a JSON answer with success false rather than the page; the
		// forwarded URL serves as the failure message.
		assertTrue(web.response.getForwardedUrl(), String.valueOf(web.json()).contains("\"success\":false"));
	}

	@Test
	public void passwordFormChangesThePassword() throws Exception {
		String name = "jp" + System.nanoTime();
		WytUser a = CorpConsoleTest.corpAdmin(name);
		WebAppHarness.Client web = new WebAppHarness.Client();
		page(web, a, "change-password.jsp", "settings/meChangePassword_j2meJspDoChange.action");
		// oldPassword is the password corpAdmin gave the user; logging in with the new one
		// afterwards returns the same user id.
		page(web, a, "password-changed.jsp", "settings/meChangePassword_j2meJspDoChangePwd.action", "oldPassword", "pw", "newPassword", "pw2",
				"confirmPassword", "pw2");
		assertEquals(a.getId(), WebAppHarness.bean(IWytUserBiz.class).login(name, "pw2").getId());
	}
}
