/*
 * Covers more IM command areas using ImCommandsTest's helpers. Users are created and logged in,
 * commands are run by protocol ID on their connections, and answers are read back by protocol ID
 * alongside stored rows or cluster managers' state. Two tests swap a biz field of the registered
 * 20007 command for a java.lang.reflect.Proxy, one to store a message midway through a replay and
 * one to make the replay fail. Each puts the real field back in a finally block. corpMember and
 * app build the corp and application rows several tests need.
 */
package cn.com.midelia.im.command;

import static cn.com.midelia.im.command.ImCommandsTest.dao;
import static cn.com.midelia.im.command.ImCommandsTest.login;
import static cn.com.midelia.im.command.ImCommandsTest.run;
import static cn.com.midelia.im.command.ImCommandsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.TcpTestConnection;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.wyt.model.chat.biz.IWytMessageBiz;
import cn.com.midelia.wyt.model.chat.biz.IGroupChatLogsBiz;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.cluster.chatroom.ChatRoomManager;
import cn.com.midelia.im.cluster.iphone.IPhoneUserManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytAnnouncementHistory;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessages;
import cn.com.midelia.wyt.model.po.std.WytGroupMessagesId;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplications;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircle;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircleMember;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** More IM command areas behind the licence gate, run the way ImCommandsTest runs them. */
public class ImMoreCommandsTest {

	@BeforeClass
	public static void setUp() throws Exception {
		// Running it again is harmless because the seeding inserts only missing rows; it fills the
		// shared dao and command map.
		ImCommandsTest.setUp();
	}

	@Test
	public void findUserByLoginNameAndById() throws Exception {
		WytUser b = user();
		TcpTestConnection ca = login(user());
		// Lookup by login name (20031) and lookup by id (20010) both echo the additional string,
		// so each answer can be matched to its request.
		run(ca.client(), 20031, "{\"loginname\":\"" + b.getLoginName() + "\",\"additional\":\"x1\"}");
		JSONObject found = ca.read(20032);
		assertEquals(b.getId().intValue(), found.getInt("id"));
		assertEquals("x1", found.getString("additional"));
		run(ca.client(), 20010, "{\"id\":" + b.getId() + ",\"additional\":\"x2\"}");
		JSONObject info = ca.read(20011);
		assertEquals(b.getLoginName(), info.getString("loginname"));
		assertEquals("x2", info.getString("additional"));
		// an unknown ID answers no user's fields, not those of the user found before
		run(ca.client(), 20010, "{\"id\":-1,\"additional\":\"x3\"}");
		// The empty login name expected here shows the answer is built afresh for each request.
		assertEquals("", ca.read(20011).getString("loginname"));
		ca.close();
	}

	@Test
	public void chatRoomOpenedOnlyForAnonymousGroupsAndLeft() throws Exception {
		WytUser a = user(), b = user();
		TcpTestConnection ca = login(a), cb = login(b);
		WytGroupsType type = new WytGroupsType();
		type.setTypeName("t");
		dao.save(type);
		if (dao.get(WytGroupsLevel.class, GroupType.NORMAL_GROUP) == null) {
			dao.save(new WytGroupsLevel());
		}
		String caption = "r" + System.nanoTime();
		// The group is created closed to anonymous access; the test opens it later by updating the
		// row.
		run(ca.client(), 1000023, "{\"teamcaption\":\"" + caption + "\",\"teamvalidate\":0,\"grouptype\":" + type.getId()
				+ ",\"grouplevel\":0,\"userlist\":[],\"adminlist\":[]}");
		ca.read(1000024);
		WytGroups group = (WytGroups) dao.find("from WytGroups where teamCaption=?", caption).get(0);
		// a group closed to visitors answers the error and opens no room
		run(cb.client(), 820005, "{\"groupid\":" + group.getId() + "}");
		// Any nonzero error id counts as the refusal.
		assertTrue(cb.read(820006).getJSONObject("resultprotocol").getInt("errorid") != 0);
		group.setAllowAnonymousAccess(true);
		dao.update(group);
		run(cb.client(), 820005, "{\"groupid\":" + group.getId() + "}");
		assertEquals(0, cb.read(820006).getJSONObject("resultprotocol").getInt("errorid"));
		// A successful entry also sends 820003 naming the user who entered.
		assertEquals(b.getId().intValue(), cb.read(820003).getInt("userid"));
		// A group's chat room is kept under the negated group id.
		assertNotNull(ChatRoomManager.getInstance().getChatRoom(-group.getId()).getUser(b.getId()));
		// Leaving with 820007 removes b from that room.
		run(cb.client(), 820007, "{\"groupid\":" + group.getId() + "}");
		assertNull(ChatRoomManager.getInstance().getChatRoom(-group.getId()).getUser(b.getId()));
		// the creator's groups as the mobile client lists them
		run(ca.client(), 1010001, "{}");
		// The creator's first listed group is the one just made, as a new user owns no other.
		assertEquals(caption, ca.read(1010002).getJSONArray("mobilegroupinfolist").getJSONObject(0).getString("caption"));
		ca.close();
		cb.close();
	}

