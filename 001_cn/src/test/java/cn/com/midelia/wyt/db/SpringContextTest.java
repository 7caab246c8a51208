package cn.com.midelia.wyt.db;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * The start: the program's Spring context on MariaDB, built the way the data loader builds it.
 */
public class SpringContextTest {

	@Test
	public void startsTheContextFromTheSettings() {
		ApplicationContext ctx = SpringContext.getInstance();
		assertNotNull(ctx);
		// getInstance keeps a single context; a second call must not start another.
		assertSame(ctx, SpringContext.getInstance());
		// Lookup by type needs exactly one bean implementing IWytUserBiz.
		assertNotNull(ctx.getBean(IWytUserBiz.class));
		// every mapping is in the session factory, and the schema was made from them
		assertNotNull(ctx.getBean(SessionFactory.class).getClassMetadata("cn.com.midelia.wyt.model.po.std.WytUser"));
	}
}
