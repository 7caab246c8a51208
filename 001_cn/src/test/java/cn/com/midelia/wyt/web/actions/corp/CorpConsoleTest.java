package cn.com.midelia.wyt.web.actions.corp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.StrutsHarness;

/** The corp console: an administrator logs in and lists the branches and users of the corp. */
public class CorpConsoleTest {

	@Test
	public void adminLogsInAndListsBranchesAndUsers() throws Exception {
		final String name = "ca" + System.nanoTime();
		final WytUser user = StrutsHarness.tx(s -> {
			ICommonDao dao = StrutsHarness.bean(ICommonDao.class);
			WytUser u = new WytUser(name, "pw");
			u.setLoginNumber(name);
			u.setDisplayName(name);
			u.setCorpUser(true);
			dao.save(u);
			WytCorpInfo c = new WytCorpInfo();
			c.setCorpName(name);
			c.setShortName(name);
			c.setWytUser(u);
			c.setEnabled(true);
			Date now = new Date();
			c.setRegisteredTime(now);
			c.setEndTime(now);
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
			dao.save(new WytCorpUser(c.getId(), b.getId(), u, 1L));
			return u;
		});
		StrutsHarness web = new StrutsHarness();
		web.session.setAttribute("ck", "q1w2");
		web.send("/corp/corpUserMng_doLogin.action", "vertifyKey", "ck", "vertifyCode", "q1w2", "u.loginName", name, "u.password", "bad");
		assertTrue(web.json(), web.json().contains("\"success\":false"));
		web.send("/corp/corpUserMng_doLogin.action", "vertifyKey", "ck", "vertifyCode", "q1w2", "u.loginName", name, "u.password", "pw");
		assertTrue(web.json(), web.json().contains("\"success\":true"));
		String key = user.getIdentityID();
		assertNotNull(web.session.getAttribute(key));

		web.send("/corp/corpBranchMng_getBranchsByCorpId.action", "UNIFIED_LOGIN_KEY", key);
		assertTrue(web.json(), web.json().contains(name + "-branch"));
		web.send("/corp/corpUserMng_getAllUserByCorpId.action", "UNIFIED_LOGIN_KEY", key, "start", "0", "limit", "10");
		assertTrue(web.json(), web.json().contains(name));
	}
}
