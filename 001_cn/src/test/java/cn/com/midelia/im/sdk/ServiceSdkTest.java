/*
 * Exercises the service SDK over the loopback bridge. It registers a user, checks that registering
 * the same data again fails with status -7, and sets a birthday that get must then answer. It then
 * lists the new user's groups and expects none.
 */
package cn.com.midelia.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.group.GroupOperator;
import cn.com.midelia.im.sdk.service.user.UserOperator;
import cn.com.midelia.im.sdk.service.user.entity.GetGroupByUser;
import cn.com.midelia.im.sdk.service.user.entity.UserGet;
import cn.com.midelia.im.sdk.service.user.entity.UserRegister;
import cn.com.midelia.im.sdk.service.user.entity.UserUpdate;
import cn.com.midelia.im.sdk.service.user.exception.UserRegisterException;
import cn.com.midelia.im.web.servlets.WebAppHarness;

import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * The service SDK against the running server: it posts to the HTTP services (httpservices/<area>-<method>.action).
 */
public class ServiceSdkTest {

	@Test
	public void registersAUserAndListsItsGroups() throws Exception {
		// The SDK posts to this base URL, so it is set before any operator call.
		ServiceOperator.setInterfaceUrl(WebAppHarness.get().url());
		// One nanoTime-based n feeds both the login name and the login number, so each run uses a
		// new pair.
		long n = 100000000L + System.nanoTime() % 800000000L;
		UserRegister reg = new UserRegister();
		reg.setLoginName("sdk" + n);
		reg.setLoginNumber(Long.toString(n));
		reg.setPassword("secret");
		reg.setDisplayName("Li Si");
		Integer uid = UserOperator.getInstance().register(reg);
		assertTrue(uid > 0);
		try {
			// The same reg object is sent unchanged, so both name and number repeat.
			UserOperator.getInstance().register(reg);
			throw new AssertionError("registered twice");
		} catch (UserRegisterException e) {
			assertEquals(-7, e.getStatusCode()); // the IM number is taken
		}

		UserUpdate update = new UserUpdate(); // an updated birthday is the one get answers
		update.setFlag(1);
		// uid is the ID that the first register answered.
		update.setUid(uid);
		update.setBirthday("1990-05-17");
		UserOperator.getInstance().update(update);
		UserGet get = new UserGet();
		get.setFlag(1);
		get.setUid(uid);
		assertEquals("1990-05-17", UserOperator.getInstance().get(get).getBirthday());

		GetGroupByUser q = new GetGroupByUser();
		q.setFlag(1);
		q.setUid(uid);
		// The answer is parsed into a JSONObject; a user just registered belongs to no group, so
		// the groups array must be empty.
		JSONObject groups = JSONObject.fromObject(GroupOperator.getInstence().getByUserId(q));
		assertTrue(groups.getBoolean("success"));
		assertEquals(0, groups.getJSONArray("groups").size());
	}
}