	@Test
	public void meInfoAndClientSetting() throws Exception {
		WytUser a = user();
		TcpTestConnection ca = login(a);
		run(ca.client(), 20020, "{}");
		// loginalias is expected to equal the login name user() set.
		assertEquals(a.getLoginName(), ca.read(20021).getJSONObject("meuserinfo").getString("loginalias"));
		// the settings saved are answered back
		run(ca.client(), 20039, "{\"clientsetting\":\"s=1\"}");
		// The saved setting is read back with 20038, whose answer also comes under 20039.
		run(ca.client(), 20038, "{}");
		assertEquals("s=1", ca.read(20039).getString("clientsetting"));
		ca.close();
	}

	@Test
	public void chatLogSavedAndSysMessageMarkedRead() throws Exception {
		WytUser a = user(), b = user();
		TcpTestConnection ca = login(a);
		// The log this command writes is then looked up as a system chat log of sender a.
		run(ca.client(), 200, "{\"sendid\":" + a.getId() + ",\"receid\":" + b.getId() + ",\"content\":\"note\"}");
		// the log is written by DatabaseManager's writer thread
		List<?> logs = dao.find("from WytChatLogs where sender.id=? and isSystem=true", a.getId());
		// Polls up to 100 times, 50 ms apart; the sleep sits in the update clause so it runs only
		// after an empty read.
		for (int i = 0; i < 100 && logs.isEmpty(); i++, Thread.sleep(50))
			logs = dao.find("from WytChatLogs where sender.id=? and isSystem=true", a.getId());
		assertEquals("note", ((WytChatLogs) logs.get(0)).getContent());
		assertEquals(b.getId(), ((WytChatLogs) logs.get(0)).getReceiver().getId());
		WytAnnouncement notice = new WytAnnouncement();
		notice.setTitle("n");
		dao.save(notice);
		WytAnnouncementHistory history = new WytAnnouncementHistory();
		history.setAnnouncement(notice);
		history.setReceiver(a);
		dao.save(history);
		// Feedback with sys true and the announcement's id marks a's history row for it as
		// received.
		run(ca.client(), 31003, "{\"sysmessageid\":" + notice.getId() + ",\"sys\":true}");
		assertEquals(Boolean.TRUE, dao.find("select received from WytAnnouncementHistory where id=?", history.getId()).get(0));
		ca.close();
	}

