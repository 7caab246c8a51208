package cn.com.midelia.wyt.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.midelia.im.store.loader.ConfigurationLoader;
import cn.com.midelia.im.store.loader.ConfigurationUrlLoader;
import cn.com.midelia.im.store.loader.DataVersionLoader;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.install.IGeneratorDB;
import cn.com.midelia.wyt.db.SpringContext;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The start's seeding rule: update() (run at start when auto=update) adds the data versions and configuration rows
 * the loaders read when they are missing, once each, and leaves those already there.
 */
public class UlimateEditionTest {

	@Test
	public void updateRestoresWhatTheLoadersRead() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(SpringContext.getInstance().getBean(DataSource.class));
		IGeneratorDB generatorDB = SpringContext.getInstance().getBean(IGeneratorDB.class);
		// The first update brings this run's database to the seeded state, so the deletes below
		// remove rows that exist.
		assertTrue(generatorDB.update()); // on this run's database: seeds what is missing
		// The rows are removed so that the second update has to add them back.
		jdbc.update("delete from WYT_DataVersion where oname in ('ConfigurationUrlDto', 'WytBaseCity')");
		jdbc.update("delete from WYT_SysConfiguration where ID = 'WEB_EMBEDDED_BASE_URL'");

		assertTrue(generatorDB.update());

		for (String oname : new String[] { "ConfigurationDto", "ConfigurationUrlDto", "WytBaseCity" }) {
			// Exactly 1 for each name: missing rows are added once, and ConfigurationDto, which
			// was kept, is not added again.
			assertEquals(oname, 1, jdbc.queryForObject("select count(*) from WYT_DataVersion where oname = ?", Integer.class, oname).intValue());
		}
		// The restored value is the configured url with "embedded/" appended, so "base/" becomes
		// "base/embedded/".
		assertEquals(ConfigProperties.get("url") + "embedded/",
				jdbc.queryForObject("select value from WYT_SysConfiguration where ID = 'WEB_EMBEDDED_BASE_URL'", String.class));
		// The loaders must read the restored rows without throwing.
		new ConfigurationLoader().load();
		new ConfigurationUrlLoader().load();
		new DataVersionLoader().load();
	}
}
