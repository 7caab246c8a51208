/*
 * Static helpers the model tests share: each looks up beans in the singleton Spring context and
 * saves rows through the common DAO, with names made unique by the clock and a counter so rows
 * from repeated runs don't share a name. corp() saves a fresh owner user before the corp, and
 * branch() needs an already saved corp because it copies the corp's id. inTx runs work in one
 * transaction on the context's transaction manager. awaitTheStartsOwnLoad polls a private map
 * inside StoreLoader through reflection.
 */
package cn.com.midelia.wyt.model;

import cn.com.midelia.im.store.StoreLoader;
import cn.com.midelia.im.store.loader.ConfigurationLoader;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/** Rows the model tests start from, saved through the program's own common DAO. */
public final class ModelFixture {

	/**
	 * Shared counter that keeps unique() results apart even when two calls fall in the same
	 * millisecond.
	 */
	private static final AtomicInteger SEQ = new AtomicInteger();

	public static <T> T bean(Class<T> type) {
		return SpringContext.getInstance().getBean(type);
	}

	public static ICommonDao dao() {
		return bean(ICommonDao.class);
	}

	public static <T> T inTx(TransactionCallback<T> work) {
		return new TransactionTemplate(bean(PlatformTransactionManager.class)).execute(work);
	}

	/** The start's loader thread loads the settings once the data versions are seeded; its load clears the cache, so a change waits for it. */
	public static void awaitTheStartsOwnLoad() throws Exception {
		Field field = StoreLoader.class.getDeclaredField("loaders");
		field.setAccessible(true);
		// Read with a null target, so loaders must be a static field; its keys are the loader
		// class names already loaded.
		Map<?, ?> loaded = (Map<?, ?>) field.get(null);
		// Polls at most 300 times, 100 ms apart, so it waits about 30 seconds and then returns
		// quietly even if the key never shows up.
		for (int i = 0; i < 300 && !loaded.containsKey(ConfigurationLoader.class.getName()); i++)
			Thread.sleep(100);
	}

	public static String unique(String prefix) {
		// Keeps the last eight digits of the clock: for prefix "corp" at millis 1700012345678 with
		// counter 7, the result is "corp12345678_7".
		return prefix + System.currentTimeMillis() % 100000000 + "_" + SEQ.incrementAndGet();
	}

	public static WytUser user(String prefix) {
		WytUser u = new WytUser(unique(prefix), "pw");
		u.setLoginNumber(unique("n"));
		u.setDisplayName(u.getLoginName());
		dao().save(u);
		return u;
	}

	public static WytCorpInfo corp() {
		WytCorpInfo c = new WytCorpInfo();
		c.setWytUser(user("owner"));
		c.setCorpName(unique("corp"));
		dao().save(c);
		return c;
	}

	public static WytCorpBranchs branch(WytCorpInfo corp) {
		WytCorpBranchs b = new WytCorpBranchs();
		// The branch refers to its corp only by id, so the corp must already be saved and hold its
		// generated id.
		b.setCorpId(corp.getId());
		b.setBranchName(unique("branch"));
		b.setBranchCode(unique("code"));
		b.setBranchType(BranchType.getBizBranch());
		b.setParentId(0);
		b.setLeaf(true);
		dao().save(b);
		return b;
	}
}