	@Test
	public void p2pFileRequestRelayedOrKeptAndServerInfo() throws Exception {
		WytUser a = user(), b = user(), c = user();
		TcpTestConnection ca = login(a), cb = login(b);
		// b fetches its waiting messages first, which makes it able to receive the relay.
		run(cb.client(), 20007, "{}");
		String request = "{\"guid\":\"g1\",\"p2pid\":1,\"filename\":\"f.txt\",\"filemd5\":\"\",\"filesize\":3,\"receid\":";
		run(ca.client(), 900009, request + b.getId() + "}");
		// The relayed request carries a's id and display name.
		JSONObject relayed = cb.read(900009);
		assertEquals(a.getId().intValue(), relayed.getInt("sendid"));
		assertEquals(a.getDisplayName(), relayed.getString("displayname"));
		// an offline receiver gets the request kept for when it fetches its waiting messages
		run(ca.client(), 900009, request + c.getId() + "}");
		// c is offline, so the request is stored as a message; the loop waits up to about five
		// seconds for that row before c logs in.
		for (int i = 0; i < 100 && dao.find("from WytMessage where wytUserOtherId.id=? or wytUser.id=?", c.getId(), c.getId()).isEmpty(); i++)
			Thread.sleep(50);
		TcpTestConnection cc = login(c);
		run(cc.client(), 20007, "{}");
		assertEquals("f.txt", cc.read(900009).getString("filename"));
		// the relay server for files, a whiteboard server with a one-off login for way type 4
		run(ca.client(), 900035, "{\"userid\":" + b.getId() + ",\"waytype\":1}");
		// Way type 1 answers the file relay server with login name p2p; way type 4 below answers
		// an empty password.
		assertEquals("p2p", ca.read(900036).getJSONObject("p2pserverinfo").getString("loginname"));
		run(ca.client(), 900035, "{\"userid\":" + b.getId() + ",\"waytype\":4}");
		assertEquals("", ca.read(900036).getJSONObject("p2pserverinfo").getString("password"));
		ca.close();
		cb.close();
		cc.close();
	}

	@Test
	public void messageLeftDuringReplayKept() throws Exception {
		WytUser a = user(), b = user();
		TcpTestConnection cb = login(b);
		// A stored message from a to b under 1014, saved before the replay so it is the one the
		// replay sends.
		dao.save(SaveReadyToSendProtocol.getProtocol(a.getId(), b.getId(), 1014, "{\"content\":\"early\"}", 1));
		BaseCommand command = ImCommandsTest.commands.get(20007);
		// wytMessageBiz is a private field of the registered 20007 command; the proxy below wraps
		// it for this one run.
		Field field = command.getClass().getDeclaredField("wytMessageBiz");
		field.setAccessible(true);
		IWytMessageBiz biz = (IWytMessageBiz) field.get(command);
		// a message left for b after its waiting messages were read, while they are sent
		field.set(command, Proxy.newProxyInstance(IWytMessageBiz.class.getClassLoader(), new Class[] { IWytMessageBiz.class }, (p, m, args) -> {
			// Every call goes on to the real biz; right after getByUserId returns the messages to
			// send, a second message for b is stored, standing in for one left during the replay.
			Object result = m.invoke(biz, args);
			if (m.getName().equals("getByUserId"))
				dao.save(SaveReadyToSendProtocol.getProtocol(a.getId(), b.getId(), 1014, "{\"content\":\"late\"}", 1));
			return result;
		}));
		try {
			run(cb.client(), 20007, "{}");
		} finally {
			// Restored even when the run fails, because the command object is the one the server
			// dispatches to.
			field.set(command, biz);
		}
		// Only early is sent in this replay.
		assertEquals("early", cb.read(1014).getString("content"));
		// only the message sent is gone
		assertEquals(1, dao.find("from WytMessage where wytUser.id=?", b.getId()).size());
		cb.close();
	}

