/*
 * Handles app-list: resolves the corporation id from its code, fetches one page of its
 * applications and converts each entity into an ApplicationInfo for the client. The page object is
 * reused with its list swapped for the converted items, so the paging numbers pass through
 * unchanged to the Pagination overload of addResult. The conversion mirrors AppGetAppByIdLogic but
 * skips height, width and role ids.
 */
package cn.com.midelia.im.logic.process.app;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.app.entity.AppCorpListSearch;
import cn.com.midelia.im.client.service.app.entity.ApplicationInfo;
import cn.com.midelia.im.dao.app.ICorpIndustryApplicationsAuthorityDao;
import cn.com.midelia.im.dao.corp.ICorpRoleDao;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.app.ICorpIndustryApplicationsService;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AppListLogic extends BaseLogic<AppCorpListSearch> {

	private static final Integer ALL = 0;// 全部可见
	private static final Integer NONE = 1;// 全部不可见

	@Resource
	ICorpIndustryApplicationsService appService;

	@Resource
	private ICorpRoleDao corpRoleDao;

	@Resource
	ICorpInfoService infoService;

	@Resource
	private ICorpIndustryApplicationsAuthorityDao corpIndustryApplicationsAuthorityDao;

	@Override
	public void process(ProcessContext context, AppCorpListSearch appListSearch)
			throws Exception {
		// getIdByCode supplies the corporation id; pageNo and pageSize come straight from the
		// search request.
		Pagination page = appService.getAppList(
				infoService.getIdByCode(appListSearch.getCorpCode()),
				appListSearch.getPageNo(), appListSearch.getPageSize());
		// Unchecked cast: the service's page list is taken to hold application entities.
		List<WytCorpIndustryApplications> WytAppList = (List<WytCorpIndustryApplications>) page
				.getList();
		List<ApplicationInfo> appList = new ArrayList<ApplicationInfo>();
		for (int i = 0; i < WytAppList.size(); i++) {
			ApplicationInfo app = new ApplicationInfo();
			app.setId(WytAppList.get(i).getId());
			app.setAppViewName(WytAppList.get(i).getIndustryName());
			app.setAppViewSite(WytAppList.get(i).getPosition().getValue());
			app.setImage(WytAppList.get(i).getImage());
			app.setSmallImage(WytAppList.get(i).getSmallImage());
			app.setAppPlatform(WytAppList.get(i).getSoftwareType());
			if (WytAppList.get(i).isBrowserIndependent()) {
				app.setAppOpenWay(1);
			} else {
				app.setAppOpenWay(2);
			}
			if (WytAppList.get(i).getDefaultAuthority() == ALL) {
				app.setAppAllPick(true);
			} else if (WytAppList.get(i).getDefaultAuthority() == NONE) {
				app.setAppAllPick(false);
			}
			app.setAppUrl(WytAppList.get(i).getUrl()
					+ WytAppList.get(i).getAdditional());
			// Authority rows are read only for apps not shown to everyone: one query per such app
			// plus one role lookup per row, so cost grows with page size times roles.
			if (!app.isAppAllPick()) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("corpId", WytAppList.get(i).getCorpId());
				map.put("id.id", WytAppList.get(i).getId());
				List<WytCorpIndustryApplicationsAuthority> corpIndustryApplicationsAuthorityList = corpIndustryApplicationsAuthorityDao
						.findByProperties(map);
				String[] roleNames = new String[corpIndustryApplicationsAuthorityList
						.size()];
				for (int j = 0; j < corpIndustryApplicationsAuthorityList
						.size(); j++) {
					WytCorpRole r = corpRoleDao.selectPk(
							corpIndustryApplicationsAuthorityList.get(j).getId().getRoleId());
					// Only names are kept; role ids are not set on list items.
					roleNames[j] = r.getRoleName();
				}
				app.setRoleNames(roleNames);
			}
			appList.add(app);
		}
		// Replacing the list before addResult makes the reply's list field hold ApplicationInfo
		// objects, while pageNo, pageSize and totalCount stay as the service returned them.
		page.setList(appList);
		context.addResult(page);
	}
}
