/*
 * Runs IM command handlers directly against the live server and database. setUp reads
 * ManageCommand's static commandList by reflection and seeds the rows and caches the commands
 * need. user stores a new user, login runs command 1 on a fresh TcpTestConnection, and run fills
 * the command's own protocol object from JSON and calls doCommand. Tests read answers from the
 * connection by protocol ID and check them alongside stored rows. ImMoreCommandsTest reuses the
 * static dao, command map and helpers, so setUp must run first there too. Each test makes its own
 * uniquely named users and closes its connections at its end.
 */
package cn.com.midelia.im.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.command.ManageCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.core.server.ServerInfoConfig;
import cn.com.midelia.core.server.TcpTestConnection;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.config.ConfigurationUrlManager;
import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.VisitGetUserInfoProtocol;
import cn.com.midelia.im.protocol.systemmessage.SysMessageFeedbackProtocol;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.im.store.loader.ConfigurationLoader;
import cn.com.midelia.im.store.loader.ConfigurationUrlLoader;
import cn.com.midelia.im.store.loader.DataVersionLoader;
import cn.com.midelia.wyt.model.config.biz.IWytDataVersionBiz;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.dao.support.HibernateCommonDao;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserId;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * IM commands behind the licence gate: each is the command Spring registered with ManageCommand, called with its
 * protocol object and the TcpClient of a real connection, as ManageCommand calls it once canUse is true.
 */
public class ImCommandsTest {
	/**
	 * Shared with ImMoreCommandsTest through static imports; set once in setUp.
	 */
	static HibernateCommonDao dao;
	/**
	 * The dispatcher's own registry keyed by protocol ID; a change to it changes what the running
	 * server dispatches, so an entry a test adds is removed again.
	 */
	static Map<Integer, BaseCommand> commands;

	@SuppressWarnings("unchecked")
	@BeforeClass
	public static void setUp() throws Exception {
		dao = SpringContext.getInstance().getBean(HibernateCommonDao.class);
		// commandList is private and static, hence getDeclaredField, setAccessible and get(null);
		// the map read is the object the field holds.
		Field f = ManageCommand.class.getDeclaredField("commandList");
		f.setAccessible(true);
		commands = (Map<Integer, BaseCommand>) f.get(null);
		// the rows the start-up data would hold: data versions and the default self groups, then the settings loaded
		for (String oname : ("ConfigurationDto ConfigurationUrlDto WytSensitiveChars WytGroupsType WytGroupsCategory WytGroupsLevel "
				+ "WytSysAdverLoginLogo WytBaseCountry WytBaseProvince WytBaseDistrict WytBaseCity WytRoleLevel").split(" ")) {
			// Each data-version row is created only when missing, so running setUp once per test
			// class adds no duplicates.
			if (SpringContext.getInstance().getBean(IWytDataVersionBiz.class).getDataVersion(oname) == null) {
				WytDataVersion version = new WytDataVersion();
				version.setOname(oname);
				dao.save(version);
			}
		}
		// The default self groups setting is stored as an empty JSON array when absent.
		if (dao.find("from WytSysConfiguration where name=?", "SYS_DEFAULT_SELF_GROUPS").isEmpty()) {
			dao.save(new WytSysConfiguration("SYS_DEFAULT_SELF_GROUPS", "[]"));
		}
		// The loaders run only after the inserts above, so the caches they fill include those
		// rows.
		new ConfigurationLoader().load();
		new ConfigurationUrlLoader().load();
		new DataVersionLoader().load();
	}

	/** Runs the registered command for the ID with a body, as ManageCommand does. */
	@SuppressWarnings("unchecked")
	static void run(AbstractClient client, int id, String body) throws Exception {
		// A null here means no command is registered for the ID, and the next line then fails with
		// a NullPointerException.
		BaseCommand command = commands.get(id);
		// Each command supplies the protocol type its body is parsed into, as the dispatcher does
		// before doCommand.
		BaseProtocol protocol = command.getProtocolObject();
		protocol.fromJson(new JSONObject(body));
		// Mirrors the licence-gate check: a command marked for anonymous use runs on any client,
		// every other one needs valid(), which the tests show turns true only after login.
		assertTrue(command.isAllAnonymity() || client.valid());
		command.doCommand(client, protocol);
	}

	static WytUser user() throws InterruptedException {
		return user(new WytUser());
	}

