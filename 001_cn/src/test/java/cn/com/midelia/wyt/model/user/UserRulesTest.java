/*
 * Checks the user domain through Spring beans and the fixture's dao, and looks at the
 * UserInfoManager cluster cache alongside the tables. It covers friendships, login numbers, data
 * versions, the online-time report and login logs. It also covers system administrator login,
 * clearing users, alarms and transactions. relation builds an unsaved friend relation, with
 * relations and self group both 0, which saveFriend then stores.
 */
package cn.com.midelia.wyt.model.user;

import static cn.com.midelia.wyt.model.ModelFixture.*;
import static org.junit.Assert.*;

import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.exceptions.BizException;
import cn.com.midelia.wyt.model.po.std.*;
import cn.com.midelia.wyt.model.po.sys.*;
import cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz;
import cn.com.midelia.wyt.model.server.dao.IWytSysAlarmDao;
import cn.com.midelia.wyt.model.transaction.biz.ITransactionBiz;
import cn.com.midelia.wyt.model.user.biz.*;

import java.sql.Timestamp;
import java.util.Arrays;

import org.junit.Test;

/** The user domain's rules, through the beans as Spring wires them. */
public class UserRulesTest {

	private WytUserRelations relation(WytUser from, WytUser to) {
		WytUserRelations r = new WytUserRelations();
		r.setWytUserByUserId(from);
		r.setWytUserByOtherId(to);
		r.setRelations(0);
		r.setSelfGroupId(0);
		return r;
	}

	@Test
	public void aFriendIsAddedBothWaysOnceAndTheClusterCacheHearsOfIt() {
		IWytUserRelationsBiz biz = bean(IWytUserRelationsBiz.class);
		WytUser a = user("fa"), b = user("fb");
		// One saveFriend gives the friendship in both directions, and a second save of the same
		// pair throws RulesException. deleteFriend from a's side removes only that side, in the
		// table and in the cache, so b still counts a as a friend.
		biz.saveFriend(relation(a, b));
		assertTrue(biz.isMyFriend(a.getId(), b.getId()));
		assertTrue(biz.isMyFriend(b.getId(), a.getId()));
		assertTrue(UserInfoManager.getInstance().getUserInfoAndDB(a.getId()).isMyFriend(b.getId()));
		try {
			biz.saveFriend(relation(a, b));
			fail("added twice");
		} catch (RulesException expected) {
		}
		assertTrue(biz.deleteFriend(a.getId(), b.getId()));
		assertFalse(biz.isMyFriend(a.getId(), b.getId()));
		assertFalse(UserInfoManager.getInstance().getUserInfoAndDB(a.getId()).isMyFriend(b.getId()));
		assertTrue(biz.isMyFriend(b.getId(), a.getId()));
	}

	@Test
	public void aUserWithoutAMobileIsFoundByItsNewLoginNumberOnly() {
		WytUser u = user("num");
		String old = u.getLoginNumber();
		// After the login number changes, the cluster lookup finds the user by the new number and
		// gives null for the old one.
		u.setLoginNumber(unique("N"));
		dao().update(u);
		assertEquals(u.getId(), UserInfoManager.getInstance().getUserIdOnlyCluster(u.getLoginNumber()));
		assertNull(UserInfoManager.getInstance().getUserIdOnlyCluster(old));
	}

	@Test
	public void aNewUserGetsADataVersionWhoseBumpsAreKept() throws InterruptedException {
		IWytUserDataVersionBiz biz = bean(IWytUserDataVersionBiz.class);
		Integer uid = user("dv").getId();
		// Polls every 100 ms, up to 100 times (about ten seconds), until the data version row
		// appears.
		for (int i = 0; i < 100 && dao().get(WytUserDataVersion.class, uid) == null; i++)
			Thread.sleep(100); // the store writer saves it after the user's insert
		assertNotNull(dao().get(WytUserDataVersion.class, uid));
		// Each frinfoVUp bumps the friends-relations version and returns it, giving 1 and then 2;
		// getUserDataVersion reads the 2 back.
		assertEquals(1, biz.frinfoVUp(uid));
		assertEquals(2, biz.frinfoVUp(uid));
		assertEquals(Integer.valueOf(2), biz.getUserDataVersion(uid).getFriendsRelationsDataVersion());
	}

	@Test
	public void theUserReportPagesByOnlineTime() {
		// Online times are in seconds since the epoch; longer is given one second more than
		// shorter.
		int now = (int) (System.currentTimeMillis() / 1000);
		WytUser longer = user("on"), shorter = user("on");
		for (WytUser u : new WytUser[] { shorter, longer }) {
			WytUserState s = new WytUserState();
			s.setId(u.getId());
			s.setOnlineTime(u == longer ? now + 1 : now);
			dao().save(s);
		}
		PageResult page = new PageResult();
		page.setPageSize(2);
		bean(IWytUserBiz.class).getList(page);
		// The report orders users by online time, highest first. now+1 and now are the latest
		// values written, so longer and shorter fill the first page of two in that order.
		assertEquals(Arrays.asList(longer.getId(), shorter.getId()),
				Arrays.asList(((WytUser) page.getList().get(0)).getId(), ((WytUser) page.getList().get(1)).getId()));
		assertTrue(page.getTotalRecord() >= 2);
	}

