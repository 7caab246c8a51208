/*
 * Seeds and reconciles reference data in the database from the lists held by a SystemInitialize:
 * configuration URLs, configuration entries, corporate and system menu rights, data versions and
 * alarm types. init stores the POJO path list and the SystemInitialize in static fields, then
 * calls the checks in a fixed order. Any public check called on its own therefore needs init to
 * have run first. Each check builds its own SessionFactory from those paths, works in one session
 * and one transaction, commits, and closes both in finally. An exception inside a check's try
 * block rolls back only that check's changes, so the later checks still run.
 */
package cn.com.midelia.wyt.version;

import cn.com.midelia.commons.ssh.hibernate.HibernateUtil;
import cn.com.midelia.util.install.Config;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmType;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.po.sys.SysRight;
import cn.com.midelia.wyt.model.po.sys.SysRole;
import cn.com.midelia.wyt.version.init.SystemInitialize;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

/**
 * 系统自检程序
 */
public class SystemSelfTest {
	private static Log log = LogFactory.getLog(SystemSelfTest.class);
	/**
	 * Package paths handed to HibernateUtil.getConfiguration by every check; set by init.
	 */
	private static String[] initPojos;
	/**
	 * Source of every seed list read by the checks; set by init and passed on to CustomizeCheck.
	 */
	private static SystemInitialize systemInitialize;

	public static void init(String[] initPojos, SystemInitialize systemInitialize) {
		SystemSelfTest.initPojos = initPojos;
		SystemSelfTest.systemInitialize = systemInitialize;
		try {
			log.info("系统自检开始...");
			// Only an IOException that escapes a step reaches the catch below, and it skips every
			// step after that one; other exceptions raised inside a check's try block are handled
			// in that check.
			checkConfigurationUrl();
			checkConfiguration();
			checkCorpMenu();
			checkSysMenu();
			checkDataVersion();
			checkAlarmType();
			CustomizeCheck.check(initPojos, systemInitialize);
			log.info("系统自检完成...");
		} catch (IOException e) {
			log.error("系统自检失败...");
			e.printStackTrace();
		}
	}

	/**
	 * Inserts each seed alarm type whose id has no row yet, using one count query per type; rows
	 * that already exist are never updated.
	 */
	private static void checkAlarmType() throws IOException {
		List<WytSysAlarmType> types = systemInitialize.getAlarmTypes();
		Configuration cfg = HibernateUtil.getConfiguration(initPojos);
		Session session = null;
		Transaction tx = null;
		SessionFactory factory = null;
		try {
			factory = cfg.buildSessionFactory();
			session = factory.openSession();
			tx = session.beginTransaction();
			tx.begin();
			for (WytSysAlarmType type : types) {
				Long c = (Long) session
						.createQuery("select count(*) from WytSysAlarmType where id=?")
						.setParameter(0, type.getId()).uniqueResult();
				if (c == 0) {
					session.save(type);
				}
			}
			tx.commit();
		} catch (Exception e) {
			e.printStackTrace();
			if (tx != null)
				tx.rollback();
		} finally {
			if (session != null)
				session.close();
			if (factory != null)
				factory.close();
		}
	}

	/**
	 * 系统数据版本号检查核实
	 * 
	 * @throws IOException
	 */
	private static void checkDataVersion() throws IOException {
		log.info("开始检查WytDataVersion数据....");
		// Does nothing when there is no SystemInitialize or its data version list is null or
		// empty.
		if (systemInitialize != null && systemInitialize.getDataVersions() != null
				&& systemInitialize.getDataVersions().size() != 0) {
			Configuration cfg = HibernateUtil.getConfiguration(initPojos);
			Session session = null;
			Transaction tx = null;
			SessionFactory factory = null;
			try {
				factory = cfg.buildSessionFactory();
				session = factory.openSession();
				tx = session.beginTransaction();
				tx.begin();

				// Stored names are read once before the loop, so two seed entries with the same
				// name would both be saved, as neither sees the other.
				Query query = session.createQuery("select oname from WytDataVersion");
				List<String> us = query.list();
				// Existing names are compared case-insensitively. A new name is skipped only if it
				// equals a stored name.
				for (int i = 0; i < systemInitialize.getDataVersions().size(); i++) {
					WytDataVersion dataVersion = systemInitialize.getDataVersions().get(i);
					if (!containsName(us, dataVersion.getOname())) {
						session.save(dataVersion);
						log.info("新增版本 [" + dataVersion.getOname() + "] Version["
								+ dataVersion.getVersion() + "] 成功!");
					}
				}

				tx.commit();
			} catch (Exception e) {
				if (tx != null)
					tx.rollback();
				e.printStackTrace();
			} finally {
				if (session != null)
					session.close();
				if (factory != null)
					factory.close();
			}
		}
	}