	static WytUser user(WytUser u) throws InterruptedException {
		// Base-36 nano time keeps login names unique across tests and runs; the display name is
		// the same string.
		String name = "u" + Long.toString(System.nanoTime(), 36);
		u.setLoginName(name);
		u.setDisplayName(name);
		u.setAllowNameLogin(true);
		u.setEnable(true);
		// The stored password follows the IS_PASSWORD_MD5ENCRYPT setting, so logging in with the
		// plain pw matches either way.
		u.setPassword(ConfigurationManager.getInstance().is("IS_PASSWORD_MD5ENCRYPT") ? MD5Encrypt.encode("pw") : "pw");
		// The following poll runs at most 100 times 50 ms, about five seconds, and returns even if
		// no data-version row appeared.
		dao.save(u);
		// the new user's data versions are written by DatabaseManager's writer thread: wait for them, as a later login would
		for (int i = 0; i < 100 && dao.find("from WytUserDataVersion where userId=?", u.getId()).isEmpty(); i++)
			Thread.sleep(50);
		return u;
	}

	/** Logs a new user in over a new connection; answers the connection, its client bound to the user. */
	static TcpTestConnection login(WytUser u) throws Exception {
		TcpTestConnection conn = new TcpTestConnection();
		// Login is command ID 1; the connection's client is bound to the user only through this
		// command.
		run(conn.client(), 1, "{\"loginname\":\"" + u.getLoginName() + "\",\"password\":\"pw\",\"userstate\":1,\"camera\":false,"
				+ "\"oem\":\"\",\"statecaption\":\"\",\"clientsoftinfo\":{\"clientsoftmajortype\":1,\"clientsoftnetworktype\":1}}");
		// read(2) waits for the answer with protocol ID 2; errorid 0 together with the user's own
		// id marks a successful login.
		JSONObject reply = conn.read(2);
		assertEquals(0, reply.getJSONObject("resultprotocol").getInt("errorid"));
		assertEquals(u.getId().intValue(), reply.getInt("userid"));
		return conn;
	}

	@Test
	public void registrationAnonymityAndPriority() throws Exception {
		// every command area registered at start, under its protocol ID
		assertTrue(commands.get(1) instanceof cn.com.midelia.im.command.login.LoginCommand);
		// Chat messages are registered under 1014 and answered to the receiver under the same ID.
		assertTrue(commands.get(1014) instanceof cn.com.midelia.im.command.friend.MessageCommand);
		// login may run anonymously, a chat message needs a logged-in client
		assertTrue(commands.get(1).isAllAnonymity());
		assertFalse(commands.get(1014).isAllAnonymity());
		TcpTestConnection conn = new TcpTestConnection();
		// A connection that has not logged in is not valid, so only anonymous commands pass run's
		// check on it.
		assertFalse(conn.client().valid());
		// addCommand: a tie keeps the first, a higher priority replaces it
		ManageCommand manage = SpringContext.getInstance().getBean(ManageCommand.class);
		// All three Probes share protocol ID 987654320 and differ only in priority;
		// setManageCommand is what registers each with the dispatcher.
		BaseCommand first = new Probe(0), tie = new Probe(0), higher = new Probe(1);
		first.setManageCommand(manage);
		tie.setManageCommand(manage);
		// After the tie the map still holds first: equal priority does not replace an entry.
		assertSame(first, commands.get(987654320));
		higher.setManageCommand(manage);
		assertSame(higher, commands.get(987654320));
		// Removed so the probe ID does not stay in the shared registry for later tests.
		commands.remove(987654320);
		conn.close();
	}

	@Test
	public void loginAndChatToASecondOnlineUser() throws Exception {
		WytUser a = user(), b = user();
		TcpTestConnection ca = login(a), cb = login(b);
		assertTrue(ca.client().valid());
		// After login, UserManager holds a cluster record for a under its id.
		assertEquals(a.getId(), UserManager.getUser(a.getId()).getId());
		// fetching the waiting messages makes b able to receive
		run(cb.client(), 20007, "{}");
		// b's read(1014) below gets the message with the content and a's id as sendid.
		run(ca.client(), 1014, "{\"receid\":" + b.getId() + ",\"content\":\"hello b\"}");
		JSONObject message = cb.read(1014);
		assertEquals("hello b", message.getString("content"));
		assertEquals(a.getId().intValue(), message.getInt("sendid"));
		ca.close();
		cb.close();
	}