	@Test
	public void groupMessagesKeptWhenTheirReplayFails() throws Exception {
		WytUser a = user(), b = user();
		TcpTestConnection cb = login(b);
		WytGroupsType type = new WytGroupsType();
		WytGroupsLevel level = new WytGroupsLevel();
		dao.save(type);
		dao.save(level);
		WytGroups g = new WytGroups();
		g.setTeamCaption("h" + System.nanoTime());
		g.setWytUser(a);
		g.setWytGroupsType(type);
		g.setWytGroupsLevel(level);
		dao.save(g);
		WytGroupMessageLogs log = new WytGroupMessageLogs(9, "f", "0", false, false, false);
		log.setGroup(g);
		log.setSender(a);
		log.setSendTime(new Timestamp(System.currentTimeMillis()));
		dao.save(log);
		// A pending group message for b pointing at that log; the replay looks the log up through
		// the log biz.
		dao.save(new WytGroupMessages(new WytGroupMessagesId(b.getId(), g.getId(), log.getId()), b, g, log));
		BaseCommand command = ImCommandsTest.commands.get(20007);
		Field field = command.getClass().getDeclaredField("wytGroupMessageLogsBiz");
		field.setAccessible(true);
		IGroupChatLogsBiz biz = (IGroupChatLogsBiz) field.get(command);
		// the lookup of the group message's log fails during the replay
		field.set(command, Proxy.newProxyInstance(IGroupChatLogsBiz.class.getClassLoader(), new Class[] { IGroupChatLogsBiz.class }, (p, m, args) -> {
			// The proxy throws on every method, so the replay fails at its first log lookup.
			throw new IllegalStateException("lookup failed");
		}));
		try {
			// The failure is allowed to escape run, so the test continues either way.
			run(cb.client(), 20007, "{}");
		} catch (IllegalStateException expected) {
		} finally {
			field.set(command, biz);
		}
		// the group message not sent stays stored; the next replay sends it, and then it is gone
		assertEquals(1, dao.find("from WytGroupMessages where id.userId=?", b.getId()).size());
		run(cb.client(), 20007, "{}");
		// With the real biz back, the replay answers 1000020 for the group.
		assertEquals(g.getId().intValue(), cb.read(1000020).getInt("groupid"));
		assertEquals(0, dao.find("from WytGroupMessages where id.userId=?", b.getId()).size());
		cb.close();
	}

	@Test
	public void webLoginAndWebChatOpened() throws Exception {
		WytUser a = user();
		TcpTestConnection web = new TcpTestConnection(), visitor = new TcpTestConnection();
		run(web.client(), 500001, "{\"loginname\":\"" + a.getLoginName() + "\",\"password\":\"bad\"}");
		// A wrong password is answered with a nonzero errorid.
		assertTrue(web.read(500002).getInt("errorid") != 0);
		run(web.client(), 500001, "{\"loginname\":\"" + a.getLoginName() + "\",\"password\":\"pw\"}");
		JSONObject login = web.read(500002);
		assertEquals(0, login.getInt("errorid"));
		assertEquals(a.getId().intValue(), login.getInt("userid"));
		// A correct web login adds a's record to UserManager.
		assertEquals(a.getId(), UserManager.getUser(a.getId()).getId());
		// a visitor opening a chat with the user sees it online
		run(visitor.client(), 500003, "{\"id\":0,\"loginname\":\"" + a.getLoginName() + "\"}");
		// The visitor never logs in and names the user by login name, with id 0.
		JSONObject chat = visitor.read(500004);
		assertEquals(a.getId().intValue(), chat.getInt("id"));
		// state 1 is the online state expected after the web login.
		assertEquals(1, chat.getInt("state"));
		// the web login's ticket gives the service keys asked for
		run(web.client(), 300001, "{\"keycount\":2}");
		// keycount 2 yields two entries in clientkey.
		assertEquals(2, web.read(300002).getJSONArray("clientkey").length());
		// a negative count is answered with no keys
		run(web.client(), 300001, "{\"keycount\":-1}");
		assertEquals(0, web.read(300002).getJSONArray("clientkey").length());
		web.close();
		visitor.close();
	}

