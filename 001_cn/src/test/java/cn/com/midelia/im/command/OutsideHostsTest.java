package cn.com.midelia.im.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.entity.sms.SmsInfo;
import cn.com.midelia.core.server.TcpTestConnection;
import cn.com.midelia.im.task.InceptSmsThreadTask;
import cn.com.midelia.im.weather.WeatherCityLoaderThread;
import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.number.dao.IWytIMNumberDao;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserSMS;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import standins.StandIns;

/**
 * The jobs that end at outside hosts, answered by the stand-ins (stubs/standins; started here when .ci/run has not):
 * the registration mail reaches the SMTP server and its link activates the account (a corporation's makes the corporation), an IM user's SMS reaches the
 * gateway, a registration SMS makes an account for its mobile (and the SMS fetched with it still reach their users), the weather command answers the forecast for the client's address.
 */
public class OutsideHostsTest {

	@BeforeClass
	public static void setUp() throws Exception {
		try {
			new Socket("127.0.0.1", 8090).close();
		} catch (IOException notRunning) {
			StandIns.start();
		}
		ImCommandsTest.setUp();
	}

	@Test
	public void registrationMailArrivesAndItsLinkActivates() throws Exception {
		String email = "m" + System.nanoTime() + "@example.com";
		WebAppHarness.tx(s -> { // free IM numbers, which the console's number generator makes
			WebAppHarness.bean(IWytIMNumberDao.class).autoGenerate(5);
			return null;
		});
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute("rk", "X7Y8");
		web.send("/pc/register/userRegister_doRegister.action", "vertifyKey", "rk", "vertifyCode", "X7Y8", "email", email,
				"password", "pw", "displayName", "mailed", "sex", "1");
		assertTrue(web.json(), web.json().contains("\"success\":true"));
		followActivationLink(web, email);
		WytUser user = WebAppHarness.bean(IWytUserBiz.class).login(email, "pw");
		assertEquals("mailed", user.getDisplayName());
		assertFalse(user.isCorpUser());
	}

	/** The corporation sign-up's link makes the corporation, its creator the new user. */
	@Test
	public void corpSignUpLinkMakesTheCorporation() throws Exception {
		String email = "c" + System.nanoTime() + "@example.com", corpName = "Corp" + System.nanoTime();
		WebAppHarness.tx(s -> {
			WebAppHarness.bean(IWytIMNumberDao.class).autoGenerate(5);
			return null;
		});
		// the corp level and industry 1 that the sign-up asks for, as the install makes them
		JdbcTemplate sql = new JdbcTemplate(SpringContext.getInstance().getBean(DataSource.class));
		sql.update("insert ignore into WYT_CorpLevel (ID, levelName) values (1, ?)", "1级");
		sql.update("insert ignore into WYT_BaseIndustry (ID, industryName) values (1, ?)", "其他");
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute("rk", "X7Y8");
		web.send("/pc/register/corpRegister_doRegister.action", "vertifyKey", "rk", "vertifyCode", "X7Y8", "email", email,
				"password", "pw", "corpName", corpName, "corpSName", "cs", "linkman", "Lin", "tel", "123", "product", "tea");
		assertTrue(web.json(), web.json().contains("\"success\":true"));
		followActivationLink(web, email);
		WytUser user = WebAppHarness.bean(IWytUserBiz.class).login(email, "pw");
		WytCorpInfo corp = WebAppHarness.bean(IWytCorpUserBiz.class).getByUserId(user.getId()).getWytCorpInfo();
		assertEquals(corpName + " cs Lin 123 tea", corp.getCorpName() + " " + corp.getShortName() + " " + corp.getContact()
				+ " " + corp.getTel() + " " + corp.getMainProduct());
	}

	private static void followActivationLink(WebAppHarness.Client web, String email) throws Exception {
		String mails;
		try (InputStream in = new URL("http://127.0.0.1:8090/mail").openStream()) {
			mails = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		Matcher link = Pattern.compile("To: " + email + "\n[^\n]*\n[^\n]*\n\n.*?(/pc/register/userRegister_active\\.action)\\?vk=([\\w-]+)",
				Pattern.DOTALL).matcher(mails);
		assertTrue(mails, link.find());
		web.send(link.group(1), "vk", link.group(2));
		assertTrue(web.json(), web.json().contains("\"success\":true"));
	}

	@Test
	public void smsSendReachesTheGateway() throws Exception {
		WytUser a = ImCommandsTest.user();
		String extension = "7" + a.getId(), mobile = "139" + (System.nanoTime() % 100000000);
		// the user's SMS account: read by the user's ID (SUserSMSCommand: userMoneyBiz.get(userId))
		new JdbcTemplate(SpringContext.getInstance().getBean(DataSource.class)).update(
				"insert into WYT_UserMoney (ID, userId, money, smsNumber, smsExtensionNumber) values (?, ?, 0, 2, ?)", a.getId(), a.getId(), extension);
		TcpTestConnection ca = ImCommandsTest.login(a);
		ImCommandsTest.run(ca.client(), 20028, "{\"sendmobilenumber\":\"\",\"recemobilenumber\":\"" + mobile
				+ "\",\"content\":\"hello by sms\",\"sendtime\":\"\"}");
		// the gateway kept the message: the number replies with it, from that number to the user's extension
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			List<SmsInfo> mo = PluginManager.getSMSPlugin().getMo();
			for (SmsInfo sms : mo) {
				if (sms.getMobile().equals(mobile)) {
					assertEquals("hello by sms", sms.getMsgContext());
					assertEquals(extension, sms.getDestAddr());
					// and the user is told it went out
					assertEquals(0, ca.read(20029).getJSONObject("resultprotocol").getInt("errorid"));
					ca.close();
					return;
				}
			}
		}
		throw new AssertionError("the gateway got no SMS to " + mobile);
	}

