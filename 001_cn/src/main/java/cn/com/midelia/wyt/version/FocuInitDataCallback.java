/*
 * Seeds a fresh database for the single-enterprise edition. After the parent's createOther work,
 * it saves an admin user, one corp with its level, rights, roles and branches, a client-update
 * record, P2P settings, an advertising slot and a group-level quota link, all through one
 * Hibernate session. Generated ids of saved entities feed the records saved after them, so the
 * save order matters. getEdition returns a fixed JSON descriptor, and getExcludeConfigUrl reuses
 * ExcludeSelfTest's list.
 */
package cn.com.midelia.wyt.version;

import cn.com.midelia.util.PinYin;
import cn.com.midelia.util.install.Config;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpCategory;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRight;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelationId;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytSysP2PConfiguration;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserDataVersion;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevelId;
import cn.com.midelia.wyt.model.po.std.WytUserState;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.sf.json.JSONObject;

import org.hibernate.Session;

public class FocuInitDataCallback extends AbstractInitDataCallbak {

	@Override
	protected void createOther(Session session, Config config){
		// The parent's seeding runs first, so anything it creates is already in the session when
		// the corp setup reads it.
		super.createOther(session, config);
		 createDefaultCorpInfo(session, config);
		 createSysApps(session, config);
	}


	@Override
	protected String[] getExcludeConfigUrl() {
		return ExcludeSelfTest.getExcludeConfigUrl();
	}