	@Test
	public void appsListedByAuthority() throws Exception {
		WytIndustryApplications open = app(0), restricted = app(1);
		TcpTestConnection ca = login(user());
		run(ca.client(), 30001, "{}");
		JSONObject reply = ca.read(30002);
		assertEquals(0, reply.getJSONObject("resultprotocol").getInt("errorid"));
		// an app open to all is listed at its position, one needing a role or corp level is not
		JSONArray left = reply.getJSONObject("leftindustryapplicationslistprotocol").getJSONArray("industryapplicationsprotocols");
		// Ids are joined with commas at both ends so contains matches whole ids only: ,12, never
		// matches inside ,112,.
		String ids = ",";
		for (int i = 0; i < left.length(); i++)
			ids += left.getJSONObject(i).getInt("id") + ",";
		assertTrue(ids.contains("," + open.getId() + ","));
		assertFalse(ids.contains("," + restricted.getId() + ","));
		ca.close();
	}

	/**
	 * Saves an app at the left position with the given default authority and every other numeric
	 * field set to 0.
	 */
	static WytIndustryApplications app(int defaultAuthority) {
		WytIndustryApplications app = new WytIndustryApplications();
		app.setMenuName("m");
		app.setPosition(AppsPosition.getLeft());
		app.setSoftwareType(0);
		app.setDefaultAuthority(defaultAuthority);
		app.setDoEvents(0);
		app.setIndustryType(0);
		app.setSignmethod(0);
		app.setWidth(0);
		app.setHeight(0);
		app.setSort(0);
		dao.save(app);
		return app;
	}

	@Test
	public void friendBranchRenamedOnlyByItsOwner() throws Exception {
		WytUser a = user(), b = user();
		TcpTestConnection ca = login(a), cb = login(b);
		// The self group belongs to a and is named mine.
		WytSelfGroup branch = new WytSelfGroup(null, a, "mine", 0);
		dao.save(branch);
		run(cb.client(), 100020, "{\"id\":" + branch.getId() + ",\"parentid\":0,\"position\":0,\"groupname\":\"taken\"}");
		// b is not the owner, so it gets errorid -1 and the stored name stays mine.
		assertEquals(-1, cb.read(100021).getJSONObject("resultprotocol").getInt("errorid"));
		assertEquals("mine", dao.find("select groupName from WytSelfGroup where id=?", branch.getId()).get(0));
		run(ca.client(), 100020, "{\"id\":" + branch.getId() + ",\"parentid\":0,\"position\":0,\"groupname\":\"ours\"}");
		assertEquals(0, ca.read(100021).getJSONObject("resultprotocol").getInt("errorid"));
		ca.close();
		cb.close();
	}

	@Test
	public void userInfoChangeAnswersNoEarlierUsersInfo() throws Exception {
		WytUser a = user(), b = new WytUser();
		b.setCorpUser(true);
		user(b);
		// Both users get a card row before logging in.
		for (WytUser u : new WytUser[] { a, b })
			dao.save(new WytUserCard(u.getId(), u.getDisplayName(), 0, 1));
		TcpTestConnection ca = login(a), cb = login(b);
		String change = "{\"changeuserbaseinfoprotocol\":{\"displayname\":\"n\"},\"changeusercardinfoprotocol\":{},\"corpinfoprotocol\":{}}";
		run(ca.client(), 20005, change);
		// a's change succeeds and answers a's own id in the base info.
		assertEquals(a.getId().intValue(), ca.read(20006).getJSONObject("changeuserinfoprotocol").getJSONObject("changeuserbaseinfoprotocol").getInt("userid"));
		// a corp user without a corp membership fails midway: the reply holds no base info of the user before
		run(cb.client(), 20005, change);
		JSONObject reply = cb.read(20006);
		assertEquals(-1, reply.getJSONObject("resultprotocol").getInt("errorid"));
		assertTrue(reply.getJSONObject("changeuserinfoprotocol").getJSONObject("changeuserbaseinfoprotocol").getInt("userid") != a.getId());
		ca.close();
		cb.close();
	}

