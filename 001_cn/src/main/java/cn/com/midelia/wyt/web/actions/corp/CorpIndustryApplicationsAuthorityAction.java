/*
 * Handles role assignments for a single industry application chosen by appId: it lists the roles
 * that may be given the application, lists those already given it, and saves a new assignment.
 * Both lists pass through generateJson, so the client receives an array of [id, name] pairs. The
 * corp id always comes from the logged-in user, not the request.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.industryapps.biz.IWytCorpIndustryApplicationsAuthorityBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpIndustryApplicationsAuthorityAction extends CorpBaseAction {

	private static final long serialVersionUID = 7292179075775626266L;

	private Integer appId;

	@Resource
	IWytCorpInfoBiz wytCorpInfoBiz;

	@Resource
	IWytCorpRoleBiz wytCorpRoleBiz;

	@Resource
	IWytCorpIndustryApplicationsAuthorityBiz authorityBiz;

	WytCorpIndustryApplicationsAuthority authority;
	
	
	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public WytCorpIndustryApplicationsAuthority getAuthority() {
		return authority;
	}

	public void setAuthority(WytCorpIndustryApplicationsAuthority authority) {
		this.authority = authority;
	}

	/**
	 * 
	 * <p>
	 * Title: canDistrubutionRoles
	 * </p>
	 * <p>
	 * Description: 返回可以分发的角色
	 * </p>
	 */
	public String canDistrubutionRoles() throws Exception {
		// Besides appId, passes the logged-in corp id, whether the user is a corp admin and the
		// logged-in branch id, so the result depends on who is asking.
		List<WytCorpRole> roles = authorityBiz.canDistrubutionRoles(Server.currentLoginUserInCorp().getId(), isCorpAdmin(),
				Server.currentLoginUserInBranch().getId(), getAppId());
		JSONArray array = generateJson(roles);
		return sendJson(array);
	}

	/**
	 * Turns roles (5, "Manager") and (8, "Clerk") into [[5,"Manager"],[8,"Clerk"]]; an empty list
	 * gives [].
	 */
	private JSONArray generateJson(List<WytCorpRole> roles) {
		JSONArray array = new JSONArray();
		for (WytCorpRole wytCorpRole : roles) {
			JSONArray rarray = new JSONArray();
			rarray.add(wytCorpRole.getId());
			rarray.add(wytCorpRole.getRoleName());
			array.add(rarray);
		}
		return array;
	}

	/**
	 * 
	 * <p>
	 * Title: distributedRoles
	 * </p>
	 * <p>
	 * Description: 生成已经分配的角色, 有返回ID,和名称的二维数组
	 * </p>
	 */
	public String distributedRoles() throws Exception {
		List<WytCorpRole> roles = authorityBiz.distributedRoles(appId, Server.currentLoginUserInCorp().getId());
		JSONArray array = generateJson(roles);
		return sendJson(array);
	}

	/**
	 * 
	 * <p>
	 * Title: distribute
	 * </p>
	 * <p>
	 * Description: 对应用进行分发
	 * </p>
	 */
	public String distribute() throws Exception {
		// Role ids come from the inherited convertToIntArray and go to the service with appId and
		// the logged-in corp id.
		Integer[] ids = convertToIntArray();
		authorityBiz.distribute(appId, Server.currentLoginUserInCorp().getId(), ids);
		return sendSuccess();
	}
}
