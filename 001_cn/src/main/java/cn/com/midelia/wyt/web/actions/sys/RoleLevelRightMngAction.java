/*
 * Lists role-level rights page by page, replaces them from a comma-separated list, and fetches the
 * rights of one role level. Each request goes to the role-level-right service, and the answer is
 * JSON built by RoleLevelRightJsonFactory.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.wyt.model.po.std.WytRoleLevelRight;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelRightMngBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.RoleLevelRightJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class RoleLevelRightMngAction extends BaseAction {

	private static final long serialVersionUID = 6695550231089785013L;

	@Resource
	private IRoleLevelRightMngBiz roleLevelRightMngBiz; 
	
	private WytRoleLevelRight roleLevelRight;
	
	public String getAllLevelRight()throws Exception{
		this.getPageResult().setCurrent(getStart());
		this.getPageResult().setPageSize(getLimit());
		// listPage fills the page result set up just above, and the factory then serializes it.
		this.roleLevelRightMngBiz.listPage(getPageResult());
		return sendJson(RoleLevelRightJsonFactory.listPage(getPageResult()));
	}
	
	public String doModifyLevelRight()throws Exception{
		// The whole submitted rights list goes to modifyLevelRight in a single call.
		String []rights=this.getJson().split(",");
		this.roleLevelRightMngBiz.modifyLevelRight(rights);
		return sendSuccess();
	}
	
	public String getRoleLevelRightById()throws Exception{
		// The level id is read through the record's composite id, so the request must bind
		// roleLevelRight.id.roleLevel.id.
		int rolelevelId=roleLevelRight.getId().getRoleLevel().getId();
		List<WytRoleLevelRight> list=this.roleLevelRightMngBiz.getRoleLevelRightList(rolelevelId);
		return this.sendJson(RoleLevelRightJsonFactory.getRoleLevelRightById(list));
	}

	public WytRoleLevelRight getRoleLevelRight() {
		return roleLevelRight;
	}

	public void setRoleLevelRight(WytRoleLevelRight roleLevelRight) {
		this.roleLevelRight = roleLevelRight;
	}
	
}
