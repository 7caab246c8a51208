/*
 * Tests the corp console and the address book actions behind the SSO interceptor, and holds
 * corpAdmin, the fixture that the other web tests build on. corpAdmin saves in one transaction a
 * user, a corp level, a corp owned by that user, one branch, the corp-user link and the corp's two
 * default roles, then returns the user. Tests log in through StrutsJoinsTest.corpLogin or the raw
 * doLogin action and send the identity ID as UNIFIED_LOGIN_KEY. Several tests log two corps in on
 * separate clients to check that one corp's administrator cannot read or change the other's data.
 * Others check that stored passwords are not sent back and that a save with an empty password
 * keeps the old one. importGroupTypes builds an Excel workbook with jxl and uploads it.
 */
package cn.com.midelia.wyt.web.actions.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;
import cn.com.midelia.wyt.web.actions.data.ImportDataActionTest;

import cn.com.midelia.csm.model.biz.IVisitorOfflineMessageBiz;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.Visitor;
import cn.com.midelia.csm.model.po.VisitorOfflineMessage;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsTypeBiz;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsBusiness;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytMeeting;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.web.actions.StrutsJoinsTest;
import cn.com.midelia.im.web.servlets.WebAppHarness;

/** The corp console: an administrator logs in and lists and adds branches and users, which the address book shows. */
public class CorpConsoleTest {

	@Test
	public void adminLogsInAndListsBranchesAndUsers() throws Exception {
		final String name = "ca" + System.nanoTime();
		final WytUser user = corpAdmin(name);
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute("ck", "q1w2");
		// The first try uses a wrong password and uses up the code placed in the session.
		web.send("/corp/corpUserMng_doLogin.action", "vertifyKey", "ck", "vertifyCode", "q1w2", "u.loginName", name, "u.password", "bad");
		assertTrue(web.json(), web.json().contains("\"success\":false"));
		// the code counts for one try only: the next one needs a new code
		web.send("/corp/corpUserMng_doLogin.action", "vertifyKey", "ck", "vertifyCode", "q1w2", "u.loginName", name, "u.password", "pw", "appId", "corp");
		assertTrue(web.json(), web.json().contains("\"error\":2000210001"));
		// A new code is placed in the session, so the third try is judged on the password alone.
		web.session.setAttribute("ck", "q1w2");
		web.send("/corp/corpUserMng_doLogin.action", "vertifyKey", "ck", "vertifyCode", "q1w2", "u.loginName", name, "u.password", "pw", "appId", "corp");
		assertTrue(web.json(), web.json().contains("\"success\":true"));
		String key = user.getIdentityID();
		// A successful login leaves an entry in the session under the user's identity ID.
		assertNotNull(web.session.getAttribute(key));

		web.send("/corp/corpBranchMng_getBranchsByCorpId.action", "UNIFIED_LOGIN_KEY", key);
		// corpAdmin's single branch is named name + "-branch".
		assertTrue(web.json(), web.json().contains(name + "-branch"));
		web.send("/corp/corpUserMng_getAllUserByCorpId.action", "UNIFIED_LOGIN_KEY", key, "start", "0", "limit", "10");
		assertTrue(web.json(), web.json().contains(name));

		// adds a branch (address book, behind the SSO interceptor) and a user in it
		web.send("/addrbook/wytCorpBranchs_doAdd.action", "UNIFIED_LOGIN_KEY", key, "wytCorpBranchs.branchName", name + "-new",
				"wytCorpBranchs.branchCode", name + "-c", "wytCorpBranchs.parentId", "0", "wytCorpBranchs.branchType", "3");
		assertTrue(web.json(), web.json().contains("success:true"));
		// The new branch is found by its unique name to get the id used below.
		WytCorpBranchs added = (WytCorpBranchs) ((java.util.List<?>) WebAppHarness.bean(ICommonDao.class).listResult(
				DetachedCriteria.forClass(WytCorpBranchs.class).add(Restrictions.eq("branchName", name + "-new")))).get(0);
		// The test expects the branchType of 3 sent above to be stored as
		// BranchType.NORMAL_BRANCH.
		assertEquals(BranchType.NORMAL_BRANCH, added.getBranchType().intValue());
		// The new user is placed in the branch just added, by its id.
		web.send("/corp/corpUserMng_addCorpUser.action", "UNIFIED_LOGIN_KEY", key, "corpUserDto.branchsId", String.valueOf(added.getId()),
				"corpUserDto.loginName", name + "u", "corpUserDto.loginNumber", name + "u", "corpUserDto.password", "pw",
				"corpUserDto.displayName", name + "-user", "corpUserDto.sex", "1");
		assertTrue(web.json(), web.json().contains("\"success\":true"));
		web.send("/corp/corpUserMng_getAllUserByCorpId.action", "UNIFIED_LOGIN_KEY", key, "start", "0", "limit", "10");
		assertTrue(web.json(), web.json().contains(name + "-user"));
		// and the address book shows the user in the new branch
		web.send("/addrbook/enterpriseAddressBook_getBranchsById.action", "UNIFIED_LOGIN_KEY", key, "id", String.valueOf(added.getId()));
		assertTrue(web.json(), web.json().contains(name + "-user"));
	}

