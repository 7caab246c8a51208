/*
 * Checks corporation rules through Spring beans and the fixture's dao. Users join a branch one
 * after another, a branch moves between parents through the structure service, role authorities
 * are paged, and a setting changes. It also checks which mobile apps a user sees, who counts as
 * branch admin, and how the city and district dictionaries answer. Tests that read settings first
 * call loadTheSettings, so the configuration is loaded before IConfigBiz or ConfigurationManager
 * is asked.
 */
package cn.com.midelia.wyt.model.corp;

import static cn.com.midelia.wyt.model.ModelFixture.*;
import static org.junit.Assert.*;

import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.service.stucture.IStructureService;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.store.loader.ConfigurationLoader;
import cn.com.midelia.im.store.loader.ConfigurationUrlLoader;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.install.IGeneratorDB;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytBaseCityDao;
import cn.com.midelia.wyt.model.corp.dao.IWytBaseDistrictDao;
import cn.com.midelia.wyt.model.corp.dao.support.WytCorpUserRoleDao;
import cn.com.midelia.wyt.model.dic.dao.ICityDao;
import cn.com.midelia.wyt.model.dic.dao.IDistrictDao;
import cn.com.midelia.wyt.model.industryapps.dao.support.WytCorpIndustryApplicationsDao;
import cn.com.midelia.wyt.model.po.std.*;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;

import java.util.List;

import org.junit.Test;

/** Corporations: users join branches, branches move, authority lists page, settings change. */
public class CorpRulesTest {

	@Test
	public void usersJoinABranchInTurnAndGetAWorkCard() {
		IWytCorpUserBiz biz = bean(IWytCorpUserBiz.class);
		WytCorpBranchs branch = branch(corp());
		WytUser first = user("j1"), second = user("j2");
		// Users who join in turn get positions in steps of 1000: the first gets 1000 and the
		// second 2000. The branch then counts two users and is no longer a leaf.
		biz.joinToBranch(first.getId(), branch.getId());
		biz.joinToBranch(second.getId(), branch.getId());

		assertEquals(Long.valueOf(1000L), biz.getByUserId(first.getId()).getPosition());
		assertEquals(Long.valueOf(2000L), biz.getByUserId(second.getId()).getPosition());
		assertEquals(Long.valueOf(2L), biz.getCountByBranchId(branch.getId()));
		assertTrue(bean(IWytUserBiz.class).get(first.getId()).isCorpUser());
		assertFalse(bean(IWytCorpBranchsBiz.class).get(branch.getId()).isLeaf());
		assertNotNull(bean(IWytUserCardBiz.class).findByUserId(first.getId(), 2));
	}

	@Test
	public void aParentWithoutUsersWhoseOnlyBranchMovesOutBecomesALeaf() throws Exception {
		WytCorpInfo corp = corp();
		// The corp code is set and saved because the move request names the corp by its code and
		// the branches by their branch codes.
		corp.setCorpCode(unique("cc"));
		dao().update(corp);
		// Builds the chain root, parent, child; parent is marked non-leaf because it has a child.
		WytCorpBranchs root = branch(corp), parent = branch(corp), child = branch(corp);
		parent.setParentId(root.getId());
		parent.setLeaf(false);
		dao().update(parent);
		child.setParentId(parent.getId());
		dao().update(child);
		StructureOrg move = new StructureOrg();
		move.setCorpCode(corp.getCorpCode());
		move.setSource(child.getBranchCode());
		move.setTarget(root.getBranchCode());
		// Moving child under root leaves parent with no branch and no user, so the service makes
		// it a leaf, and child's parent id becomes root's.
		bean(IStructureService.class).moveBranchs(move);
		assertTrue(bean(IWytCorpBranchsBiz.class).get(parent.getId()).isLeaf());
		assertEquals(root.getId(), bean(IWytCorpBranchsBiz.class).get(child.getId()).getParentId());
	}

	@Test
	public void userAuthoritiesByRolePage() {
		Integer uid = user("au").getId();
		WytCorpRole role = new WytCorpRole();
		role.setRoleName(unique("role"));
		role.setWytCorpInfo(corp());
		dao().save(role);
		// One authority row ties the user to the new role, so there is at least one record for
		// listPage to return.
		dao().save(new WytCorpUserAuthorityByRole(new WytCorpUserAuthorityByRoleId(uid, role.getId()), true, true, false, false, uid));
		PageResult page = new PageResult();
		page.setPageSize(1);
		// With a null filter and a page size of 1, the table may also hold rows from other tests.
		// That is why the total is only checked to be at least one and the first entry is checked
		// only for its type.
		bean(IWytCorpUserAuthorityByRoleBiz.class).listPage(null, page);
		assertTrue(page.getTotalRecord() >= 1);
		assertTrue(page.getList().get(0) instanceof WytCorpUserAuthorityByRole);
	}

