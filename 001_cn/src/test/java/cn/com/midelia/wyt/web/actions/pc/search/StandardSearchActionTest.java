/*
 * Checks that the PC user search returns, unchanged, a user whose display name and watchword
 * contain a backslash. A corp admin is created and the two columns are rewritten in a transaction.
 * The user is put in the session under its identity ID so the request counts as logged in, and the
 * first search result must carry both values exactly.
 */
package cn.com.midelia.wyt.web.actions.pc.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.corp.CorpConsoleTest;

import net.sf.json.JSONObject;

/** The PC client's user search. */
public class StandardSearchActionTest {

	@Test
	public void aUserWhoseNameAndWatchwordHoldABackslashIsFound() throws Exception {
		final String name = "ss" + System.nanoTime();
		final WytUser user = CorpConsoleTest.corpAdmin(name);
		WebAppHarness.tx(s -> WebAppHarness.bean(ICommonDao.class).executeUpdate(
				"update WytUser set displayName = ?, watchword = ? where id = ?", "D:\\" + name, "a\\b", user.getId()));
		String key = user.getIdentityID();
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute(key, user); // logged in
		web.send("/isomery/pc/search/standardSearch_doSearchUser.action", "UNIFIED_LOGIN_KEY", key,
				"userCondition.selectType", "1", "userCondition.loginName", name, "start", "0", "limit", "10");
		JSONObject found = JSONObject.fromObject(web.json()).getJSONArray("result").getJSONObject(0);
		// The full JSON body is the assertion message, so a failure shows what actually came back.
		assertEquals(web.json(), "D:\\" + name, found.getString("displayName"));
		assertEquals(web.json(), "a\\b", found.getString("watchword"));
	}
}