	@Test
	public void userCheckOfAFriendAnswersNoEarlierUsersType() throws Exception {
		WytUser a = user(), b = user();
		TcpTestConnection ca = login(a), cb = login(b);
		run(ca.client(), 10008, "{\"friendid\":" + b.getId() + ",\"groupid\":0,\"foraddfriend\":true,\"comments\":\"\"}");
		// a stranger is answered type 0, in the strangers' group
		run(ca.client(), 800003, "{\"id\":" + user().getId() + "}");
		// The stranger is a fresh user with no relation to a.
		assertEquals(0, ca.read(800004).getInt("type"));
		// a friend is given no type, not the stranger's
		run(ca.client(), 800003, "{\"id\":" + b.getId() + "}");
		assertEquals(-1, ca.read(800004).getInt("type"));
		ca.close();
		cb.close();
	}

	@Test
	public void memoFavoritesAndServerTime() throws Exception {
		TcpTestConnection ca = login(user());
		run(ca.client(), 20022, "{\"memocontent\":\"buy milk\"}");
		// Reading with version 0 answers the stored memo under 20022; favorites use the same pair,
		// 20026 to save and 20027 to read.
		run(ca.client(), 20023, "{\"version\":0}");
		assertEquals("buy milk", ca.read(20022).getString("memocontent"));
		run(ca.client(), 20026, "{\"favoritescontent\":\"[1]\"}");
		run(ca.client(), 20027, "{\"version\":0}");
		assertEquals("[1]", ca.read(20026).getString("favoritescontent"));
		long before = System.currentTimeMillis();
		run(ca.client(), 20035, "{}");
		// The server time answered is at least the time taken before the request.
		assertTrue(ca.read(20036).getLong("currentdatatime") >= before);
		ca.close();
	}

	@Test
	public void corpDataSearchAndSipUserSearch() throws Exception {
		WytUser a = new WytUser();
		corpMember(a);
		TcpTestConnection ca = login(a);
		run(ca.client(), 20024, "{\"keywords\":\"" + a.getLoginName() + "\"}");
		JSONObject found = ca.read(20025);
		// usercontent is a JSON array sent as a string and parsed here; a is found with state 1,
		// online.
		assertEquals(a.getId().intValue(), new JSONArray(found.getString("usercontent")).getJSONObject(0).getInt("id"));
		assertEquals(1, new JSONArray(found.getString("usercontent")).getJSONObject(0).getInt("state"));
		// commandid 7 is echoed back unchanged in the answer.
		run(ca.client(), 830001, "{\"keywords\":\"" + a.getLoginName() + "\",\"commandid\":7}");
		JSONObject sip = ca.read(830002);
		assertEquals(7, sip.getInt("commandid"));
		assertEquals(a.getDisplayName(), sip.getJSONArray("sipuserlist").getJSONObject(0).getString("keywordsname"));
		ca.close();
	}

	@Test
	public void adverClicksCountedAndLoginLogoSent() throws Exception {
		TcpTestConnection ca = login(user());
		WytSysAdverValue ad = new WytSysAdverValue();
		ad.setVal("ad");
		dao.save(ad);
		// Two records for the same ad, deal types 0 and 1; both are expected stored as statistics
		// rows in that order.
		run(ca.client(), 32021, "{\"adverclickandshowlist\":[{\"adverid\":" + ad.getId() + ",\"dealtype\":0,\"dealtime\":\"2026-01-02 03:04:05\"},"
				+ "{\"adverid\":" + ad.getId() + ",\"dealtype\":1,\"dealtime\":\"2026-01-02 03:04:06\"}]}");
		assertEquals(Arrays.asList(0, 1), dao.find("select statisticsType.type from WytSysAdverStatistics where wytSysAdverValue.id=? order by id", ad.getId()));
		// Asked with version -1, the answer carries the version DataInfoManager holds for
		// WytSysAdverLoginLogo.
		run(ca.client(), 20037, "{\"version\":-1}");
		assertEquals(DataInfoManager.getInstance().getDataInfo("WytSysAdverLoginLogo").getVersion(), ca.read(20037).getInt("version"));
		ca.close();
	}

