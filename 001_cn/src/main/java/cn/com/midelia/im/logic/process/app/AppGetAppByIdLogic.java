/*
 * Handles app-get-app-by-id: loads one stored application entity, copies it into an
 * ApplicationInfo for the client and stores that as the reply. When the application is not visible
 * to everyone, it also resolves which roles may see it. It does this by reading authority rows and
 * loading each role they name.
 */
package cn.com.midelia.im.logic.process.app;

import cn.com.midelia.im.client.service.app.entity.ApplicationInfo;
import cn.com.midelia.im.dao.app.ICorpIndustryApplicationsAuthorityDao;
import cn.com.midelia.im.dao.corp.ICorpRoleDao;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.app.ICorpIndustryApplicationsService;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AppGetAppByIdLogic extends BaseLogic<Integer> {

	/**
	 * Values of the entity's default authority: ALL (0) sets appAllPick true, while NONE (1) sets
	 * it false, which makes the role lookup below run.
	 */
	private static final Integer ALL = 0;// 全部可见
	private static final Integer NONE = 1;// 全部不可见

	@Resource
	private ICorpRoleDao corpRoleDao;

	@Resource
	ICorpIndustryApplicationsService appService;

	@Resource
	private ICorpIndustryApplicationsAuthorityDao corpIndustryApplicationsAuthorityDao;

	@Override
	public void process(ProcessContext context, Integer id) throws Exception {
		WytCorpIndustryApplications corpApp = appService.getAppById(id);
		ApplicationInfo app = new ApplicationInfo();
		app.setId(corpApp.getId());
		app.setAppViewName(corpApp.getIndustryName());
		app.setAppViewSite(corpApp.getPosition().getValue());
		app.setImage(corpApp.getImage());
		app.setSmallImage(corpApp.getSmallImage());
		app.setAppPlatform(corpApp.getSoftwareType());
		// The client URL is the stored URL followed directly by the additional part, with no
		// separator inserted.
		app.setAppUrl(corpApp.getUrl()
				+ corpApp.getAdditional());
		app.setHeight(corpApp.getHeight());
		app.setWidth(corpApp.getWidth());
		// A default authority other than ALL or NONE leaves appAllPick untouched before the check
		// below.
		if (corpApp.getDefaultAuthority() == ALL) {
			app.setAppAllPick(true);
		} else if (corpApp.getDefaultAuthority() == NONE) {
			app.setAppAllPick(false);
		}
		if (!app.isAppAllPick()) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Authority rows are matched on this corporation and on the application id via the
			// property path id.id.
			map.put("corpId", corpApp.getCorpId());
			map.put("id.id", corpApp.getId());
			List<WytCorpIndustryApplicationsAuthority> corpIndustryApplicationsAuthorityList = corpIndustryApplicationsAuthorityDao
					.findByProperties(map);
			String[] roleNames = new String[corpIndustryApplicationsAuthorityList
					.size()];
			Integer[] roles = new Integer[corpIndustryApplicationsAuthorityList
					.size()];
			// roles and roleNames are parallel: index j of both comes from the j-th authority row,
			// so two rows give two-element arrays in row order.
			for (int j = 0; j < corpIndustryApplicationsAuthorityList.size(); j++) {
				WytCorpRole r = corpRoleDao
						.selectPk(corpIndustryApplicationsAuthorityList.get(j)
								.getId().getRoleId());
				roles[j] = r.getId();
				roleNames[j] = r.getRoleName();
			}
			app.setRoleNames(roleNames);
			app.setRoles(roles);
		}
		if (corpApp.isBrowserIndependent()) {
			// Open way 1 is used for browser-independent apps and 2 otherwise.
			app.setAppOpenWay(1);
		} else {
			app.setAppOpenWay(2);
		}
		context.addResult(app);
	}

}
