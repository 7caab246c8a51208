/*
 * Handles role-based access grants on an organisation branch and answers each call as JSON.
 * Request data is bound into wytCorpBranchAuthorityByRole, whose composite id carries the branch
 * and role ids. Add, delete and modify read that object, call the grant biz and reply with a
 * success result. Each of these three write handlers calls remindTick first and logs useTick
 * afterwards as elapsed milliseconds. toList and getByBranchId reply with a totalCount/data
 * object, and doAdd also asks the corp info biz which corporation owns the branch.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRole;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 组织权限(权限基于角色)
 */
@SuppressWarnings("rawtypes")
@Controller
@Scope("prototype")
public class WytCorpBranchAuthorityByRoleAction extends CorpBaseAction {

	private static final long serialVersionUID = -5711484526896159892L;
	private Log log = LogFactory.getLog(WytCorpBranchAuthorityByRoleAction.class);
	private WytCorpBranchAuthorityByRole wytCorpBranchAuthorityByRole;
	@Resource
	IWytCorpInfoBiz wytCorpInfoBiz;
	@Resource
	IWytCorpBranchAuthorityByRoleBiz wytCorpBranchAuthorityByRoleBiz;

	public WytCorpBranchAuthorityByRole getWytCorpBranchAuthorityByRole() {
		return wytCorpBranchAuthorityByRole;
	}

	public void setWytCorpBranchAuthorityByRole(WytCorpBranchAuthorityByRole wytCorpBranchAuthorityByRole) {
		this.wytCorpBranchAuthorityByRole = wytCorpBranchAuthorityByRole;
	}

	public String doAdd() throws Exception {
		log.debug("save data....");
		remindTick();
		// Only the branch id, role id and applyChild flag come from the request. The corp id is
		// derived from the branch, and every other permission flag is fixed below.
		Integer branchId = getWytCorpBranchAuthorityByRole().getId().getBranchId();
		Integer corpId = wytCorpInfoBiz.getCorpIdByBranchId(branchId);
		Integer roleId = getWytCorpBranchAuthorityByRole().getId().getRoleId();
		boolean applyChild = getWytCorpBranchAuthorityByRole().isApplyChild();
		// The five literal booleans give each new grant the same default permissions whatever the
		// request holds. The current user's id is passed as the last argument.
		WytCorpBranchAuthorityByRole brole = new WytCorpBranchAuthorityByRole(corpId, branchId, roleId, true, false, true, false, false, applyChild,
				this.getCurrentUser().getId());
		wytCorpBranchAuthorityByRoleBiz.save(brole);
		log.debug("添加角色授权耗时:" + useTick() + "毫秒!");
		log.debug("save data Success....");
		return sendSuccess();
	}

	public String doDel() throws Exception {
		log.debug("del data....");
		remindTick();
		boolean applyChild = getWytCorpBranchAuthorityByRole().isApplyChild();
		// The delete is keyed by the composite id bound from the request, so the record is not
		// loaded first. The request's applyChild goes along as a third argument.
		wytCorpBranchAuthorityByRoleBiz.delete(WytCorpBranchAuthorityByRole.class, getWytCorpBranchAuthorityByRole().getId(), applyChild);
		log.debug("删除角色授权耗时:" + useTick() + "毫秒!");
		log.debug("del data Success....");
		return sendSuccess();
	}

	public String doModify() throws Exception {
		log.debug("modify data....");
		remindTick();
		// The bound object is passed as it is, so any field the request leaves unset reaches the
		// update in that state.
		wytCorpBranchAuthorityByRoleBiz.update(getWytCorpBranchAuthorityByRole());
		log.debug("修改角色授权耗时:" + useTick() + "毫秒!");
		log.debug("modify data Success....");
		return sendSuccess();
	}

	public String toList() throws Exception {
		// start and limit from the request set the page position and size on the inherited page
		// result.
		this.getPageResult().setCurrent(getStart());
		this.getPageResult().setPageSize(getLimit());
		// listPage fills the shared page result in place, which is why its total and list are read
		// back from getPageResult afterwards rather than from a return value.
		wytCorpBranchAuthorityByRoleBiz.listPage(null, this.getPageResult());
		JsonConfig jsonConfig = new JsonConfig();
		// An empty exclude list means every property of each grant is serialized.
		jsonConfig.setExcludes(new String[] {});
		return sendJson("{totalCount:" + this.getPageResult().getTotalRecord() + ",data:" + JSONArray.fromObject(this.getPageResult().getList(), jsonConfig).toString() + "}");
	}

	/**
	 * 通过内部组织id获取有授权的角色信息
	 * 
	 * @throws Exception
	 */
	public String getByBranchId() throws Exception {
		// The lookup takes both the current user's id and the branch id bound from the request.
		List<WytCorpBranchAuthorityByRole> list = wytCorpBranchAuthorityByRoleBiz.getByBranchId(getCurrentUser().getId(), getWytCorpBranchAuthorityByRole().getId().getBranchId());
		// The array is built by hand so each row can carry a running row number, the role name and
		// the role's corpLevel beside the grant's own flags.
		String jsonStr = "[";
		for (int i = 0; i < list.size(); i++) {
			WytCorpBranchAuthorityByRole WCBABR = list.get(i);
			jsonStr += (i == 0 ? "" : ",");
			// The first row gets id 1 and no leading comma, for example
			// {"id":1,"ids":{...},"wytCorpRole":{"roleName":"..."},"canTalk":true,...}. Each later
			// row is prefixed with a comma and numbered 2, 3 and so on.
			jsonStr += "{\"id\":"
					+ (i + 1)
					+ // Grid显示用
					",\"ids\":"
					+ JSONObject.fromObject(WCBABR.getId())
					+ // 提交上传用
					",\"wytCorpRole\":{\"roleName\":\""
					+ WCBABR.getWytCorpRole().getRoleName()
					+ "\"},"
					+
					// 权限
					"\"canTalk\":"
					+ WCBABR.isCanTalk()
					+ ","
					+
					// 交谈权限
					"\"canChange\":"
					+ WCBABR.isCanChange()
					+ ","
					+
					// 修改权限
					"\"canView\":"
					+ WCBABR.isCanView()
					+ ","
					+
					// 查看权限
					"\"canAuth\":"
					+ WCBABR.isCanAuth()
					+ ","
					+ // 授权权限
					"\"applyChild\":"
					+ WCBABR.isApplyChild()
					+ ","
					+
					// 下级是否继承权限
					"\"corpLevel\":"
					+ WCBABR.getWytCorpRole().isCorpLevel() + "}";
		}
		jsonStr += "]";
		// An empty list yields {totalCount:0,data:[]}, so the reply keeps the same shape when
		// nothing is found.
		return sendJson("{totalCount:" + list.size() + ",data:" + jsonStr + "}");
	}
}