	@Test
	public void branchBusinessDetailsAreSent() throws Exception {
		final String name = "cb" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		// corpLogin creates the corp, so its branch exists before it is looked up by name.
		String key = StrutsJoinsTest.corpLogin(web, name);
		final WytCorpBranchs branch = (WytCorpBranchs) ((java.util.List<?>) WebAppHarness.bean(ICommonDao.class).listResult(
				DetachedCriteria.forClass(WytCorpBranchs.class).add(Restrictions.eq("branchName", name + "-branch")))).get(0);
		WebAppHarness.tx(s -> {
			WytCorpBranchsBusiness business = new WytCorpBranchsBusiness();
			// The business row takes the branch's own id, and showDetails looks it up by that same
			// id.
			business.setId(branch.getId());
			business.setFmName(name + "-head");
			return WebAppHarness.bean(ICommonDao.class).save(business);
		});
		web.send("/corp/corpBranchsBusiness_showDetails.action", "UNIFIED_LOGIN_KEY", key, "wytCorpBranchsBusiness.id", String.valueOf(branch.getId()));
		assertTrue(web.json(), web.json().contains("\"fmName\":\"" + name + "-head\""));
	}

	@Test
	public void userLogListsADateRange() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = StrutsJoinsTest.corpLogin(web, "cl" + System.nanoTime());
		// Both dates use the yyyy-MM-ddTHH:mm:ss form, which the action's parameter conversion
		// must accept for the list to come back.
		web.send("/corp/corpUserLog_doList.action", "UNIFIED_LOGIN_KEY", key, "start", "0", "limit", "10",
				"startDate", "2020-01-01T00:00:00", "endDate", "2020-01-31T00:00:00");
		assertTrue(web.json(), web.json().startsWith("{\"totalCount\":"));
	}

	@Test
	public void adminWithoutRolesListsTheRoleTree() throws Exception {
		String name = "cr" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = StrutsJoinsTest.corpLogin(web, name);
		web.send("/addrbook/wytCorpRole_getList.action", "UNIFIED_LOGIN_KEY", key);
		// corpAdmin creates the corp's default roles but gives the administrator none of them, and
		// the action answers with an empty JSON array.
		assertEquals("[]", web.json());
	}

	@Test
	public void meetingListShowsThePasswordOnlyToItsCreator() throws Exception {
		String name = "cm" + System.nanoTime();
		// Two clients hold two separate sessions, one for each corp's administrator.
		WebAppHarness.Client owner = new WebAppHarness.Client(), other = new WebAppHarness.Client();
		String ownerKey = StrutsJoinsTest.corpLogin(owner, name), otherKey = StrutsJoinsTest.corpLogin(other, name + "o");
		owner.send("/corp/wytMeeting_doAdd.action", "UNIFIED_LOGIN_KEY", ownerKey, "wytMeeting.cfName", name, "wytMeeting.cfPassword", name + "-pw");
		assertTrue(owner.json(), owner.json().contains("\"success\":true"));
		// A limit of 100000 keeps the new meeting on the first page whatever other meetings the
		// database holds.
		owner.send("/corp/wytMeeting_listPage.action", "UNIFIED_LOGIN_KEY", ownerKey, "start", "0", "limit", "100000");
		assertTrue(owner.json(), owner.json().contains(name + "-pw"));
		other.send("/corp/wytMeeting_listPage.action", "UNIFIED_LOGIN_KEY", otherKey, "start", "0", "limit", "100000");
		// The other corp's administrator sees the meeting's name in the list but not its password.
		assertTrue(other.json(), other.json().contains("\"cfName\":\"" + name + "\""));
		assertTrue(other.json(), !other.json().contains(name + "-pw"));
	}

	@Test
	public void smsVerifyWithAWrongCodeTellsNothingOfTheMobile() throws Exception {
		// The mobile is "137" followed by up to eight digits of nanoTime: with 123456789012, the
		// remainder is 56789012, giving 13756789012; leading zeros drop out, so it can be shorter.
		final String name = "cv" + System.nanoTime(), mobile = "137" + (System.nanoTime() % 100000000);
		final WytUser other = corpAdmin(name + "o");
		// The mobile belongs to another corp's user, not to the one who logs in below.
		WebAppHarness.tx(s -> WebAppHarness.bean(ICommonDao.class).executeUpdate("update WytUser set mobile = ? where id = ?", mobile, other.getId()));
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = StrutsJoinsTest.corpLogin(web, name);
		web.session.setAttribute("sk", "a1b2");
		// With a wrong code, the answer is error 1, with nothing about the mobile.
		web.send("/corp/sms_smsVerify.action", "UNIFIED_LOGIN_KEY", key, "vertifyKey", "sk", "vertifyCode", "bad", "mobile", mobile);
		assertEquals("{\"success\":false,\"error\":1}", web.json());
		// Only with the right code does the answer move on to the mobile, here error 2.
		web.send("/corp/sms_smsVerify.action", "UNIFIED_LOGIN_KEY", key, "vertifyKey", "sk", "vertifyCode", "a1b2", "mobile", mobile);
		assertEquals("{\"success\":false,\"error\":2}", web.json());
	}

	@Test
	public void mailConfigHidesThePasswordAndASaveWithoutOneKeepsIt() throws Exception {
		String name = "cp" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = StrutsJoinsTest.corpLogin(web, name);
		final WytUser user = WebAppHarness.bean(IWytUserBiz.class).getByLoginName(name);
		// A card of type 2 must exist for the mail settings to be stored; the same type is read
		// back at the end.
		WebAppHarness.tx(s -> WebAppHarness.bean(ICommonDao.class).save(new WytUserCard(user.getId(), name, 1, 2)));
		web.send("/addrbook/wytIMSender_changeMailConfig.action", "UNIFIED_LOGIN_KEY", key, "host", "smtp.example.com", "mailUName", name, "mailPwd", name + "-pw");
		web.send("/addrbook/wytIMSender_getMailConfig.action", "UNIFIED_LOGIN_KEY", key);
		// The username is sent back, but the password is not.
		assertTrue(web.json(), web.json().contains("username:\"" + name + "\"") && !web.json().contains(name + "-pw"));
		// A second save with an empty mailPwd must leave the stored password in place.
		web.send("/addrbook/wytIMSender_changeMailConfig.action", "UNIFIED_LOGIN_KEY", key, "host", "smtp.example.com", "mailUName", name, "mailPwd", "");
		assertEquals(name + "-pw", WebAppHarness.bean(IWytUserCardBiz.class).findByUserId(user.getId(), 2).getMailPwd());
	}

	@Test
	public void ldapSettingsHideThePasswordAndASyncWithoutOneKeepsIt() throws Exception {
		String name = "cd" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = StrutsJoinsTest.corpLogin(web, name);
		// The last entry is the LDAP password, so emptying it below leaves all the other settings
		// the same.
		String[] settings = { "UNIFIED_LOGIN_KEY", key, "ldapHost", "127.0.0.1", "ldapPort", "389", "ldapDomain", "example.com", "ldapOu", "staff",
				"ldapUname", name, "ldapUpass", name + "-pw" };
		web.send("/corp/ldapDataSync_sync.action", settings);
		web.send("/corp/ldapDataSync_path.action", "UNIFIED_LOGIN_KEY", key);
		// The path action returns the LDAP user name but not the password.
		assertTrue(web.json(), web.json().contains("\"uname\":\"" + name + "\"") && !web.json().contains(name + "-pw"));
		settings[settings.length - 1] = "";
		web.send("/corp/ldapDataSync_sync.action", settings);
		// After the sync with an empty password, the first password is still in the LDAP_PASSWORD
		// setting.
		assertEquals(name + "-pw", WebAppHarness.bean(IConfigBiz.class).get("LDAP_PASSWORD"));
	}

	@Test
	public void aBatchOfSettingsSentWithACallbackIsSaved() throws Exception {
		String name = "cb" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = StrutsJoinsTest.corpLogin(web, name);
		// With a callback parameter, the answer is wrapped as a JSONP call to that function.
		web.send("/corp/corpConfig_doBatchModify.action", "UNIFIED_LOGIN_KEY", key, "callback", "cb",
				"json", "[{\"name\":\"" + name + "\",\"value\":\"on\"}]");
		assertEquals("cb({\"success\":true})", web.json());
		// Each name/value pair in the batch is saved as a setting under its name.
		assertEquals("on", WebAppHarness.bean(IConfigBiz.class).get(name));
	}

	@Test
	public void aMeetingIsChangedAndDeletedByItsCreatorNotByAnotherCorpsUser() throws Exception {
		String name = "cd" + System.nanoTime();
		WebAppHarness.Client owner = new WebAppHarness.Client(), other = new WebAppHarness.Client();
		String ownerKey = StrutsJoinsTest.corpLogin(owner, name), otherKey = StrutsJoinsTest.corpLogin(other, name + "o");
		owner.send("/corp/wytMeeting_doAdd.action", "UNIFIED_LOGIN_KEY", ownerKey, "wytMeeting.cfName", name);
		// The meeting is found by its unique name to get its id.
		String id = String.valueOf(((WytMeeting) ((java.util.List<?>) WebAppHarness.bean(ICommonDao.class).listResult(
				DetachedCriteria.forClass(WytMeeting.class).add(Restrictions.eq("cfName", name)))).get(0)).getCfId());
		// The other corp's delete and change use the meeting's real id and must both be refused.
		other.send("/corp/wytMeeting_doDel.action", "UNIFIED_LOGIN_KEY", otherKey, "json", id);
		other.send("/corp/wytMeeting_doModify.action", "UNIFIED_LOGIN_KEY", otherKey, "wytMeeting.cfId", id, "wytMeeting.cfName", name + "-x");
		owner.send("/corp/wytMeeting_listPageById.action", "UNIFIED_LOGIN_KEY", ownerKey, "start", "0", "limit", "10");
		// The owner still sees the meeting under its first name.
		assertTrue(owner.json(), owner.json().contains("\"cfName\":\"" + name + "\""));
		// A change from the creator is accepted.
		owner.send("/corp/wytMeeting_doModify.action", "UNIFIED_LOGIN_KEY", ownerKey, "wytMeeting.cfId", id, "wytMeeting.cfName", name + "-y",
				"wytMeeting.cfIsdel", "false");
		assertTrue(owner.json(), owner.json().contains("\"success\":true"));
		owner.send("/corp/wytMeeting_doDel.action", "UNIFIED_LOGIN_KEY", ownerKey, "json", id);
		owner.send("/corp/wytMeeting_listPageById.action", "UNIFIED_LOGIN_KEY", ownerKey, "start", "0", "limit", "10");
		// After the creator deletes it, the meeting is gone from the owner's list.
		assertTrue(owner.json(), !owner.json().contains(name));
	}

	/** Uploads a group type workbook: a header row, then rows of first, second and third level names; gives the answer. */
	private static String importGroupTypes(WebAppHarness.Client web, String key, String... names) throws Exception {
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		WritableWorkbook wb = Workbook.createWorkbook(xls);
		WritableSheet types = wb.createSheet("sheet", 0);
		// Cells fill three columns, row by row: cell i goes to column i % 3 and row i / 3. The
		// first three cells are the header labels level0 to level2; six names fill rows 1 and 2.
		for (int i = 0; i < 3 + names.length; i++) {
			types.addCell(new Label(i % 3, i / 3, i < 3 ? "level" + i : names[i - 3]));
		}
		// The workbook must be written and closed before its bytes are uploaded.
		wb.write();
		wb.close();

		ImportDataActionTest.uploadXls(web, "/corp/groupsTypeMng_uploadGroupsTypeExcel.action", key, "types.xls", xls);
		return web.json();
	}

	@Test
	public void anImportedGroupTypeGoesUnderNoOtherRowsType() throws Exception {
		String name = "ct" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = StrutsJoinsTest.corpLogin(web, name);
		IWytGroupsTypeBiz types = WebAppHarness.bean(IWytGroupsTypeBiz.class);
		// Two rows put the same second-level name s under two different first-level names; the
		// import must fail, and c2 must not be created.
		String json = importGroupTypes(web, key, name + "a", name + "s", name + "c1", name + "b", name + "s", name + "c2");
		assertTrue(json, json.contains("\"success\":false"));
		assertNull(types.getGroupTypeByName(name + "c2"));
		// Here s is given as a first-level name although the upload above used it at the second
		// level; this import must fail too, and x must not be created.
		json = importGroupTypes(web, key, name + "s", name + "x", name + "y");
		assertTrue(json, json.contains("\"success\":false"));
		assertNull(types.getGroupTypeByName(name + "x"));
	}

	@Test
	public void aServiceReadsOnlyTheOfflineMessagesLeftForIt() throws Exception {
		String name = "cv" + System.nanoTime();
		WebAppHarness.Client service = new WebAppHarness.Client(), other = new WebAppHarness.Client();
		final String serviceKey = StrutsJoinsTest.corpLogin(service, name), otherKey = StrutsJoinsTest.corpLogin(other, name + "o");
		// After corpLogin, the session holds the WytUser under its login key, which gives the
		// service's user id.
		final Integer serviceId = ((WytUser) service.session.getAttribute(serviceKey)).getId();
		// The customer-service row for this user is saved before any message is addressed to it.
		WebAppHarness.tx(s -> WebAppHarness.bean(ICommonDao.class).save(new CustomerService(serviceId)));
		IVisitorOfflineMessageBiz messages = WebAppHarness.bean(IVisitorOfflineMessageBiz.class);
		VisitorOfflineMessage m = new VisitorOfflineMessage();
		m.setService(new CustomerService(serviceId));
		// addVisitor returns the new visitor's id, which the message refers to.
		m.setVisitor(new Visitor(messages.addVisitor(serviceId)));
		m.setContent("call me " + name);
		messages.addOffineMessage(m);
		// m.getId() is read after addOffineMessage has saved the message.
		service.send("/corp/visitorOfflineMessageMng_getMessageById.action", "UNIFIED_LOGIN_KEY", serviceKey, "id", String.valueOf(m.getId()));
		assertTrue(service.json(), service.json().contains("call me " + name));
		other.send("/corp/visitorOfflineMessageMng_getMessageById.action", "UNIFIED_LOGIN_KEY", otherKey, "id", String.valueOf(m.getId()));
		// The other corp's administrator asks for the same message id and must not get its
		// content.
		assertTrue(other.json(), !other.json().contains("call me"));
	}

	/** A corp (level, default roles) with one branch and its administrator, login name and password name / "pw". */
	public static WytUser corpAdmin(final String name) {
		// All rows are saved in one transaction, and the returned user carries its generated id.
		return WebAppHarness.tx(s -> {
			ICommonDao dao = WebAppHarness.bean(ICommonDao.class);
			WytUser u = new WytUser(name, "pw");
			u.setLoginNumber(name);
			u.setDisplayName(name);
			u.setCorpUser(true);
			dao.save(u);
			WytCorpLevel level = new WytCorpLevel();
			level.setLevelName(name);
			dao.save(level);
			WytCorpInfo c = new WytCorpInfo();
			c.setLevel(level);
			c.setCorpCode(name);
			c.setCorpName(name);
			c.setShortName(name);
			c.setWytUser(u);
			c.setEnabled(true);
			Date now = new Date();
			c.setRegisteredTime(now);
			c.setEndTime(now);
			// The corp is saved before the branch, whose corpId needs the corp's generated id.
			dao.save(c);
			WytCorpBranchs b = new WytCorpBranchs();
			b.setCorpId(c.getId());
			b.setWytCorpInfo(c);
			b.setBranchName(name + "-branch");
			b.setBranchCode(name);
			b.setBranchType(BranchType.getBizBranch());
			b.setParentId(0);
			b.setLeaf(true);
			dao.save(b);
			// The link ties the user to the corp and to the branch just saved.
			dao.save(new WytCorpUser(c.getId(), b.getId(), u, 1L));
			// the corp's default roles, which a new corp user gets
			for (String key : new String[] { "DefaultCorpUserRoleName", "DefaultBranchUserRoleName" }) {
				WytCorpRole role = new WytCorpRole();
				// Role names are read from ConfigurationManager under each key.
				role.setRoleName(ConfigurationManager.getInstance().getString(key));
				role.setWytCorpInfo(c);
				dao.save(role);
			}
			return u;
		});
	}
}
