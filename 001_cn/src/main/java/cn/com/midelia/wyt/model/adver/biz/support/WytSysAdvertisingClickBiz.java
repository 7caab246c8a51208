/*
 * Manages display adverts, their values and their role links, and builds the URL of the page that
 * shows them. Adding and editing keep an advert's values in arrays parallel to their ids, urls and
 * vals. Deleting and activating pass ids to the DAOs as a comma-separated string built by
 * createParams. getValuesByRole and getAdverUrlByRole share one lookup order: the user's role and
 * level, then the role with level 0, then adverts that need no role. Both apply only when the
 * configuration entry exists and, for the values, is enabled.
 */
package cn.com.midelia.wyt.model.adver.biz.support;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.config.ConfigurationUrlManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationUrlDto;
import cn.com.midelia.util.DateFormatUtil;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdvertisingClickBiz;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverRoleDao;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverValueDao;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdvertisingClickDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverRole;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;
import cn.com.midelia.wyt.model.po.std.WytSysAdvertisingClick;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.math.RandomUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 广告详情服务接口实现类
 */

@Transactional
@Service
public class WytSysAdvertisingClickBiz extends
		BaseBiz<WytSysAdvertisingClick, Integer> implements
		IWytSysAdvertisingClickBiz {

	@Resource
	private IWytSysAdvertisingClickDao wytSysAdvertisingClickDao;
	@Resource
	private IWytSysAdverValueDao valueDao;
	@Resource
	private IWytSysAdverRoleDao wytSysAdverRoleDao;
	/**
	 * roleAdDao serves the role lookups and counts, and wytSysAdverRoleDao serves the deletion of
	 * role links.
	 */
	@Resource
	private IWytSysAdverRoleDao roleAdDao;

	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	@Override
	public void getWytAdvers(String configuration, PageResult pageResult) {
		// Results are written into the given pageResult, and nothing is returned.
		wytSysAdvertisingClickDao.getWytAdvers(configuration, pageResult);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public int addAdver(WytSysAdvertisingClick wytSysAdvertisingClick,
			String startTime, String overTime, String[] urls, String[] vals) {
		// Start and end dates are read as yyyy-MM-dd, without a time of day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		wytSysAdvertisingClick.setStartTime(DateFormatUtil.convertToTimestamp(
				startTime, sdf));
		wytSysAdvertisingClick.setOverTime(DateFormatUtil.convertToTimestamp(
				overTime, sdf));
		// The value returned by insert is used as the new advert's id. The advert is reloaded by
		// that id so each value links to the stored object.
		int id = wytSysAdvertisingClickDao.insert(wytSysAdvertisingClick);
		WytSysAdvertisingClick c = this.getAdvById(id);
		// One value with a click count of 0 is created for each url. vals must be at least as long
		// as urls, or vals[i] throws. urls ["a","b"] with vals ["x","y"] gives two values.
		for (int i = 0; i < urls.length; i++) {
			WytSysAdverValue val = new WytSysAdverValue();
			val.setClickCount(0);
			val.setWytSysAdvertisingClick(c);
			val.setUrl(urls[i]);
			val.setVal(vals[i]);
			valueDao.insert(val);
		}
		return id;
	}

	/**
	 * The loaded advert receives the incoming display flag, dates, configuration url, remark and
	 * role flag. Values are then matched by id. An id in the array that matches none of the
	 * advert's values is ignored.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void changeAdver(WytSysAdvertisingClick wytSysAdvertisingClick,
			String startTime, String overTime, Integer[] id, String[] urls,
			String[] vals) {
		WytSysAdvertisingClick adverC = wytSysAdvertisingClickDao
				.selectPk(wytSysAdvertisingClick.getId());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		adverC.setIsDisplay(wytSysAdvertisingClick.getIsDisplay());
		adverC.setStartTime(DateFormatUtil
				.convertToTimestamp(startTime, sdf));
		adverC.setOverTime(DateFormatUtil.convertToTimestamp(overTime, sdf));
		adverC.setWytSysConfigurationUrl(wytSysAdvertisingClick
				.getWytSysConfigurationUrl());
		adverC.setRemark(wytSysAdvertisingClick.getRemark());
		adverC.setHasRole(wytSysAdvertisingClick.getHasRole());
		// Each existing value whose id is in the id array gets the url and val at the same index.
		// The literal string "null" is treated as no value and keeps the old val.
		for (int i = 0; i < adverC.getAdValues().size(); i++) {
			WytSysAdverValue v = valueDao.selectPk(adverC
					.getAdValues().get(i).getId());
			for (int j = 0; j < id.length; j++) {
				if (id[j] != null && id[j].equals(v.getId())) {
					// The url is replaced even when urls[j] is null, unlike val.
					v.setUrl(urls[j]);
					if (vals[j] != null && !"null".equals(vals[j]))
						v.setVal(vals[j]);
				}
			}
		}
	}

	public boolean isInArray(Integer id, Integer[] ids) {
		boolean result = false;
		for (int i = 0; i < ids.length; i++) {
			// The comparison is null-safe, and a null id matches a null entry.
			if (id == null ? ids[i] == null : id.equals(ids[i]))
				return true;
		}
		return result;
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void delAdver(Integer... id) {
		// Role links and values that point at the adverts are deleted before the adverts
		// themselves, all with the same id string.
		String param = createParams(id);
		wytSysAdverRoleDao.delRoleAdverByCid(param);
		valueDao.delAdvalue(param);
		wytSysAdvertisingClickDao.batchDelete(id);
	}

	@Override
	public IBaseDao<WytSysAdvertisingClick, Integer> getBaseDao() {
		return null;
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void updateIsDisplay(WytSysAdvertisingClick wytSysAdvertisingClick) {
		wytSysAdvertisingClickDao.updateIsDisplay(wytSysAdvertisingClick);
	}

	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	@Override
	public List<WytSysAdvertisingClick> getDisplayConfiguration(
			String configuration, Boolean hasRole) {
		return wytSysAdvertisingClickDao.getDisplayConfiguration(configuration,
				hasRole);
	}

	@Override
	public List<WytSysAdvertisingClick> getAdverByDisplay(String config) {
		return wytSysAdvertisingClickDao.getAdverByDisplayAndRole(config);
	}

	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	@Override
	public WytSysAdvertisingClick getAdvById(Integer id) {
		return wytSysAdvertisingClickDao.selectPk(id);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void changeActivation(WytSysAdvertisingClick click) {
		WytSysAdvertisingClick c = wytSysAdvertisingClickDao.selectPk(click
				.getId());
		if (click.getIsDisplay())
			c.setIsDisplay(false);
		else
			c.setIsDisplay(true);
	}

	/**
	 * Returns true when compare_data returns 1 for either of two checks: the start time against
	 * now, or yesterday against the end time. Both use a yyyy-MM-dd format. A null advert, or any
	 * exception such as missing times, gives false, and the exception is printed.
	 */
	@Override
	public Boolean checkAdverDate(WytSysAdvertisingClick c) {
		if (c != null) {
			try {
				Calendar cld = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				if (DateFormatUtil.compare_data(c.getStartTime().getTime(),
						cld.getTime().getTime(), sdf) == 1)
					return true;
				Calendar cl = Calendar.getInstance();
				cl.add(Calendar.DATE, -1);
				if (DateFormatUtil.compare_data(cl.getTime().getTime(), c
						.getOverTime().getTime(), sdf) == 1)
					return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Returns null when the configuration is unknown or disabled. Otherwise, each matching role
	 * link and each displayed advert that needs no role adds only its first value, so an advert
	 * without values makes get(0) throw.
	 */
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	@Override
	public List<WytSysAdverValue> getValuesByRole(
			WytUserRoleLevel roleLeavel, String configuration) {
		ConfigurationUrlDto config = ConfigurationUrlManager.getInstance()
				.getConfig(configuration);
		if (config != null && config.getIsEnable()) {
			List<WytSysAdverValue> adverValues = new ArrayList<WytSysAdverValue>();
			if (roleLeavel != null) {
				List<WytSysAdverRole> wytSysAdverRole = roleAdDao
						.getRoleAdverByRoleAndConfiguration(
								configuration,
								roleLeavel.getId().getRole().getId(),
								roleLeavel.getLevel().getId());
				// The level-0 fallback runs only when the DAO returns null, not when it returns an
				// empty list.
				if (wytSysAdverRole != null) {
					for (WytSysAdverRole role : wytSysAdverRole) {
						adverValues.add(role
								.getWytSysAdvertisingClick().getAdValues()
								.get(0));
					}
				} else {

					List<WytSysAdverRole> wytSysAdverRole1 = roleAdDao
							.getRoleAdverByRoleAndConfiguration(configuration,
									roleLeavel.getId().getRole().getId(), 0);
					if (wytSysAdverRole1 != null) {
						for (WytSysAdverRole role : wytSysAdverRole1) {
							adverValues.add(role
									.getWytSysAdvertisingClick().getAdValues()
									.get(0));
						}
					}
				}
			}
			List<WytSysAdvertisingClick> adverlist = this
					.getDisplayConfiguration(configuration, false);
			for (WytSysAdvertisingClick c : adverlist) {
				adverValues.add(c.getAdValues().get(0));
			}
			return adverValues;
		}
		return null;
	}

	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	@Override
	public String getAdverUrlByRole(WytUserRoleLevel roleLeavel,
			String configuration) {
		// Page URLs take the form configuration_role_level.html, followed by the configuration's
		// parameters and a random "&t=" value, so each call yields a different string. For
		// example, configuration home with role 2 and level 5 gives res/adver/home_2_5.html plus
		// parameters.
		String result = ConfigurationManager.getInstance().getString("Domain")
				+ "res/adver/";
		ConfigurationUrlDto config = ConfigurationUrlManager.getInstance()
				.getConfig(configuration);
		if (config != null) {
			String defaultUrl = result + configuration + "_" + 0 + "_" + 0
					+ ".html" + config.getParameters() + "&t="
					+ RandomUtils.nextFloat();
			if (config.getIsEnable()) {
				Long l = wytSysAdvertisingClickDao.getDisplayCount(
						configuration, null);
				// The count is converted through its string form, so a null count becomes "null"
				// and parseInt throws.
				if (Integer.parseInt(l + "") > 0) {
					if (roleLeavel != null) {
						Integer count = roleAdDao
								.getRoleAdverByRoleAndConfigurationCount(
										configuration,
										roleLeavel.getId().getRole().getId(),
										roleLeavel.getLevel().getId());
						// The lookup order is role with level first, then role with level 0, then
						// the default _0_0 page if any displayed advert needs no role. Otherwise
						// the result is "".
						if (count > 0) {
							return result + configuration
									+ "_"
									+ roleLeavel.getId().getRole().getId()
									+ "_" + roleLeavel.getLevel().getId()
									+ ".html" + config.getParameters() + "&t="
									+ RandomUtils.nextFloat();
						} else {
							Integer count1 = roleAdDao
									.getRoleAdverByRoleAndConfigurationCount(
											configuration, roleLeavel.getId()
													.getRole().getId(), 0);
							if (count1 > 0)
								return result + configuration + "_"
										+ roleLeavel.getId().getRole().getId()
										+ "_" + 0 + ".html"
										+ config.getParameters() + "&t="
										+ RandomUtils.nextFloat();
						}
					}
					if (Integer
							.parseInt(wytSysAdvertisingClickDao.getDisplayCount(
									configuration, false) + "") > 0) {
						return defaultUrl;
					}
				}
			}
		}
		return "";
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void updateStatic(Integer id) {
		WytSysAdvertisingClick c = wytSysAdvertisingClickDao.selectPk(id);
		// The flag is set on the loaded object, and an unknown id makes c null.
		c.setIsStatic(true);
	}

	@Override
	public Long getDisplayCount(String configuration, Boolean hasRole) {
		return wytSysAdvertisingClickDao
				.getDisplayCount(configuration, hasRole);
	}

	@Override
	public void activationAdvers(Integer... id) {
		String param = createParams(id);
		// Both activation methods pass the same id string and differ only in the flag, true here
		// and false below.
		wytSysAdvertisingClickDao.activationAdvers(param, true);
	}
	@Override
	public void activationAdversClose(Integer... id) {
		String param = createParams(id);
		wytSysAdvertisingClickDao.activationAdvers(param, false);
	}

	// Joins the ids into a comma-separated list
	private String createParams(Integer... id) {
		// [4, 5] gives "4,5", a single 4 gives "4", and an empty array gives "".
		String param = "";

		if (id.length != 1) {
			for (int i = 0; i < id.length; i++) {
				if (id.length == 1)
					param = id[i] + "";
				if (i < id.length - 1)
					param += id[i] + ",";
				if (i == id.length - 1)
					param += id[i];
			}
		} else {
			param += id[0];
		}
		return param;
	}
}