	@Test
	public void theLatestLoginLogIsFound() {
		IWytUserLogBiz biz = bean(IWytUserLogBiz.class);
		WytUser u = user("log");
		// Two logs for one user, saved in order. The later one gets the larger id and is the one
		// that both lookups return.
		WytUserLog first = new WytUserLog(u.getId()), last = new WytUserLog(u.getId());
		first.setIp("1");
		last.setIp("2");
		dao().save(first);
		dao().save(last);
		assertEquals(last.getId(), biz.getUserLogByUserID(u.getId()).getId());
		assertEquals("2", biz.getLastLoginInfo(u.getId()).getIp());
		assertTrue(biz.getMaxLogId() >= last.getId());
	}

	@Test
	public void aSystemAdministratorLogsInWithTheRightsOfItsRole() {
		// menu and other are top level, with parent 0, and item sits under menu. The role holds
		// menu and item but not other.
		SysRight menu = new SysRight(unique("menu")), item = new SysRight(unique("item")), other = new SysRight(unique("other"));
		menu.setParentId(0);
		other.setParentId(0);
		dao().save(menu);
		dao().save(other);
		item.setParentId(menu.getId());
		dao().save(item);
		SysRole role = new SysRole();
		role.setName(unique("role"));
		role.getRights().addAll(Arrays.asList(menu, item));
		dao().save(role);
		String name = unique("admin");
		dao().save(new SysUser(role, name, "secret"));

		ISysUserMngBiz biz = bean(ISysUserMngBiz.class);
		SysUser u = (SysUser) biz.login(name, "secret");
		// Login returns the role's rights as a tree: one top-level right, menu, with item as its
		// child. A wrong password throws BizException.
		assertEquals(1, u.getRole().getRights().size());
		assertEquals(menu.getId(), u.getRole().getRights().get(0).getId());
		assertEquals(item.getId(), u.getRole().getRights().get(0).getRights().get(0).getId());
		try {
			biz.login(name, "wrong");
			fail("wrong password let in");
		} catch (BizException expected) {
		}
	}

	@Test
	public void clearingAUserDropsItsRelationsAndLogsAndResetsItsProfile() {
		WytUser u = user("clr"), friend = user("clf");
		u.setEmail("a@b");
		dao().update(u);
		bean(IWytUserRelationsBiz.class).saveFriend(relation(u, friend));
		dao().save(new WytUserLog(u.getId()));
		// Clearing takes string ids. It drops the friendship on the friend's side too, removes the
		// login logs and sets the email to an empty string.
		bean(IWytUserBiz.class).clearUserData(new String[] { u.getId().toString() });
		assertFalse(bean(IWytUserRelationsBiz.class).isMyFriend(friend.getId(), u.getId()));
		assertNull(bean(IWytUserLogBiz.class).getUserLogByUserID(u.getId()));
		assertEquals("", bean(IWytUserBiz.class).get(u.getId()).getEmail());
	}

	@Test
	public void aUsersAlarmCountsOnlyItsOwnDetailsSinceItsLastAlarm() {
		IWytSysAlarmManagementBiz biz = bean(IWytSysAlarmManagementBiz.class);
		WytSysAlarmType type = new WytSysAlarmType();
		type.setName(unique("alarm"));
		type.setTriggerCount(1);
		dao().save(type);
		WytUser a = user("ala"), b = user("alb");
		long now = System.currentTimeMillis();
		// Four details, two per user: a's are two hours in the past and b's two hours ahead.
		for (WytUser u : new WytUser[] { a, a, b, b }) // a's details are old, b's new
			biz.alarmed(type.getId(), u.getId(), "r", "c", new Timestamp(u == a ? now - 7200000 : now + 7200000));
		// last is an hour ago, truncated to whole seconds, and is written as a's last alarm time.
		Timestamp last = new Timestamp(now / 1000 * 1000 - 3600000);
		dao().executeUpdate("update WytSysAlarm set lastAlarmTime=? where trigger.id=?", last, a.getId());
		// A new detail for a, older than last. The last alarm time stays as it was, since only a's
		// own details after last count and b's count toward b alone.
		biz.alarmed(type.getId(), a.getId(), "r", "c", new Timestamp(now - 7200000));
		assertEquals(last, bean(IWytSysAlarmDao.class).get(type.getId(), a.getId()).getLastAlarmTime());
	}

	@Test
	public void aPlainTransactionListsItsUsersActions() {
		WytUser u = user("tr");
		// A single transaction for the user, with the action "act" and the value 1L.
		dao().save(new Transaction(u, "act", "2026-01-01 09:00:00", 1L));
		PageResult page = new PageResult();
		// The example carries only the user, with its other fields null, so the one transaction of
		// that user is found.
		bean(ITransactionBiz.class).returnList(page, new Transaction(u, null, null, null));
		assertEquals(1, page.getTotalRecord());
	}
}