	@Test
	public void groupCreatedAndJoined() throws Exception {
		WytUser a = user(), c = user();
		TcpTestConnection ca = login(a), cc = login(c);
		WytGroupsType type = new WytGroupsType();
		type.setTypeName("t");
		dao.save(type);
		// A group level row keyed by GroupType.NORMAL_GROUP is made only if missing, before the
		// create command runs.
		if (dao.get(WytGroupsLevel.class, GroupType.NORMAL_GROUP) == null) {
			dao.save(new WytGroupsLevel());
		}
		String caption = "g" + System.nanoTime();
		// Create command 1000023 is answered with 1000024; the unique caption lets the test find
		// the new group row afterwards.
		run(ca.client(), 1000023, "{\"teamcaption\":\"" + caption + "\",\"teamvalidate\":0,\"grouptype\":" + type.getId()
				+ ",\"grouplevel\":0,\"userlist\":[],\"adminlist\":[]}");
		assertEquals(0, ca.read(1000024).getJSONObject("resultprotocol").getInt("errorid"));
		WytGroups group = (WytGroups) dao.find("from WytGroups where teamCaption=?", caption).get(0);
		assertEquals(a.getId(), group.getWytUser().getId());
		// a group open to all (teamvalidate 0): joining adds the member and tells the applicant
		run(cc.client(), 21012, "{\"groupid\":" + group.getId() + ",\"message\":\"\"}");
		JSONObject joined = cc.read(21016);
		assertTrue(joined.getBoolean("agree"));
		assertEquals(group.getId().intValue(), joined.getInt("groupid"));
		// Membership is checked in the database through the group-user biz, with the group id
		// first and the user id second.
		assertNotNull(SpringContext.getInstance().getBean(IWytGroupsUserBiz.class).getByUserIdGroupId(group.getId(), c.getId()));
		ca.close();
		cc.close();
	}

	@Test
	public void friendAddedAndStateAndInfoRead() throws Exception {
		WytUser a = user(), b = user();
		TcpTestConnection ca = login(a), cb = login(b);
		// Adding b as a friend answers two frames on a's connection: 10006 naming b, then 10010
		// with the result.
		run(ca.client(), 10008, "{\"friendid\":" + b.getId() + ",\"groupid\":0,\"foraddfriend\":true,\"comments\":\"\"}");
		assertEquals(b.getId().intValue(), ca.read(10006).getInt("userid"));
		assertEquals(0, ca.read(10010).getJSONObject("resultprotocol").getInt("errorid"));
		assertNotNull(SpringContext.getInstance().getBean(IWytUserRelationsBiz.class).getByUserIdOtherId(a.getId(), b.getId()));
		// b's user info and online state
		run(ca.client(), 600003, "{\"userid\":" + b.getId() + "}");
		assertEquals(b.getLoginName(), ca.read(600004).getString("loginname"));
		run(ca.client(), 100027, "{\"userid\":" + b.getId() + "}");
		JSONObject state = ca.read(100028);
		assertEquals(b.getId().intValue(), state.getInt("id"));
		// b logged in with userstate 1, so 1 is read back as its state.
		assertEquals(1, state.getInt("userstate"));
		ca.close();
		cb.close();
	}

	@Test
	public void friendRemovedOnBothSidesTellsTheOnlineFriend() throws Exception {
		WytUser a = user(), b = user();
		TcpTestConnection ca = login(a), cb = login(b);
		run(ca.client(), 10008, "{\"friendid\":" + b.getId() + ",\"groupid\":0,\"foraddfriend\":true,\"comments\":\"\"}");
		// With otherremoveyourself true, the test expects a 100015 on both sides, each naming the
		// other user.
		run(ca.client(), 100014, "{\"otherid\":" + b.getId() + ",\"otherremoveyourself\":true}");
		assertEquals(b.getId().intValue(), ca.read(100015).getInt("otherid"));
		// the friend, online, is told to drop the one who removed it
		assertEquals(a.getId().intValue(), cb.read(100015).getInt("otherid"));
		ca.close();
		cb.close();
	}

	@Test
	public void addressBookAndConfiguration() throws Exception {
		TcpTestConnection ca = login(user());
		run(ca.client(), 100109, "{\"username\":\"Zhang\",\"number\":\"5551234\",\"email\":\"\",\"company\":\"\",\"address\":\"\"}");
		assertTrue(ca.read(100109).getInt("id") > 0);
		run(ca.client(), 100107, "{}");
		JSONArray book = ca.read(100108).getJSONArray("contactsusersprotocol");
		// The new user's book holds exactly the one contact just added.
		assertEquals(1, book.length());
		assertEquals("5551234", book.getJSONObject(0).getString("number"));
		// the settings a desktop client is sent
		run(ca.client(), 30003, "{}");
		JSONObject config = ca.read(30004);
		assertNotNull(config.getJSONArray("configs"));
		// The version sent equals the configuration cache version plus the URL configuration cache
		// version, both for the PC server.
		assertEquals(ConfigurationManager.getInstance().getCacheDataForPcServer().getVersion()
				+ ConfigurationUrlManager.getInstance().getCacheDataForPcServer().getVersion(), config.getInt("version"));
		ca.close();
	}