	/**
	 * 配置URL检查核实
	 * 
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public static void checkConfigurationUrl() throws IOException {
		log.info("开始检查WytSysConfigurationUrl数据....");
		List<WytSysConfigurationUrl> urls = systemInitialize.getSysConfigInit().getConfigUrls();
		Configuration cfg = HibernateUtil.getConfiguration(initPojos);
		Session session = null;
		Transaction tx = null;
		SessionFactory factory = null;
		try {
			factory = cfg.buildSessionFactory();
			session = factory.openSession();
			tx = session.beginTransaction();
			tx.begin();

			Query query = session.createQuery("select configuration from WytSysConfigurationUrl");
			List<String> us = query.list();
			// Exclusion uses ArrayUtils.indexOf, which compares with equals and so is
			// case-sensitive, unlike the stored-value check; an exclude of "a" does not stop "A".
			String[] excludes = ExcludeSelfTest.getExcludeConfigUrl();
			for (int i = 0; i < urls.size(); i++) {
				WytSysConfigurationUrl configUrl = urls.get(i);
				// A URL is saved only if it is not excluded and does not equal, ignoring case, any
				// stored value.
				if ((excludes == null || excludes.length <= 0 || ArrayUtils.indexOf(excludes,
						configUrl.getConfiguration()) == -1)
						&& !containsName(us, configUrl.getConfiguration())) {
					session.save(configUrl);
					log.info("新增配置 [" + configUrl.getConfiguration() + "] 成功!");
				}
			}

			tx.commit();
		} catch (Exception e) {
			if (tx != null)
				tx.rollback();
			e.printStackTrace();
		} finally {
			if (session != null)
				session.close();
			if (factory != null)
				factory.close();
		}
	}

	/**
	 * 配置项检查核实
	 * 
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public static void checkConfiguration() throws IOException {
		log.info("开始检查WytSysConfiguration数据....");
		Session session = null;
		Transaction tx = null;
		SessionFactory factory = null;
		// Supplies the domain, the install flags and the URLs that replace the placeholders below.
		Config c = new Config();
		try {
			List<WytSysConfiguration> configs = systemInitialize.getSysConfigInit().getConfigs();
			Configuration cfg = HibernateUtil.getConfiguration(initPojos);
			factory = cfg.buildSessionFactory();
			session = factory.openSession();
			tx = session.beginTransaction();
			tx.begin();

			String hql = "select name from WytSysConfiguration";
			List<String> cfgs = session.createQuery(hql).list();
			for (int i = 0; i < configs.size(); i++) {
				WytSysConfiguration config = configs.get(i);
				// Matching uses the same rule as the URL check, so only names equal to an
				// existing name, ignoring case, are treated as present.
				if (!containsName(cfgs, config.getName())) {
					// Placeholders are replaced in the seed object itself, e.g. "{url}/login" with
					// domain "host" becomes "host/login". A value holding {chatUrl} or {psmUrl} is
					// not saved at all when that part is not installed, so it stays out of the
					// table until a run finds it installed. A null value throws here and rolls
					// back every insert of this check.
					if (config.getValue().indexOf("{url}") != -1)
						config.setValue(config.getValue().replace("{url}", c.getDomain()));
					if (config.getValue().indexOf("{chatUrl}") != -1) {
						if (!c.isInstallWeb())
							continue;
						config.setValue(config.getValue().replace("{chatUrl}", c.getWebChatURL()));
					}
					if (config.getValue().indexOf("{psmUrl}") != -1) {
						if (!c.isInstallPSM())
							continue;
						config.setValue(config.getValue().replace("{psmUrl}",
								c.getPcServiceManageURL()));
					}
					session.save(config);
					log.info("新增配置 [" + config.getName() + "] 成功!");
				}
			}

			tx.commit();
		} catch (Exception e) {
			log.error("检查WytSysConfiguration数据失败...", e);
			if (tx != null)
				tx.rollback();
		} finally {
			if (session != null)
				session.close();
			if (factory != null)
				factory.close();
		}
	}

	/**
	 * 企业菜单检查核实
	 */
	@SuppressWarnings("unchecked")
	public static void checkCorpMenu() {
		log.info("开始检查企业菜单数据....");
		Session session = null;
		Transaction tx = null;
		SessionFactory factory = null;
		try {
			List<WytCorpRight> corpRightList = systemInitialize.getRightsInit().getCorpRights();
			Configuration cfg = HibernateUtil.getConfiguration(initPojos);
			factory = cfg.buildSessionFactory();
			session = factory.openSession();
			tx = session.beginTransaction();
			tx.begin();
			// The list is read in order: an entry with parentId 0 is a top-level group and sets
			// parentId to that group's database id. Each following entry with a null parentId
			// becomes a child of that group, or gets 0 if no group came before it. Entries with
			// any other parentId match neither branch and are skipped.
			Integer parentId = 0;
			for (WytCorpRight right : corpRightList) {
				if (right.getParentId() == null) {
					right.setParentId(parentId);
					// Children are matched by commandKey across all rows. uniqueResult throws if
					// more than one row has that key, which rolls back the whole check.
					Long c = (Long) session
							.createQuery("select count(*) from WytCorpRight where commandKey=?")
							.setParameter(0, right.getCommandKey()).uniqueResult();
					if (c > 0) {
						WytCorpRight dbRight = (WytCorpRight) session
								.createQuery("from WytCorpRight where commandKey=?")
								.setParameter(0, right.getCommandKey()).uniqueResult();
						boolean changed = false;
						// Text fields are replaced only when both the stored and the new value are
						// non-blank and differ ignoring case. A blank seed value therefore never
						// clears a stored one, and a stored blank is never filled.
						if (StringUtils.isNotBlank(dbRight.getRname())
								&& StringUtils.isNotBlank(right.getRname())
								&& !dbRight.getRname().equalsIgnoreCase(right.getRname())) {
							log.info("更新了[" + dbRight.getRname() + "]的[Rname:" + right.getRname() + "]!");
							dbRight.setRname(right.getRname());
							changed = true;
						}
						if (StringUtils.isNotBlank(dbRight.getTooltip())
								&& StringUtils.isNotBlank(right.getTooltip())
								&& !dbRight.getTooltip().equalsIgnoreCase(right.getTooltip())) {
							log.info("更新了[" + dbRight.getTooltip() + "]的[Tooltip:"
									+ right.getTooltip() + "]!");
							dbRight.setTooltip(right.getTooltip());
							changed = true;
						}
						if (StringUtils.isNotBlank(dbRight.getJsPath())
								&& StringUtils.isNotBlank(right.getJsPath())
								&& !dbRight.getJsPath().equalsIgnoreCase(right.getJsPath())) {
							log.info("更新了[" + dbRight.getJsPath() + "]的[JsPath:"
									+ right.getJsPath() + "]!");
							dbRight.setJsPath(right.getJsPath());
							changed = true;
						}
						// The condition reduces to "stored res blank and new res non-blank", so a
						// stored res is set once and not overwritten afterwards; stored null with
						// new "x" updates, stored "y" with new "x" does not.
						if ((dbRight.getRes() == null || (StringUtils.isNotBlank(right.getRes()) && !dbRight
								.getRes().equalsIgnoreCase(right.getRes())))
								&& StringUtils.isBlank(dbRight.getRes())
								&& StringUtils.isNotBlank(right.getRes())) {
							log.info("更新了[" + dbRight.getRname() + "]的[Res:" + right.getRes() + "]!");
							dbRight.setRes(right.getRes());
							changed = true;
						}

						// ParentId is always synced, which moves the child under the group that
						// precedes it in the seed list.
						if (!dbRight.getParentId().equals(right.getParentId())) {
							log.info("更新了[" + dbRight.getRname() + "]的[ParentId："
									+ right.getParentId() + "]!");
							dbRight.setParentId(right.getParentId());
							changed = true;
						}
						
						if (dbRight.getZorder() != right.getZorder()) {
							log.info("更新了[" + dbRight.getRname() + "]的[Zorder："
									+ right.getZorder() + "]!");
							dbRight.setZorder(right.getZorder());
							changed = true;
						}
						
						// flush writes the update immediately; rows with no differences are not
						// touched.
						if (changed) {
							session.saveOrUpdate(dbRight);
							session.flush();
						}
						continue;
					}
					session.save(right);
					log.info("新增企业菜单 [" + right.getRname() + "] 成功!");
				} else if (right.getParentId() == 0) {
					Long c = 0l;
					if (StringUtils.isNotBlank(right.getCommandKey())) {
						c = (Long) session
								.createQuery(
										"select count(*) from WytCorpRight where commandKey=? and parentId=0")
								.setParameter(0, right.getCommandKey()).uniqueResult();
					} else {
						c = (Long) session
								.createQuery(
										"select count(*) from WytCorpRight where rname=? and parentId=0")
								.setParameter(0, right.getRname()).uniqueResult();
					}

					if (c > 0) {
						WytCorpRight dbRight = null;
						// Only a group found by commandKey gets its rname, tooltip and zorder
						// refreshed; a group found by rname is used only for its id.
						if (StringUtils.isNotBlank(right.getCommandKey())) {
							dbRight = (WytCorpRight) session
									.createQuery(
											"from WytCorpRight where commandKey=? and parentId=0")
									.setParameter(0, right.getCommandKey()).uniqueResult();

							boolean changed = false;

							if (StringUtils.isNotBlank(dbRight.getRname())
									&& StringUtils.isNotBlank(right.getRname())
									&& !dbRight.getRname().equalsIgnoreCase(right.getRname())) {
								log.info("更新了[" + dbRight.getRname() + "]的[Rname:"
										+ right.getRname() + "]!");
								dbRight.setRname(right.getRname());
								changed = true;
							}
							if (StringUtils.isNotBlank(dbRight.getTooltip())
									&& StringUtils.isNotBlank(right.getTooltip())
									&& !dbRight.getTooltip().equalsIgnoreCase(right.getTooltip())) {
								log.info("更新了[" + dbRight.getTooltip() + "]的[Tooltip:"
										+ right.getTooltip() + "]!");
								dbRight.setTooltip(right.getTooltip());
								changed = true;
							}

							if (dbRight.getZorder() != right.getZorder()) {
								log.info("更新了[" + dbRight.getRname() + "]的[Zorder："
										+ right.getZorder() + "]!");
								dbRight.setZorder(right.getZorder());
								changed = true;
							}

							if (changed) {
								session.saveOrUpdate(dbRight);
								session.flush();
							}
						} else {
							dbRight = (WytCorpRight) session
									.createQuery("from WytCorpRight where rname=? and parentId=0")
									.setParameter(0, right.getRname()).uniqueResult();
						}
						// The stored group's id becomes the parent of the children that follow it
						// in the list.
						parentId = dbRight.getId();
						continue;
					}
					session.save(right);
					// save assigns the generated id, which the children after this group then take
					// as their parentId.
					parentId = right.getId();
					log.info("新增企业权限 [" + right.getRname() + "] 成功!");
				}
			}

			tx.commit();
		} catch (Exception e) {
			e.printStackTrace();
			if (tx != null)
				tx.rollback();
		} finally {
			if (session != null)
				session.close();
			if (factory != null)
				factory.close();
		}
	}