	@Test
	public void iPhoneDeviceKeptInTheCluster() throws Exception {
		WytUser a = user();
		TcpTestConnection ca = login(a);
		// The device settings are kept in IPhoneUserManager under the user's id.
		run(ca.client(), 850000, "{\"devicetoken\":\"tok\",\"isusepush\":true,\"pushkeeptime\":60,\"starttimehour\":8,\"endtimehour\":22}");
		assertEquals("tok", IPhoneUserManager.getInstance().getPhoneUser(a.getId()).getDeviceToken());
		assertEquals(22, IPhoneUserManager.getInstance().getPhoneUser(a.getId()).getEndTimeHour());
		ca.close();
	}

	/** A new corp with one branch holding a new corp user; answers the branch. */
	static WytCorpBranchs corpMember(WytUser a) throws Exception {
		// The flags are set before user() so they are stored with the new row.
		a.setCorpUser(true);
		a.setSex(1);
		user(a);
		WytCorpInfo corp = new WytCorpInfo();
		corp.setCorpName("c" + a.getId());
		corp.setCorpCode("c" + a.getId());
		corp.setWytUser(a);
		dao.save(corp);
		WytCorpBranchs branch = new WytCorpBranchs();
		branch.setCorpId(corp.getId());
		branch.setBranchName("Sales");
		branch.setBranchCode("S");
		branch.setPosition(0L);
		dao.save(branch);
		WytCorpUser member = new WytCorpUser(corp.getId(), branch.getId(), a, 0L);
		dao.save(member);
		// Callers reach the corp through the branch's getCorpId.
		return branch;
	}

	@Test
	public void corpUserInfoAndStates() throws Exception {
		WytUser a = new WytUser();
		WytCorpBranchs branch = corpMember(a);
		TcpTestConnection ca = login(a);
		run(ca.client(), 400011, "{\"id\":" + a.getId() + "}");
		JSONObject info = ca.read(400012);
		assertEquals(a.getLoginName(), info.getString("loginname"));
		// The branch id in the answer is the branch corpMember created.
		assertEquals(branch.getId().intValue(), info.getInt("breanchid"));
		// the online members' states, and the asker is marked to receive later state changes
		run(ca.client(), 400005, "{}");
		// The state list holds a, the only online member.
		assertEquals(a.getId().intValue(), ca.read(400003).getJSONArray("corpuserstateprotocollist").getJSONObject(0).getInt("id"));
		assertTrue(CorpUserInfoManager.getInstance().getCorpUserAndDB(a.getId()).isReceCorpState());
		// a state change is kept in the cluster and reaches the corp members who receive states
		run(ca.client(), 10004, "{\"userstate\":2,\"statecaption\":\"away\",\"camera\":false}");
		// a's change to state 2 is pushed back to a itself under 400004, as a is a corp member
		// marked to receive states.
		JSONObject state = ca.read(400004);
		assertEquals(2, state.getInt("userstate"));
		// The cluster record keeps the state caption as its remark.
		assertEquals("away", UserManager.getUser(a.getId()).getUserState().getRemark());
		ca.close();
	}

	@Test
	public void circleVersionsAndMembers() throws Exception {
		WytUser a = new WytUser();
		WytCorpInfo corp = (WytCorpInfo) dao.get(WytCorpInfo.class, corpMember(a).getCorpId());
		StructureCircle circle = new StructureCircle("friends", a, corp);
		dao.save(circle);
		dao.save(new StructureCircleMember(circle, a, corp));
		TcpTestConnection ca = login(a);
		run(ca.client(), 410000, "{}");
		// circleversions is a JSON string holding an array; its first entry is the one circle a
		// belongs to.
		JSONObject version = new JSONArray(ca.read(410001).getString("circleversions")).getJSONObject(0);
		assertEquals(circle.getId().intValue(), version.getInt("id"));
		run(ca.client(), 410002, "{\"id\":" + circle.getId() + "}");
		// userlist comes back as a string, here the one-member array holding a's id.
		assertEquals("[" + a.getId() + "]", ca.read(410003).getString("userlist"));
		ca.close();
	}
}