	@Test
	public void smsWithAnAmpersandReachesTheGatewayWhole() throws Exception {
		String mobile = "138" + (System.nanoTime() % 100000000);
		assertEquals(0, PluginManager.getSMSPlugin().sendEx(mobile, "7", "fish & chips").getCode());
		for (SmsInfo sms : PluginManager.getSMSPlugin().getMo()) {
			if (sms.getMobile().equals(mobile)) {
				assertEquals("fish & chips", sms.getMsgContext());
				return;
			}
		}
		throw new AssertionError("the gateway got no SMS to " + mobile);
	}

	@Test
	public void registrationSmsMakesOneAccountForTheMobile() throws Exception {
		String mobile = "137" + (System.nanoTime() % 100000000);
		WebAppHarness.tx(s -> {
			WebAppHarness.bean(IWytIMNumberDao.class).autoGenerate(5);
			return null;
		});
		// the number texts 88 twice: the first makes its account, the second finds it
		for (int i = 0; i < 2; i++) {
			assertEquals(0, PluginManager.getSMSPlugin().sendEx(mobile, "1", "88").getCode());
			new InceptSmsThreadTask().run();
		}
		assertEquals(1, ImCommandsTest.dao.find("from WytUser where mobile=?", mobile).size());
	}

	@Test
	public void registrationSmsTellsThePasswordItSets() throws Exception {
		String mobile = "138" + (System.nanoTime() % 100000000);
		IConfigBiz config = WebAppHarness.bean(IConfigBiz.class);
		WebAppHarness.tx(s -> {
			WebAppHarness.bean(IWytIMNumberDao.class).autoGenerate(5);
			return null;
		});
		config.change(new WytSysConfiguration("IS_PASSWORD_MD5ENCRYPT", "true"));
		try {
			PluginManager.getSMSPlugin().sendEx(mobile, "1", "88");
			new InceptSmsThreadTask().run();
		} finally {
			config.change(new WytSysConfiguration("IS_PASSWORD_MD5ENCRYPT", "false"));
		}
		// the welcome SMS went to the mobile, which the gateway hands back as its reply
		String welcome = null;
		for (SmsInfo sms : PluginManager.getSMSPlugin().getMo())
			if (mobile.equals(sms.getMobile())) welcome = sms.getMsgContext();
		Matcher password = Pattern.compile("初始密码为：(\\w+)!").matcher(welcome);
		assertTrue(welcome, password.find());
		WytUser user = (WytUser) ImCommandsTest.dao.find("from WytUser where mobile=?", mobile).get(0);
		assertEquals(MD5Encrypt.encode(password.group(1)), user.getPassword());
	}

	@Test
	public void smsFetchedAfterARegistrationSmsReachesItsUser() throws Exception {
		WytUser a = ImCommandsTest.user();
		String extension = "7" + a.getId();
		new JdbcTemplate(SpringContext.getInstance().getBean(DataSource.class)).update(
				"insert into WYT_UserMoney (ID, userId, money, smsNumber, smsExtensionNumber) values (?, ?, 0, 2, ?)", a.getId(), a.getId(), extension);
		WebAppHarness.tx(s -> {
			WebAppHarness.bean(IWytIMNumberDao.class).autoGenerate(5);
			return null;
		});
		// one fetch: a registration from a new number, then an SMS to the user's extension
		PluginManager.getSMSPlugin().sendEx("136" + (System.nanoTime() % 100000000), "1", "88");
		PluginManager.getSMSPlugin().sendEx("135" + (System.nanoTime() % 100000000), extension, "after");
		new InceptSmsThreadTask().run();
		assertEquals("after", ((WytUserSMS) ImCommandsTest.dao.find("from WytUserSMS where receiver=?", a.getId()).get(0)).getContent());
	}

	@Test
	public void weatherCommandAnswersTheForecastOfTheClientsAddress() throws Exception {
		new WeatherCityLoaderThread().run();
		TcpTestConnection ca = ImCommandsTest.login(ImCommandsTest.user());
		ImCommandsTest.run(ca.client(), 20033, "{}");
		// 127.0.0.1 lies in Beijing's range of stubs/standins/weather.txt; today there: 晴 8℃/-3℃, images 0
		JSONObject weather = ca.read(20034);
		assertEquals("北京", weather.getString("city"));
		assertEquals("晴", weather.getString("weather"));
		assertEquals("-3℃", weather.getString("lowtemp"));
		assertEquals("0.png", weather.getString("weatherimg"));
		ca.close();
	}
}