	@Test
	public void customerServiceRequestReachesTheUser() throws Exception {
		WytUser a = user(), b = user();
		TcpTestConnection ca = login(a), cb = login(b);
		run(ca.client(), 81004, "{\"receid\":" + b.getId() + ",\"requesttype\":0,\"reason\":\"help\"}");
		JSONObject request = cb.read(81004);
		assertEquals(a.getId().intValue(), request.getInt("sendid"));
		assertEquals("help", request.getString("reason"));
		ca.close();
		cb.close();
	}

	@Test
	public void serverDispatchAnsweredForEveryNetworkType() throws Exception {
		// This connection never logs in, so command 10 passes run's check only because it is
		// marked for anonymous use.
		TcpTestConnection conn = new TcpTestConnection();
		// a type with no server of its own is answered with no address
		run(conn.client(), 10, "{\"clientsoftinfo\":{\"clientsoftnetworktype\":9}}");
		assertEquals(0, conn.read(11).getInt("port"));
		// type 0 is answered the TCP server, as type 1
		run(conn.client(), 10, "{\"clientsoftinfo\":{\"clientsoftnetworktype\":0}}");
		assertEquals(new ServerInfoConfig(1).getForeignPort().intValue(), conn.read(11).getInt("port"));
		conn.close();
	}

	@Test
	public void requestsReadTheirHeader() throws Exception {
		VisitGetUserInfoProtocol request = new VisitGetUserInfoProtocol();
		// fromJson of both protocol types fills getSendID from the sendid header field, with no
		// command involved.
		request.fromJson(new JSONObject("{\"sendid\":5,\"useridlist\":[],\"usernamelist\":[]}"));
		assertEquals(5, request.getSendID());
		SysMessageFeedbackProtocol feedback = new SysMessageFeedbackProtocol();
		feedback.fromJson(new JSONObject("{\"sendid\":5,\"sysmessageid\":1,\"sys\":true}"));
		assertEquals(5, feedback.getSendID());
	}

	@Test
	public void organizationListing() throws Exception {
		// Marked a corp user before user() saves it, so the stored row carries the flag.
		WytUser a = new WytUser();
		a.setCorpUser(true);
		a = user(a);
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
		WytCorpUser member = new WytCorpUser();
		// The membership key pairs the branch id and the user id, both assigned by the saves
		// above.
		member.setId(new WytCorpUserId(branch.getId(), a.getId()));
		member.setWytCorpInfo(corp);
		member.setWytCorpBranchs(branch);
		member.setWytUser(a);
		member.setPosition(0L);
		dao.save(member);
		// The card row is keyed by the user's id and card type 1.
		WytUserCard card = new WytUserCard();
		card.setId(new WytUserCardId());
		card.getId().setId(a.getId());
		card.getId().setCardType(1);
		card.setWytUser(a);
		dao.save(card);
		TcpTestConnection ca = login(a);
		// The client's corp id after login is the corp saved above.
		assertEquals(corp.getId().intValue(), ca.client().getCorpID());
		run(ca.client(), 800001, "{\"requestid\":0,\"commandid\":1}");
		JSONArray branches = ca.read(800002).getJSONArray("organizationbranchlist");
		assertEquals("Sales", branches.getJSONObject(0).getString("name"));
		assertEquals(1, branches.getJSONObject(0).getInt("member"));
		// One member and one online member: a, who has just logged in.
		assertEquals(1, branches.getJSONObject(0).getInt("online_member"));
		ca.close();
	}

	/**
	 * A do-nothing command whose only setting is its priority, used to check how the dispatcher
	 * handles a second command for an ID already taken.
	 */
	static class Probe extends BaseCommand<AbstractClient, BaseProtocol> {
		Probe(long priority) {
			// priority is a field inherited from BaseCommand.
			this.priority = priority;
		}
		public BaseProtocol getProtocolObject() {
			return new BaseProtocol();
		}
		public int getProtocolID() {
			return 987654320;
		}
		public void doCommand(AbstractClient client, BaseProtocol p) {
		}
	}
}
