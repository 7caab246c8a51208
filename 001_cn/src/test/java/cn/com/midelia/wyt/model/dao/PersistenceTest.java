/*
 * Checks the Hibernate mappings against the live schema and runs the DAOs' queries on real rows.
 * The first test reads the current database's table names from information_schema. It matches the
 * number of mapped entities against the hbm.xml files on the classpath, then checks that each
 * entity's table exists, along with the tables the hand-written SQL uses. The second test writes a
 * corp, branch and composite-key corp user in one transaction and reads them in a second one. The
 * third builds a relation, a remark and a card, then asks the special-user DAO for the card.
 */
package cn.com.midelia.wyt.model.dao;

import static cn.com.midelia.wyt.model.ModelFixture.*;
import static org.junit.Assert.*;

import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.*;
import cn.com.midelia.wyt.model.user.dao.ISpecialUserDao;

import java.util.HashSet;
import java.util.Set;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.junit.Test;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;

/** The mappings, the schema Hibernate makes from them, and the code's own SQL against it. */
public class PersistenceTest {

	@Test
	public void everyMappingHasItsTableAndTheCodesSqlFindsItsTables() throws Exception {
		// Names are lower-cased here and in each lookup below, so a difference in case between a
		// mapping and the database never fails the check; database() limits the query to the
		// schema the context is using.
		Set<String> tables = new HashSet<String>(new JdbcTemplate(bean(DataSource.class)).queryForList(
				"select lower(table_name) from information_schema.tables where table_schema=database()", String.class));
		SessionFactory sf = bean(SessionFactory.class);
		int mappings = new PathMatchingResourcePatternResolver().getResources("classpath*:cn/com/midelia/wyt/model/po/std/**/*.hbm.xml").length
				+ new PathMatchingResourcePatternResolver().getResources("classpath*:cn/com/midelia/csm/model/po/**/*.hbm.xml").length;
		// Checked as at least, not equal, so entities beyond one per file still pass.
		assertTrue(mappings + " mappings", sf.getAllClassMetadata().size() >= mappings);
		for (ClassMetadata m : sf.getAllClassMetadata().values())
			assertTrue(m.getEntityName(), tables.contains(((AbstractEntityPersister) m).getTableName().toLowerCase()));
		// Tables named in the code's own SQL strings, checked by name whether or not a mapping
		// names them.
		for (String t : new String[] { "WYT_User", "WYT_User_Card", "WYT_USERRELATIONS", "WYT_USER_REMARK", "WYT_ShortMessages",
				"WYT_ShortMessageResults", "CSM_CS_PLAN_RELATIONS" })
			assertTrue(t, tables.contains(t.toLowerCase()));
	}

	@Test
	public void corpUserWithCompositeKeyLoadsBackItsBranchTypeUserAndCorp() {
		final WytUser user = user("rt");
		// The ids leave the anonymous callback through its return value, an array of corp id then
		// branch id.
		final Integer[] ids = inTx(new TransactionCallback<Integer[]>() {
			public Integer[] doInTransaction(TransactionStatus s) {
				WytCorpInfo corp = corp(); // its enum columns stay null through the flush's dirty check
				WytCorpBranchs branch = branch(corp);
				bean(IWytCorpUserDao.class).insert(new WytCorpUser(corp.getId(), branch.getId(), user, 1000L));
				return new Integer[] { corp.getId(), branch.getId() };
			}
		});
		inTx(new TransactionCallback<Object>() {
			public Object doInTransaction(TransactionStatus s) {
				// The composite key is built from the branch id (ids[1]) and the user id, matching
				// how WytCorpUserId is constructed here.
				WytCorpUser cu = bean(IWytCorpUserDao.class).selectPk(new WytCorpUserId(ids[1], user.getId()));
				assertEquals(Long.valueOf(1000L), cu.getPosition());
				assertEquals(BranchType.getBizBranch(), cu.getWytCorpBranchs().getBranchType());
				assertEquals(user.getLoginName(), cu.getWytUser().getLoginName());
				assertEquals(ids[0], cu.getWytCorpInfo().getId());
				// The branch is new, so its corp-user collection holds exactly the one row
				// inserted above.
				assertEquals(1, cu.getWytCorpBranchs().getWytCorpUsers().size());
				return null;
			}
		});
	}

	@Test
	public void nativeSqlGivesARelatedUsersCardUnderTheRemarkName() {
		WytUser me = user("me");
		WytUser other = user("other");
		me.setIdentityID(unique("ident"));
		dao().update(me);
		dao().save(new WytUserRelations(new WytUserRelationsId(me.getId(), other.getId()), other, me, 0, 0));
		WytUserRemark remark = new WytUserRemark();
		remark.setId(new WytUserRemarkId(me.getId(), other.getId()));
		remark.setDisplayName("remarked");
		dao().save(remark);
		WytUserCard card = new WytUserCard(other.getId(), "true", 1, 1);
		card.setPhoto("p.png");
		dao().save(card);

		// Looked up by my identity id and the other user's login name; the card's user comes back
		// under the display name from my remark, not the other user's own display name, which
		// user() set to the login name.
		WytUserCard got = bean(ISpecialUserDao.class).getPersonalCardInfo(me.getIdentityID(), other.getLoginName());
		assertEquals("remarked", got.getWytUser().getDisplayName());
		assertEquals("p.png", got.getPhoto());
		// A user with no relation or remark toward me gives null rather than a card.
		assertNull(bean(ISpecialUserDao.class).getPersonalCardInfo(me.getIdentityID(), user("stranger").getLoginName()));
	}
}
