package cn.com.midelia.wyt.web.actions.pc.register;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.number.dao.IWytIMNumberDao;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserActive;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

/** Registration on the PC pages: an empty or wrong captcha gets error 5; the e-mail activation registers a user who logs in. */
public class UserRegisterActionTest {

	@Test
	public void refusesAnEmptyCaptcha() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute("rk", "X7Y8");
		web.send("/pc/register/userRegister_doRegister.action", "vertifyKey", "rk", "vertifyCode", "", "email", "a@example.com", "password", "pw");
		assertEquals("{\"success\":false,\"error\":5}", web.json());
		web.send("/pc/register/userRegister_doRegister.action", "vertifyKey", "none", "vertifyCode", "X7Y8", "email", "a@example.com");
		assertEquals("{\"success\":false,\"error\":5}", web.json());
	}

	@Test
	public void registersActivatesAndLogsIn() throws Exception {
		String email = "r" + System.nanoTime() + "@example.com";
		WebAppHarness.tx(s -> { // free IM numbers, which the console's number generator makes
			WebAppHarness.bean(IWytIMNumberDao.class).autoGenerate(5);
			return null;
		});
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute("rk", "X7Y8");
		web.send("/pc/register/userRegister_doRegister.action", "vertifyKey", "rk", "vertifyCode", "X7Y8", "email", email,
				"password", "pw", "displayName", "reg", "sex", "1");
		WytUserActive active = (WytUserActive) ((List<?>) WebAppHarness.bean(ICommonDao.class).listResult(
				DetachedCriteria.forClass(WytUserActive.class).add(Restrictions.eq("email", email)))).get(0);
		web.send("/pc/register/userRegister_active.action", "vk", active.getActiveKey());
		WytUser user = WebAppHarness.bean(IWytUserBiz.class).login(email, "pw");
		assertEquals("reg", user.getDisplayName());
	}
}
