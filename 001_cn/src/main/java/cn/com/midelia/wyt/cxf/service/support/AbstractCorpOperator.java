/*
 * Implements corporation management behind ICorpOperator through injected DAOs, reporting each
 * outcome as a numeric code (negative or zero for rejected input) or as JSON text. Most public
 * methods take a JSON string, pass it through decoderParam first, then parse it with net.sf.json.
 * add builds a corp and then its roles, the owner's role binding, a default branch, a corp-user
 * row and a user card, in that order, because each later row needs an id created earlier. update,
 * changeSet, getSet, corpLiang and corpLiangBecome locate a corp by a non-blank corpCode first and
 * by corpId otherwise. The only state the methods share is the injected DAOs.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.wyt.cxf.service.ICorpOperator;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpCategoryDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpLevelDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpSettingDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserRoleDao;
import cn.com.midelia.wyt.model.dic.dao.IWytBaseIndustryDao;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpCategory;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpSetting;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

public abstract class AbstractCorpOperator extends BaseOperator implements
		ICorpOperator {

	@Resource
	protected IWytCorpInfoDao wytCorpInfoDao;

	@Resource
	protected IWytBaseIndustryDao wytBaseIndustryDao;

	@Resource
	protected IWytCorpLevelDao wytCorpLevelDao;

	@Resource
	protected IWytUserDao wytUserDao;

	@Resource
	protected IWytCorpCategoryDao wytCorpCategoryDao;

	@Resource
	protected IWytCorpRoleDao wytCorpRoleDao;

	@Resource
	protected IWytCorpBranchsDao wytCorpBranchsDao;

	@Resource
	protected IWytUserCardDao wytUserCardDao;

	@Resource
	protected IWytCorpUserRoleDao wytCorpUserRoleDao;

	@Resource
	protected IWytCorpUserDao wytCorpUserDao;
	
	/**
	 * Corp settings rows are keyed by the corp id: getSet and changeSet call selectPk(corpId) and
	 * build missing rows with new WytCorpSetting(corpId).
	 */
	@Resource
	protected IWytCorpSettingDao wytCorpSettingDao;

	/**
	 * Returns the new corp id, or the code of the first failed check: -1/-2/-3 for a missing,
	 * blank or taken corpName, -19 for a taken corpCode, -4/-5/-6 for level, -7/-8/-9 for
	 * industry, -10 to -16 for the owner lookup, -17 when the owner is already a corp user, -18
	 * when openTime is after closeTime. Every return that rejects input happens before the first
	 * insert.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public int add(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject corpJson = JSONObject.fromObject(jsonString);
		WytCorpInfo corp = new WytCorpInfo();

		String corpName = null;
		try {
			corpName = corpJson.getString("corpName");
			if (StringUtils.isBlank(corpName)) {
				return -2;
			}
			// The name must be unused across all corps; any exact match gives -3.
			if (wytCorpInfoDao.countByProperty("corpName", corpName) > 0) {
				return -3;
			}
		} catch (JSONException e) {
			return -1;
		}

		corp.setCorpName(corpName);
		
		String corpSName = null;
		try {
			corpSName = corpJson.getString("corpSName");

		} catch (JSONException e) {
		}
		
		// corpCode starts as a random UUID, so a missing key keeps the generated code and a blank
		// value gets a fresh one. A supplied code that already exists gives -19. For example,
		// {"corpCode":""} produces a UUID.
		String corpCode = UUID.randomUUID().toString();
		try { 
			corpCode = corpJson.getString("corpCode");
			if(!StringUtils.isNotBlank(corpCode)){
				corpCode = UUID.randomUUID().toString();
			} else {
				if(wytCorpInfoDao.isPropertyExists("corpCode", corpCode)){
					return -19;
				}
			}
		
		} catch (JSONException e) {
		}
		
		corp.setCorpCode(corpCode);

		// A missing or blank short name falls back to the full corp name, which also names the
		// default branch below.
		if (StringUtils.isBlank(corpSName)) {
			corpSName = corpName;
		}
		corp.setShortName(corpSName);

		Integer level = 0;
		try {
			level = corpJson.getInt("level");
			if (level <= 0) {
				return -5;
			}
		} catch (JSONException e) {
			return -4;
		}

		WytCorpLevel corpLevel = null;

		// A lookup exception is swallowed, so a DAO failure and an unknown level both end as -6.
		try {
			corpLevel = wytCorpLevelDao.selectPk(level);
		} catch (Exception e) {

		}

		if (corpLevel == null) {
			return -6;
		}

		corp.setLevel(corpLevel);

		Integer industry = 0;
		try {
			industry = corpJson.getInt("industry");
			if (industry <= 0) {
				return -8;
			}
		} catch (JSONException e) {
			return -7;
		}

		WytBaseIndustry wytBaseIndustry = null;
		try {
			wytBaseIndustry = wytBaseIndustryDao.selectPk(industry);

		} catch (Exception e) {
		}

		if (wytBaseIndustry == null) {
			return -9;
		}

		corp.setIndustry(wytBaseIndustry);

		// 0为按登录名查找，1为按UID查找，2为按登录号查找

		Integer cflag = 0;

		try {
			cflag = corpJson.getInt("cflag");
		} catch (JSONException e) {
		}

		WytUser user = null;

		if (cflag == 0) {
			String loginName = null;
			try {
				loginName = corpJson.getString("loginName");
			} catch (JSONException e) {
				return -10;
			}

			if (StringUtils.isBlank(loginName)) {
				return -11;
			}
			try {
				user = wytUserDao.getByLoginName(loginName);

			} catch (Exception e) {

			}
		} else if (cflag == 1) {
			Integer uid = 0;
			try {
				uid = corpJson.getInt("uid");

			} catch (JSONException e) {
				return -12;
			}

			if (uid <= 0) {
				return -13;
			}

			try {
				user = wytUserDao.selectPk(uid);

			} catch (Exception e) {

			}

		} else if (cflag == 2) {
			String loginNumber = null;
			try {
				loginNumber = corpJson.getString("loginNumber");
			} catch (JSONException e) {
				return -14;
			}

			if (StringUtils.isBlank(loginNumber)) {
				return -15;
			}

			try {
				user = wytUserDao.findUniqueByProperty("loginNumber",
						loginNumber);

			} catch (Exception e) {

			}

		}
		// Swallowed DAO exceptions in any of the three lookups also arrive here as a null user and
		// give -16.
		if (user == null) {
			return -16;
		}

		// The isCorpUser flag is set further down in this method and cleared in del, so a user
		// flagged by an earlier add is refused here.
		if (user.isCorpUser()) {
			return -17;
		}

		corp.setWytUser(user);

		try {
			corp.setCountry(corpJson.getString("country"));
		} catch (JSONException e) {

		}

		try {
			corp.setProvince(corpJson.getString("province"));
		} catch (JSONException e) {

		}

		try {
			corp.setDistrict(corpJson.getString("district"));
		} catch (JSONException e) {

		}

		try {
			corp.setAccount(corpJson.getString("account"));
		} catch (JSONException e) {

		}

		try {
			corp.setCity(corpJson.getString("city"));
		} catch (JSONException e) {

		}

		// enable defaults to true when the key is absent.
		boolean enable = true;
		try {
			enable = corpJson.getBoolean("enable");
		} catch (JSONException e) {

		}
		corp.setEnabled(enable);

		// Dates use the yyyy-MM-dd pattern. A missing or unparsable openTime or closeTime becomes
		// the current time. With both absent, the end time is taken after the registered time, so
		// the -18 check passes. With openTime "2999-01-01" and no closeTime, it fails.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			corp.setRegisteredTime(sdf.parse(corpJson.getString("openTime")));
		} catch (Exception e) {
			corp.setRegisteredTime(new Date());
		}

		try {
			corp.setEndTime(sdf.parse(corpJson.getString("closeTime")));
		} catch (Exception e) {
			corp.setEndTime(new Date());
		}

		if (corp.getRegisteredTime().compareTo(corp.getEndTime()) > 0) {
			return -18;
		}

		try {
			corp.setAdddress(corpJson.getString("address"));
		} catch (JSONException e) {
		}

		try {
			corp.setLegal(corpJson.getString("legal"));
		} catch (JSONException e) {
		}

		try {
			corp.setContact(corpJson.getString("contact"));
		} catch (JSONException e) {
		}

		try {
			corp.setTel(corpJson.getString("tel"));
		} catch (JSONException e) {
		}

		try {
			corp.setMainProduct(corpJson.getString("mainProduct"));
		} catch (JSONException e) {
		}

		try {
			corp.setFax(corpJson.getString("fax"));
		} catch (JSONException e) {
		}

		try {
			corp.setEmail(corpJson.getString("email"));
		} catch (JSONException e) {
		}

		try {
			corp.setPostcode(corpJson.getString("postcode"));
		} catch (JSONException e) {
		}

		try {
			corp.setIntroduce(corpJson.getString("intro"));
		} catch (JSONException e) {
		}
		
		try {
			corp.setShopUrl(corpJson.getString("shopUrl"));
		} catch (JSONException e) {
		}

		// The corp row is written here, and every later write refers to it through corp or corpId.
		Integer corpId = wytCorpInfoDao.insert(corp);

		// Sets the owner's isCorpUser flag that the -17 check reads, and takes allowContact and
		// allowSearch from cluster configuration, with true passed as the fallback value.
		user.setCorpUser(true);
		user.setAllowContact(ConfigurationManager.getInstance().is(
				"DEF_ALLOW_CONTACT", true));
		user.setAllowSearch(ConfigurationManager.getInstance().is(
				"DEF_ALLOW_SEARCH", true));

		ConfigurationManager configManager = ConfigurationManager.getInstance();
		// Four roles are inserted with names read from configuration. Only the corp admin role is
		// bound to the owner, and that binding needs carole's id, so carole must be inserted
		// first.
		WytCorpRole carole = new WytCorpRole(corp, 0,
				configManager.getString("DefaultCorpAdminRoleName"));
		wytCorpRoleDao.insert(carole);
		WytCorpRole curole = new WytCorpRole(corp, 0,
				configManager.getString("DefaultCorpUserRoleName"));
		wytCorpRoleDao.insert(curole);
		WytCorpRole barole = new WytCorpRole(corp, 0,
				configManager.getString("DefaultBranchAdminRoleName"));
		wytCorpRoleDao.insert(barole);
		WytCorpRole burole = new WytCorpRole(corp, 0,
				configManager.getString("DefaultBranchUserRoleName"));
		wytCorpRoleDao.insert(burole);

		WytCorpUserRole userRole = new WytCorpUserRole(carole.getId(),
				user.getId(), 0);
		wytCorpUserRoleDao.save(userRole);

		wytCorpBranchsDao.flushAll();// 保发表先在数据库创建成功

		// The default branch takes the short name and corpCode. Its id is read for the corp-user
		// row only after the insert and flush.
		WytCorpBranchs defaultBranch = new WytCorpBranchs(corpId,
				BranchType.getNormalBranch(), corpSName, 10011L, 0, corpCode,
				"默认");

		wytCorpBranchsDao.insert(defaultBranch);
		wytCorpBranchsDao.flushAll();// 保发表先在数据库创建成功

		// The corp-user row ties the owner to the default branch. Its sex, true name, display name
		// and login name are copied from the user, with full pinyin and head-character forms
		// stored for both names.
		WytCorpUser cuser = new WytCorpUser(corpId, defaultBranch.getId(), user,
				1000L);
		cuser.setCardSex(user.getSex());
		cuser.setSex(user.getSex());
		cuser.setTrueName(user.getDisplayName());
		cuser.setTrueNamePinYin(PinYin.getPinYin(cuser.getTrueName()));
		cuser.setTrueNamePinYinSimple(PinYin.getPinYinHeadChar(cuser
				.getTrueName()));
		cuser.setLoginName(user.getDisplayAccount());
		cuser.setDisplayName(user.getDisplayName());
		cuser.setDisplayNamePinYin(PinYin.getPinYin(cuser.getDisplayName()));
		cuser.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(cuser
				.getDisplayName()));

		wytCorpUserDao.insert(cuser);
		wytCorpBranchsDao.flushAll();// 保发表先在数据库创建成功

		// The user card is written last and carries the owner's id, display name and sex together
		// with corpId.
		WytUserCard ucard = new WytUserCard(user.getId(), user.getDisplayName(), user.getSex(), 2, corpId);
		wytUserCardDao.insert(ucard);

		return corpId;
	}

	/**
	 * Loads the corp by id and returns -1 if the lookup throws. A state of 1 enables the corp and
	 * any other value disables it, so 2 also disables it. Success returns 0.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public int changeState(int corpId, int state) {
		WytCorpInfo corpInfo = null;
		try {
			corpInfo = wytCorpInfoDao.selectPk(corpId);
		} catch (Exception e) {
			return -1;
		}
		corpInfo.setEnabled(state == 1);
		return 0;
	}

	/**
	 * Expects {"corpId":[...]}. For each id, it clears isCorpUser on the users of that corp's
	 * corp-user rows, then calls deleteAllCorpInfo. The clearing comes first because those rows
	 * are found by corp id.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public int del(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject array = JSONObject.fromObject(jsonString);
		JSONArray jsonArray = array.getJSONArray("corpId");
		try {

			for (int i = 0; i < jsonArray.size(); i++) {
				Integer corpInfoId = jsonArray.getInt(i);

				List<WytCorpUser> corpUserList = wytCorpUserDao
						.getByCorpId(corpInfoId);
				for (WytCorpUser corpUser : corpUserList) {
					WytUser user = wytUserDao.selectPk(corpUser.getWytUser()
							.getId());
					user.setCorpUser(false);
				}

				wytCorpInfoDao.deleteAllCorpInfo(corpInfoId);

			}
		} catch (Exception e) {

			e.printStackTrace();
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return -1;
		}
		return 1;
	}

	/**
	 * Applies a partial update and returns the corp id. Failure codes are -10 for an unknown
	 * corpCode, -2 when no id is found, -3 for a missing corp, -4 for a name held by another corp,
	 * -6 for an unknown level, -8 for an unknown industry, and -9 when the registered time is
	 * after the end time.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public int update(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject corpJson = JSONObject.fromObject(jsonString);

		Integer corpId = 0;

		try {
			corpId = corpJson.getInt("corpId");
		} catch (JSONException e) {

		}

		String corpCode = null;

		try {
			corpCode = corpJson.getString("corpCode");
		} catch (JSONException e) {

		}

		// corpCode is used only when corpId is missing or not positive. With
		// {"corpId":5,"corpCode":"X"}, corp 5 is updated and "X" is ignored.
		if (StringUtils.isNotBlank(corpCode) && corpId <= 0) {

			if (!wytCorpInfoDao.isPropertyExists("corpCode", corpCode)) {
				return -10;
			}
			WytCorpInfo corpInfo = wytCorpInfoDao.findUniqueByProperty(
					"corpCode", corpCode);
			corpId = corpInfo.getId();
		}

		if (corpId <= 0) {
			return -2;
		}

		WytCorpInfo corp = null;

		try {
			corp = wytCorpInfoDao.selectPk(corpId);

		} catch (Exception e) {

		}

		if (corp == null) {
			return -3;
		}

		String corpName = null;
		try {
			corpName = corpJson.getString("corpName");
			// A new name is accepted if no corp has it, or if the corp holding it is this one,
			// which allows resending the current name. A blank or missing name leaves it
			// unchanged.
			if (StringUtils.isNotBlank(corpName)) {
				if (wytCorpInfoDao.countByProperty("corpName", corpName) <= 0) {
					corp.setCorpName(corpName);
				} else {
					WytCorpInfo corpInfo = wytCorpInfoDao
							.findUniqueByProperty("corpName", corpName);
					if (!corpInfo.getId().equals(corpId)) {
						return -4;
					}
					corp.setCorpName(corpName);
				}
			}
		} catch (JSONException e) {
		}

		String corpSName = null;
		try {
			corpSName = corpJson.getString("corpSName");

		} catch (JSONException e) {

		}

		if (StringUtils.isNotBlank(corpSName)) {
			corp.setShortName(corpSName);
		}
		

		// A missing or non-positive level or industry keeps the current value. A positive one must
		// exist.
		Integer level = 0;
		try {
			level = corpJson.getInt("level");
		} catch (JSONException e) {

		}

		if (level > 0) {
			WytCorpLevel corpLevel = null;

			try {
				corpLevel = wytCorpLevelDao.selectPk(level);
			} catch (Exception e) {

			}

			if (corpLevel == null) {
				return -6;
			}

			corp.setLevel(corpLevel);

		}

		Integer industry = 0;
		try {
			industry = corpJson.getInt("industry");
		} catch (JSONException e) {
		}

		if (industry > 0) {
			WytBaseIndustry wytBaseIndustry = null;
			try {
				wytBaseIndustry = wytBaseIndustryDao.selectPk(industry);

			} catch (Exception e) {
			}

			if (wytBaseIndustry == null) {
				return -8;
			}

			corp.setIndustry(wytBaseIndustry);

		}

		// Only country and account ignore blank values. Province, district, city, mainProduct and
		// the contact fields below take any string given, including an empty one.
		try {
			String country = corpJson.getString("country");
			if (StringUtils.isNotBlank(country)) {
				corp.setCountry(country);
			}
		} catch (JSONException e) {

		}

		try {
			corp.setProvince(corpJson.getString("province"));
		} catch (JSONException e) {

		}

		try {
			corp.setDistrict(corpJson.getString("district"));
		} catch (JSONException e) {

		}

		try {
			corp.setCity(corpJson.getString("city"));
		} catch (JSONException e) {

		}

		try {
			corp.setEnabled(corpJson.getBoolean("enable"));
		} catch (JSONException e) {

		}
		
		try {
			String account = null;
			if(corpJson.has("account")){
				account = corpJson.getString("account");
				if (StringUtils.isNotBlank(account)) {
					corp.setAccount(account);
				} 
			}
		} catch (JSONException e) {

		}

		try {
			corp.setMainProduct(corpJson.getString("mainProduct"));
		} catch (JSONException e) {

		}

		// A missing or unparsable openTime keeps the stored registered time. The same case for
		// closeTime resets the end time to now, and the -9 check then compares the stored
		// registration with now.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			corp.setRegisteredTime(sdf.parse(corpJson.getString("openTime")));
		} catch (Exception e) {
		}

		try {
			corp.setEndTime(sdf.parse(corpJson.getString("closeTime")));
		} catch (Exception e) {
			corp.setEndTime(new Date());
		}

		if (corp.getRegisteredTime().compareTo(corp.getEndTime()) > 0) {
			return -9;
		}

		try {
			corp.setAdddress(corpJson.getString("address"));
		} catch (JSONException e) {
		}

		try {
			corp.setLegal(corpJson.getString("legal"));
		} catch (JSONException e) {
		}

		try {
			corp.setContact(corpJson.getString("contact"));
		} catch (JSONException e) {
		}

		try {
			corp.setTel(corpJson.getString("tel"));
		} catch (JSONException e) {
		}

		try {
			corp.setFax(corpJson.getString("fax"));
		} catch (JSONException e) {
		}

		try {
			corp.setEmail(corpJson.getString("email"));
		} catch (JSONException e) {
		}

		try {
			corp.setPostcode(corpJson.getString("postcode"));
		} catch (JSONException e) {
		}

		try {
			corp.setIntroduce(corpJson.getString("intro"));
		} catch (JSONException e) {
		}

		try {
			corp.setLogo(corpJson.getString("logo"));
		} catch (JSONException e) {
		}

		try {
			corp.setURL(corpJson.getString("url"));
		} catch (JSONException e) {
		}

		try {
			corp.setShopUrl(corpJson.getString("shopUrl"));
		} catch (JSONException e) {
		}
		return corpId;

	}

	/**
	 * Runs with no transaction and maps each industry, in the order the DAO returns them, to
	 * {"id","name"}. The result is JSON array text, and an empty list gives "[]".
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public String getIndustries() {

		List<WytBaseIndustry> industries = wytBaseIndustryDao.getAlList();

		JSONArray rs = new JSONArray();

		for (int i = 0; i < industries.size(); i++) {
			WytBaseIndustry industry = industries.get(i);
			JSONObject jo = new JSONObject();
			jo.put("id", industry.getId());
			jo.put("name", industry.getIndustryName());
			rs.add(jo);
		}

		return rs.toString();
	}

	/**
	 * Has the same shape as getIndustries, built from every corp category.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public String getCorpCategiries() {
		List<WytCorpCategory> categories = wytCorpCategoryDao.getAll();

		JSONArray rs = new JSONArray();

		for (int i = 0; i < categories.size(); i++) {
			WytCorpCategory category = categories.get(i);
			JSONObject jo = new JSONObject();
			jo.put("id", category.getId());
			jo.put("name", category.getCategoryName());
			rs.add(jo);
		}

		return rs.toString();
	}

	/**
	 * Has the same shape, limited to the levels the DAO returns for the given category id.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public String getCorpLevelsByCateId(int cateId) {

		List<WytCorpLevel> corpLevels = wytCorpLevelDao
				.getCorpLevelByCateId(cateId);

		JSONArray rs = new JSONArray();

		for (int i = 0; i < corpLevels.size(); i++) {
			WytCorpLevel corpLevel = corpLevels.get(i);
			JSONObject jo = new JSONObject();
			jo.put("id", corpLevel.getId());
			jo.put("name", corpLevel.getLevelName());
			rs.add(jo);
		}

		return rs.toString();

	}

	/**
	 * Returns -2 for a blank name, 0 when no corp has the name, the corp's id when one does, and
	 * -1 after printing any exception.
	 */
	@Transactional(readOnly = true)
	public Integer isCorpExists(String corpName) {

		if (StringUtils.isBlank(corpName)) {
			return -2;
		}

		try {
			WytCorpInfo corpInfo = wytCorpInfoDao.findUniqueByProperty(
					"corpName", corpName);
			if (corpInfo == null) {
				return 0;
			}

			return corpInfo.getId();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

	}
	
	/**
	 * Returns the corp's settings through sendSuccess, or sendError with 0 for unparsable JSON, -4
	 * for an unknown corpCode, -2 for a non-positive corpId, -3 for an unknown corpId, and -1 when
	 * neither key is present. A missing settings row is created with constructor defaults before
	 * it is read.
	 */
	@Transactional(readOnly = true)
	public String getSet(String jsonString){

		jsonString = decoderParam(jsonString); 
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return sendError(0);
		}
	
		WytCorpSetting wytCorpSetting = null;
		
		// A blank corpCode falls through to the corpId branch, so {"corpCode":"","corpId":7} reads
		// corp 7.
		if (json.has("corpCode") && StringUtils.isNotBlank(json.getString("corpCode"))) {
			String corpCode = json.getString("corpCode");
			if(!wytCorpInfoDao.isPropertyExists("corpCode", corpCode)){
				return sendError(-4);	
			}
			Integer corpId = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
			wytCorpSetting = wytCorpSettingDao.selectPk(corpId);
			if(wytCorpSetting == null) {
				wytCorpSetting = new WytCorpSetting(corpId);
				wytCorpSettingDao.insert(wytCorpSetting);
			}
		} else if (json.has("corpId")) {
			Integer corpId = json.getInt("corpId");

			if (corpId <= 0) {
				return sendError(-2);
			}
			
			if(!wytCorpInfoDao.isPropertyExists("id", corpId)){
				return sendError(-3);	
			}
			
			wytCorpSetting = wytCorpSettingDao.selectPk(corpId);
			if(wytCorpSetting == null) {
				wytCorpSetting = new WytCorpSetting(corpId);
				wytCorpSettingDao.insert(wytCorpSetting);
			}
		} else {
			return sendError(-1);
		}
		
		JSONObject result = new JSONObject();
		result.put("allowSearch", wytCorpSetting.isAllowSearch());
		result.put("allowContact", wytCorpSetting.isAllowContact());
		result.put("allowChangeDisplayName", wytCorpSetting.isAllowChangeDisplayName());
		// corpUserSort is stored as an int and reported as true only when it equals 1.
		result.put("corpUserSort", wytCorpSetting.getCorpUserSort() == 1);
		result.put("corpId", wytCorpSetting.getId());
		
		return sendSuccess(result);
	}
	
	/**
	 * Uses the same lookup and codes as getSet but returns them as integers. It changes only the
	 * settings whose keys are present and returns 1.
	 */
	public Integer changeSet(String jsonString){
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return 0;
		}
	
		WytCorpSetting wytCorpSetting = null;
		if (json.has("corpCode") && StringUtils.isNotBlank(json.getString("corpCode"))) {
			String corpCode = json.getString("corpCode");
			if(!wytCorpInfoDao.isPropertyExists("corpCode", corpCode)){
				return -4;	
			}
			Integer corpId = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
			wytCorpSetting = wytCorpSettingDao.selectPk(corpId);
			if(wytCorpSetting == null) {
				wytCorpSetting = new WytCorpSetting(corpId);
				wytCorpSettingDao.insert(wytCorpSetting);
			}
		} else if (json.has("corpId")) {
			Integer corpId = json.getInt("corpId");

			if (corpId <= 0) {
				return -2;
			}
			
			if(!wytCorpInfoDao.isPropertyExists("id", corpId)){
				return -3;	
			}
			
			wytCorpSetting = wytCorpSettingDao.selectPk(corpId);
			if(wytCorpSetting == null) {
				wytCorpSetting = new WytCorpSetting(corpId);
				wytCorpSettingDao.insert(wytCorpSetting);
			}
		} else {
			return -1;
		}
		
		if(json.has("allowSearch"))
			wytCorpSetting.setAllowSearch(json.getBoolean("allowSearch"));
		
		if(json.has("allowContact"))
			wytCorpSetting.setAllowContact(json.getBoolean("allowContact"));
		
		if(json.has("allowChangeDisplayName"))
			wytCorpSetting.setAllowChangeDisplayName(json.getBoolean("allowChangeDisplayName"));
		
		if(json.has("corpUserSort"))
			wytCorpSetting.setCorpUserSort(json.getBoolean("corpUserSort") ? 1 : 0);
		
		// The setting is flushed before it is pushed to the cluster and before the user query
		// below runs.
		wytCorpSettingDao.flushAll();
		SpringContext.loadCorpSettingToCluster(wytCorpSetting);
		
		// Selects users flagged as corp users who have a corp-user row in this corp. Each one
		// receives the three allow flags, while corpUserSort stays on the setting only.
		Finder finder = Finder.create("from WytUser where isCorpUser=true and id in (select id.userId from WytCorpUser where wytCorpInfo.id=:corpId)");
		finder.setParam("corpId", wytCorpSetting.getId());
		
		List<WytUser> user = wytUserDao.find(finder);
		for(WytUser u : user){
			u.setAllowSearch(wytCorpSetting.isAllowSearch());
			u.setAllowContact(wytCorpSetting.isAllowContact());
			u.setAllowChangeDisplayName(wytCorpSetting.isAllowChangeDisplayName());
		}
		wytUserDao.flushAll();
		return 1;
	}

	/**
	 * Rewrites login names for a corp's members. Codes are 0 for bad JSON, -4/-2/-3/-1 for the
	 * corp lookup as in changeSet, -5 for a missing or blank liang, and -6 for a missing or blank
	 * account. Success returns 1.
	 */
	@SuppressWarnings("deprecation")
	@Transactional(propagation = Propagation.REQUIRED)
	public int corpLiang(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return 0;
		}
	
		Integer corpId = 0; 
		WytCorpInfo corpInfo = null;
		if (json.has("corpCode") && StringUtils.isNotBlank(json.getString("corpCode"))) {
			String corpCode = json.getString("corpCode");
			if(!wytCorpInfoDao.isPropertyExists("corpCode", corpCode)){
				return -4;	
			}
			corpInfo = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode);
			corpId = corpInfo.getId(); 
		} else if (json.has("corpId")) {
			corpId = json.getInt("corpId");
			
			if (corpId <= 0) {
				return -2;
			}
			
			if(!wytCorpInfoDao.isPropertyExists("id", corpId)){
				return -3;	
			}
			corpInfo = wytCorpInfoDao.selectPk(corpId);
		} else {
			return -1;
		}
		
		if (!json.has("liang")) {
			return -5;
		} 
		
		String liang = json.getString("liang");
		
		if(StringUtils.isBlank(liang)){
			return -5;
		}
		
		if (!json.has("account")) {
			return -6;
		} 

		String account = json.getString("account");
		
		if(StringUtils.isBlank(account)){
			return -6;
		}
		
		List<WytCorpUser> corpUsers = wytCorpUserDao.findByProperty("wytCorpInfo.id", corpId);
		int count = 0;
		for(WytCorpUser user : corpUsers){
			WytUser u = wytUserDao.selectPk(user.getWytUser().getId());
			// The login number's leading account prefix is swapped for liang. For account "8800",
			// liang "vip" and login number "880012", the login name becomes "vip12" and name login
			// is allowed.
			if(u.getLoginNumber().startsWith(account)){
				// 用新的账号前缀替换登录号中的旧前缀
				u.setLoginName(liang + u.getLoginNumber().substring(account.length()));
				u.setAllowNameLogin(true);
			}
			
			// Every member's corp-user login name is synced from the user, matched or not.
			user.setLoginName(u.getLoginName());
			
			wytUserDao.update(u);
			wytCorpUserDao.update(user);
			
			// count is tested before it is incremented, so flushes happen after the 1st, 11th,
			// 21st user and so on. The flushes after the loop cover the rest.
			if(count % 10 == 0){
				wytUserDao.flushAll();
			}
			count++;
		}
		
		wytUserDao.flushAll();
		wytCorpUserDao.flushAll();
		
		// The corp's account becomes the new prefix, and its liang flag is set.
		corpInfo.setAccount(liang);
		corpInfo.setLiang(true);
		wytCorpInfoDao.update(corpInfo);
		wytCorpInfoDao.flushAll();
		return 1;
	}

	/**
	 * Reverses corpLiang. Each member whose login name differs from the login number gets the
	 * login number back and loses name login, so "vip12" with number "880012" returns to "880012".
	 * No liang key is read, so -5 never occurs.
	 */
	public int corpLiangBecome(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return 0;
		}
	
		Integer corpId = 0; 
		WytCorpInfo corpInfo = null;
		if (json.has("corpCode") && StringUtils.isNotBlank(json.getString("corpCode"))) {
			String corpCode = json.getString("corpCode");
			if(!wytCorpInfoDao.isPropertyExists("corpCode", corpCode)){
				return -4;	
			}
			corpInfo = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode);
			corpId = corpInfo.getId(); 
		} else if (json.has("corpId")) {
			corpId = json.getInt("corpId");
			
			if (corpId <= 0) {
				return -2;
			}
			
			if(!wytCorpInfoDao.isPropertyExists("id", corpId)){
				return -3;	
			}
			corpInfo = wytCorpInfoDao.selectPk(corpId);
		} else {
			return -1;
		}
		
		if (!json.has("account")) {
			return -6;
		} 

		String account = json.getString("account");
		
		if(StringUtils.isBlank(account)){
			return -6;
		}
		
		List<WytCorpUser> corpUsers = wytCorpUserDao.findByProperty("wytCorpInfo.id", corpId);
		int count = 0;
		for(WytCorpUser user : corpUsers){
			WytUser u = wytUserDao.selectPk(user.getWytUser().getId());
			if(!u.getLoginNumber().equals(u.getLoginName())){
				u.setLoginName(u.getLoginNumber());
				u.setAllowNameLogin(false);
			}
			
			user.setLoginName(u.getLoginName());
			
			wytUserDao.update(u);
			wytCorpUserDao.update(user);
			
			if(count % 10 == 0){
				wytUserDao.flushAll();
			}
			count++;
		}
		
		wytUserDao.flushAll();
		wytCorpUserDao.flushAll();
		
		// The corp account is set to the supplied account and the liang flag is cleared.
		corpInfo.setAccount(account);
		corpInfo.setLiang(false);
		wytCorpInfoDao.update(corpInfo);
		wytCorpInfoDao.flushAll();
		return 1;
	}
	
	/**
	 * Sets the material perfect degree of the corp with this corpCode to 1, flushes, and returns
	 * 1. Any exception, such as a lookup that yields no corp, gives 0.
	 */
	public int guideComplete(String code) {
		try {
			WytCorpInfo corpInfo = wytCorpInfoDao.findUniqueByProperty("corpCode", code);
			
			corpInfo.setMaterialPerfectDegree(1);
			
			wytCorpInfoDao.flushAll();
			
			return 1;
		} catch(Exception e) {
			
		}
		
		return 0;
	}
}