	/**
	 * 企业管理员
	 * @param session
	 * @param config
	 */
	private void createDefaultCorpInfo(Session session, Config config){
		// The admin comes from the install Config and may log in by name. It is saved first
		// because the data version, role level, cards, state and corp records all key on its
		// generated id.
		WytUser user = new WytUser(config.getDefaultAdminName(), config.getDefaultAdminPWD());
		user.setCorpUser(true);
		user.setAllowNameLogin(true);
		session.save(user);
		WytUserDataVersion dataVersion = new WytUserDataVersion(user.getId());
		session.save(dataVersion);
		WytUserRoleLevel wytUserRoleLevel = new WytUserRoleLevel();
		// The composite key is the admin's id with 1, and the level is also 1.
		wytUserRoleLevel.setId(new WytUserRoleLevelId(user.getId(), 1));
		wytUserRoleLevel.setLevel(1);
		session.save(wytUserRoleLevel);

		WytCorpCategory wytCorpCategory = new WytCorpCategory("其他");
		session.save(wytCorpCategory);
		WytCorpLevel corpLevel = new WytCorpLevel("1级", wytCorpCategory);
		session.save(corpLevel);
		WytLevelAuthority authority = new WytLevelAuthority();
		authority.setCanCreateProject(true);
		authority.setLevelId(corpLevel.getId());
		authority.setWytCorpLevel(corpLevel);
		// Quotas are in bytes: 100*1024*1024 = 104857600 (100 MB) of disk, 1024*1024*1024 =
		// 1073741824 (1 GB) of shared disk, and at most 200 corp heads.
		authority.setMaxDiskSize(100*1024*1024L);
		authority.setMaxSharingDiskSize(1024*1024*1024L);
		authority.setMaxcorpHead(200);
		session.save(authority);
		// corpLevel was already saved before the rights list was set, so the explicit update
		// attaches the list. The same list is reused below to grant the admin role every right.
		List<WytCorpRight> corpRightList = systemInitialize.getRightsInit().getCorpRights();
		corpLevel.setCorpRightList(corpRightList);
		session.update(corpLevel);
		WytBaseIndustry industry = new WytBaseIndustry("其他");
		session.save(industry);
		WytCorpInfo corpInfo = new WytCorpInfo(corpLevel,industry,user, config.getCorpName(),config.getCorpSname(), "上海松江区", "中国", "上海", "市辖区", "", config.getCorpLinkman(), config.getCorpTel(), "", config.getCorpEmail(), "200000");
		// These are nested-set bounds: the corp spans 1..6 and encloses the two branches at 2..3
		// and 4..5 below.
		corpInfo.setLft(1L);
		corpInfo.setRgt(6L);
		corpInfo.setDistrict("市辖区");
		corpInfo.setCity("松江区");
		corpInfo.setProvince("上海市");
		// A random UUID becomes the corp code, which the second branch also takes as its own code.
		corpInfo.setCorpCode(UUID.randomUUID().toString());
		corpInfo.setMobile(config.getCorpMobile());
		// Open and close at the creation time, as AbstractCorpOperator.add defaults them: the corp
		// login reads equal dates as no end date.
		Date now = new Date();
		corpInfo.setRegisteredTime(now);
		corpInfo.setEndTime(now);
		session.save(corpInfo);
		WytCorpRole carole = new WytCorpRole(corpInfo, 0, "企业管理员");
		session.save(carole);
		//为企业管理员角色分配全部企业权限
		for (WytCorpRight wytCorpRight : corpRightList) {
			session.save(new WytCorpRoleRight(corpInfo.getId(), carole.getId(), wytCorpRight.getId()));
		}
		// The other default roles, as WytCorpInfoBiz.addCorpInfo makes them: a new corp user gets
		// 企业人员 and 机构人员.
		session.save(new WytCorpRole(corpInfo, 0, "企业人员"));
		session.save(new WytCorpRole(corpInfo, 0, "机构管理员"));
		session.save(new WytCorpRole(corpInfo, 0, "机构人员"));
		WytCorpBranchs defaultBranch = new WytCorpBranchs(corpInfo.getId(), BranchType.getNormalBranch(), "默认部门", 1000L, 0, "DEFAULT", "默认");
		defaultBranch.setLft(2L);
		defaultBranch.setRgt(3L);
		session.save(defaultBranch);
		// This reassigns defaultBranch, so from here on it is the branch named after the corp's
		// short name. The admin's corp user and the branch info below attach to this branch, not
		// to 默认部门.
		defaultBranch = new WytCorpBranchs(corpInfo.getId(), BranchType.getNormalBranch(), corpInfo.getShortName(), 2000L, 0, corpInfo.getCorpCode(), corpInfo.getShortName());
		defaultBranch.setLft(4L);
		defaultBranch.setRgt(5L);
		session.save(defaultBranch);
		WytCorpUser cuser = new WytCorpUser(corpInfo.getId(), defaultBranch.getId(), user, 1000L);
		cuser.setCardSex(user.getSex());
		cuser.setTrueName(user.getDisplayName());
		// Stores both the full pinyin and the initial letters of the admin's display name.
		cuser.setTrueNamePinYin(PinYin.getPinYin(cuser.getTrueName()));
		cuser.setTrueNamePinYinSimple(PinYin.getPinYinHeadChar(cuser.getTrueName()));
		session.save(cuser);
		//创建部门对应的信息
		WytCorpBranchsInfo wcbi = new WytCorpBranchsInfo();
		wcbi.setId(defaultBranch.getId());
		session.save(wcbi);
		// The admin gets two cards from the same name and sex, of types 1 and 2.
		WytUserCard ucard = new WytUserCard(user.getId(), user.getDisplayName(), user.getSex(), 1);
		session.save(ucard);
		ucard = new WytUserCard(user.getId(), user.getDisplayName(), user.getSex(), 2);
		session.save(ucard);
		// Gives the admin the corp-admin role created above, which holds every corp right.
		WytCorpUserRole userRole = new WytCorpUserRole(carole.getId(),user.getId(),0);
		session.save(userRole);
		//创建个性设置
		session.save(WytUserState.init(user.getId()));

		// This is a stable-channel client package at version 0. The download URL is the configured
		// domain concatenated with download/DdIMClient.zip, so a domain without a trailing slash
		// runs the two parts together.
		WytSysPcupdate update = new WytSysPcupdate();
		update.setType(false);
		update.setVtype(VersionType.getStable()); // 默认稳定版
		update.setVersion(0);
		update.setDownloadUrl(config.getDomain() + "download/DdIMClient.zip");
		update.setRelativePath("/download/DdIMClient.zip");
		update.setPackageName("DdIMClient.zip");
		update.setPubStableDate(new Timestamp(System.currentTimeMillis()));
		session.save(update);

		// The port setting is parsed with Integer.valueOf, so a non-numeric value throws
		// NumberFormatException here.
		WytSysP2PConfiguration p2pConfig = new WytSysP2PConfiguration(config.getP2pLoginName(),config.getP2pLoginPwd(), config.getP2pServer(), Integer.valueOf(config.getP2pPort()));
		session.save(p2pConfig);

		// Registers the group-creation window's advertising slot through the inherited initAdvers.
		initAdvers(session, "creatGroupAdvertising","创建群窗体",1,"cddf8694-2823-4452-ac54-e7c21284ad1b.png");
		
		// Group level 1 is looked up, not created here; session.get yields null when no such row
		// exists.
		WytGroupsLevel wytGroupsLevel = (WytGroupsLevel) session.get(WytGroupsLevel.class, 1);
		
		// Links the corp level to group level 1 through a composite id, with ccount 10 and jcount
		// 100.
		WytGroupCorpLevelRelation wytGroupCorpLevelRelation = new WytGroupCorpLevelRelation();
		WytGroupCorpLevelRelationId wytGroupCorpLevelRelationId = new WytGroupCorpLevelRelationId();
		wytGroupCorpLevelRelation.setId(wytGroupCorpLevelRelationId);
		wytGroupCorpLevelRelation.getId().setWytCorpLevel(corpLevel);
		wytGroupCorpLevelRelation.getId().setWytGroupsLevel(wytGroupsLevel);
		wytGroupCorpLevelRelation.setCcount(10);
		wytGroupCorpLevelRelation.setJcount(100);
		session.save(wytGroupCorpLevelRelation);
		
	}


	private void createSysApps(Session session, Config config){

	}

	@Override
	public JSONObject getEdition() {
		// The descriptor is parsed from a fixed literal on each call: inc focu, the edition name,
		// mnum 1, cnum 0 and rnum 0.
		return JSONObject.fromObject("{\"inc\":\"focu\",\"edition\":\"Focu WangYeTong2010 Enterprise Single Edition\",\"mnum\":1,\"cnum\":0,\"rnum\":0}");
	}
}