	/**
	 * 系统菜单检测
	 */
	@SuppressWarnings("unchecked")
	public static void checkSysMenu() {
		log.info("开始检查系统菜单数据....");
		Session session = null;
		Transaction tx = null;
		SessionFactory factory = null;
		try {
			Configuration cfg = HibernateUtil.getConfiguration(initPojos);
			factory = cfg.buildSessionFactory();
			session = factory.openSession();
			tx = session.beginTransaction();
			tx.begin();
			// The seed rights are the default role's right list.
			List<SysRight> rights = systemInitialize.getRightsInit().getDefaultRole().getRights();
			// Same ordering rule as the corporate menu, except that lastId starts as null.
			// Children listed before any group are therefore saved with a null parentId.
			Integer lastId = null;
			for (SysRight right : rights) {
				if (right.getParentId() == null) {
					right.setParentId(lastId);

					// Children are matched by commandKey across all rows; more than one match
					// makes uniqueResult throw and rolls back the check.
					Long c = (Long) session.createQuery("select count(*) from SysRight where commandKey=?").setParameter(0, right.getCommandKey()).uniqueResult();
					if (c > 0) {
						SysRight dbRight = (SysRight) session.createQuery("from SysRight where commandKey=?").setParameter(0, right.getCommandKey()).uniqueResult();

						boolean changed = false;

						if (StringUtils.isNotBlank(dbRight.getRname()) && StringUtils.isNotBlank(right.getRname()) && !dbRight.getRname().equalsIgnoreCase(right.getRname())) {
							dbRight.setRname(right.getRname());
							changed = true;
							log.info("更新了[" + dbRight.getRname() + "]的[JsPath:" + right.getRname() + "]!");
						}

						if (StringUtils.isNotBlank(dbRight.getTooltip()) && StringUtils.isNotBlank(right.getTooltip()) && !dbRight.getTooltip().equalsIgnoreCase(right.getTooltip())) {
							dbRight.setTooltip(right.getTooltip());
							changed = true;
							log.info("更新了[" + dbRight.getTooltip() + "]的[JsPath:" + right.getTooltip() + "]!");
						}

						if (StringUtils.isNotBlank(dbRight.getJsPath()) && StringUtils.isNotBlank(right.getJsPath()) && !dbRight.getJsPath().equalsIgnoreCase(right.getJsPath())) {
							dbRight.setJsPath(right.getJsPath());
							changed = true;
							log.info("更新了[" + dbRight.getJsPath() + "]的[JsPath:" + right.getJsPath() + "]!");
						}

						// Unlike the corporate check, res is overwritten whenever the new value is
						// non-blank and differs ignoring case. A stored null also counts as a
						// change even when the new res is null too.
						if (dbRight.getRes() == null || (StringUtils.isNotBlank(right.getRes()) && !dbRight.getRes().equalsIgnoreCase(right.getRes()))) {
							dbRight.setRes(right.getRes());
							changed = true;
							log.info("更新了[" + dbRight.getRname() + "]的[Res:" + right.getRes() + "]!");
						}
						
						if (changed) {
							session.saveOrUpdate(dbRight);
							session.flush();
						}

						continue;
					}

					// Only newly saved rights, children and groups alike, are added to role 1;
					// existing rights keep their role links unchanged.
					session.save(right);
					bindRoleRight(session, right);
					log.info("新增菜单 [" + right.getCommandKey() + "] 成功!");
				} else if (right.getParentId().equals(0)) {
					// Groups are matched by rname only, among rows with parentId 0, and an
					// existing group is never updated.
					Long c = (Long) session.createQuery("select count(*) from SysRight where rname=? and parentId=0").setParameter(0, right.getRname()).uniqueResult();

					if (c > 0) {
						SysRight r = (SysRight) session.createQuery("from SysRight where rname=? and parentId=0").setParameter(0, right.getRname()).uniqueResult();
						lastId = r.getId();
						continue;
					}

					session.save(right);
					bindRoleRight(session, right);
					lastId = right.getId();
					log.info("新增目录 [" + right.getRname() + "] 成功!");
				}
			}

			tx.commit();
		} catch (Exception e) {
			log.error("检查系统菜单数据失败...", e);
			if (tx != null)
				tx.rollback();
		} finally {
			if (session != null)
				session.close();
			if (factory != null)
				factory.close();
		}
	}

	/**
	 * Adds the right to the rights collection of the SysRole with id 1 and saves that role in the
	 * caller's session and transaction. If no such role exists, the dereference throws and
	 * checkSysMenu rolls back all of its inserts.
	 */
	@SuppressWarnings("unchecked")
	private static void bindRoleRight(Session session, SysRight right) {
		SysRole r = (SysRole) session.createQuery("from SysRole where id=1").uniqueResult();
		r.getRights().add(right);
		session.saveOrUpdate(r);
	}

	/**
	 * Linear, case-insensitive scan that returns false for an empty list.
	 * StringUtils.equalsIgnoreCase treats two nulls as equal, so with names ["A", null] both "a"
	 * and null return true.
	 */
	private static boolean containsName(List<String> names, String name) {
		for (String n : names) {
			if (StringUtils.equalsIgnoreCase(n, name))
				return true;
		}
		return false;
	}
}
