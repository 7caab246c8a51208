/*
 * Reads and saves the permissions of one role in the logged-in corporation. getRightByRoleID sends
 * the rights allowed by the corp's level together with the rights the role already holds, and the
 * factory builds the menu JSON from both lists. doModifyCorpRoleRight stores a new set of rights
 * for the role. Both need roleId to be bound before the call.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpLevelBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleRightBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.web.actions.jsonfactory.CorpLevelAuthJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpRightMngAction extends CorpBaseAction {
	private static final long serialVersionUID = 9093550839389423320L;
	
	@Resource
	IWytCorpLevelBiz wytCorpLevelBiz;
	
	@Resource
	IWytCorpRoleBiz wytCorpRoleBiz;
	
	@Resource
	IWytCorpRoleRightBiz wytCorpRoleRightBiz;
	
	private Integer roleId;
	
	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}
	
	public String getRightByRoleID() throws Exception {
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();

		/* 获取企业所有菜单 */
		WytCorpLevel corpLevel = wytCorpInfo.getLevel();
		// The level's rights are the full set the corp may grant, and the role's rights below are
		// the ones already held; the factory receives both lists.
		List<WytCorpRight> corpLevelRights =
				wytCorpLevelBiz.getCorpRightByLevelID(corpLevel.getId());

		// roleId is turned into a string by concatenation, so a null roleId is passed on as
		// "null".
		List<WytCorpRight> corpRoleRgihts =
		       wytCorpRoleBiz.getByRoleStr(this.getRoleId()+"");

		//得到所有权限
		String jsonString =
				CorpLevelAuthJsonFactory.getAllCorpMenu(corpLevelRights, corpRoleRgihts);

		return this.sendJson(jsonString);
	}
	
	public String doModifyCorpRoleRight() throws Exception {
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();

		// The corp id, role id and bound string array go to saveCorpRoleRight together, and
		// sendSuccess runs only if the save returns without throwing.
		this.wytCorpRoleRightBiz.saveCorpRoleRight(wytCorpInfo.getId(),
				this.getRoleId(),
				this.getStrArray());

		return this.sendSuccess();
	}

	private String[] strArray;

	public String[] getStrArray() {
		return strArray;
	}

	public void setStrArray(String[] strArray) {
		this.strArray = strArray;
	}
}