	/**
	 * Called first by each test that reads settings, so it can run more than once in a single test
	 * run.
	 */
	private static void loadTheSettings() throws Exception {
		bean(IGeneratorDB.class).update(); // as the start does: seed the data versions, then load the settings
		new ConfigurationLoader().load();
		new ConfigurationUrlLoader().load();
		awaitTheStartsOwnLoad();
	}

	@Test
	public void aChangedSettingIsReadBackFromTheCacheAndTheTable() throws Exception {
		loadTheSettings();
		IConfigBiz biz = bean(IConfigBiz.class);
		String key = unique("cfg");
		// Changing the key to "42" makes number return 42 and is return false; getConfig reads the
		// same value back, and an unknown key gives null from number.
		biz.change(new WytSysConfiguration(key, "42"));
		assertEquals(Integer.valueOf(42), biz.number(key));
		assertFalse(biz.is(key));
		assertEquals("42", biz.getConfig(key).getValue());
		assertNull(biz.number(key + "x"));
	}

	/**
	 * Saves an industry application of the given corp, with its default authority and event flag
	 * set to zero; the id is assigned on save.
	 */
	private WytCorpIndustryApplications openApp(WytCorpInfo corp) {
		WytCorpIndustryApplications app = new WytCorpIndustryApplications();
		app.setCorpId(corp.getId());
		app.setDefaultAuthority(0);
		app.setDoEvents(0);
		dao().save(app);
		return app;
	}

	@Test
	public void theMobileAppsOfAUserAreThoseOfTheirOwnCorp() {
		WytCorpInfo mine = corp();
		WytCorpBranchs branch = branch(mine);
		WytUser u = user("ma");
		bean(IWytCorpUserBiz.class).joinToBranch(u.getId(), branch.getId());
		Integer own = openApp(mine).getId();
		// A second app in another corp, so only the app of the user's own corp may come back from
		// getMobileByUserId.
		openApp(corp());
		List<WytCorpIndustryApplications> apps = bean(WytCorpIndustryApplicationsDao.class).getMobileByUserId(u.getId());
		assertEquals(1, apps.size());
		assertEquals(own, apps.get(0).getId());
	}

	@Test
	public void aUserHoldingTheBranchAdminRoleOfTheirCorpIsABranchAdmin() throws Exception {
		loadTheSettings();
		WytCorpInfo corp = corp();
		WytUser u = user("ba");
		bean(IWytCorpUserBiz.class).joinToBranch(u.getId(), branch(corp).getId());
		WytCorpRole role = new WytCorpRole();
		// The role takes the name configured as DefaultBranchAdminRoleName, which is why the
		// settings are loaded first. Holding that role makes the user a branch admin and not a
		// branch user.
		role.setRoleName(ConfigurationManager.getInstance().getString("DefaultBranchAdminRoleName"));
		role.setWytCorpInfo(corp);
		dao().save(role);
		dao().save(new WytCorpUserRole(role.getId(), u.getId(), u.getId()));
		assertTrue(bean(WytCorpUserRoleDao.class).isBranchAdmin(u.getId()));
		assertFalse(bean(WytCorpUserRoleDao.class).isBranchUser(u.getId()));
	}

	@Test
	public void aMissingCityOrDistrictHasTheIdZero() {
		// Names that exist nowhere, asked with a first argument of -1, give 0 rather than null.
		assertEquals(Integer.valueOf(0), bean(ICityDao.class).getIdByName(-1, unique("city")));
		assertEquals(Integer.valueOf(0), bean(IDistrictDao.class).getIdByName(-1, unique("district")));
	}

	private static WytBaseCity city() { // in a district of a province of a country, as the dictionaries' caches read them
		WytBaseCountry country = new WytBaseCountry(unique("country"));
		dao().save(country);
		WytBaseProvince province = new WytBaseProvince();
		province.setWytBaseCountry(country);
		province.setProvinceName(unique("province"));
		dao().save(province);
		WytBaseDistrict district = new WytBaseDistrict();
		district.setWytBaseProvince(province);
		district.setDistrictName(unique("district"));
		dao().save(district);
		// Each level is saved before the next refers to it, so the city ends up linked through its
		// district and province to a saved country.
		WytBaseCity city = new WytBaseCity();
		city.setDistrict(district);
		city.setCityName(unique("city"));
		dao().save(city);
		return city;
	}

	@Test
	public void theCitiesAndDistrictsForAUserAreAllOfThem() {
		WytBaseCity city = city();
		WytUser u = user("cu");
		// Each pass ORs in whether this entry is the saved city, so listed ends true if the city
		// appears at least once among the user's cities.
		boolean listed = false;
		for (WytBaseCity c : bean(IWytBaseCityDao.class).get(u))
			listed |= c.getId().equals(city.getId());
		assertTrue(listed);
		listed = false;
		for (WytBaseDistrict d : bean(IWytBaseDistrictDao.class).get(u))
			listed |= d.getId().equals(city.getDistrict().getId());
		assertTrue(listed);
	}
}
