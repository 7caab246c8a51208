/*
 * Serves level-right records as JSON. It lists all of them, adds or modifies one, deletes several
 * by a comma-separated id list, and checks a record's field value, each time passing the request
 * data to the injected level-right service.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.wyt.model.po.std.WytLevelRight;
import cn.com.midelia.wyt.model.user.biz.IWytLevelRightBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.RoleLevelRightJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives each request its own action, so the levelRight bound from that request is
 * not seen by others.
 */
@Scope("prototype")
@Controller
public class LevelRightMngAction extends BaseAction {

	private static final long serialVersionUID = 3193163950259892637L;

	@Resource
	private IWytLevelRightBiz wytLevelRightBiz;
	
	private WytLevelRight levelRight;
		
	public String getAllRights()throws Exception{
		// The full list goes to RoleLevelRightJsonFactory, the same factory the role-level-right
		// action uses.
		List<WytLevelRight> list=this.wytLevelRightBiz.getAllLevelRight();
		return sendJson(RoleLevelRightJsonFactory.getAllRight(list));
	}
	
	public String doDel()throws Exception{
		// For example, "4,9" gives the ids "4" and "9", and an empty string still gives one empty
		// id.
		String[] ids=this.getJson().split(",");
		this.wytLevelRightBiz.delLevelRight(ids);
		return sendSuccess();
	}
	
	public String doAdd()throws Exception{
		this.wytLevelRightBiz.addLevelRight(levelRight);
		return sendSuccess();
	}
	
	public String doModify()throws Exception{
		this.wytLevelRightBiz.modifyLevelRight(levelRight);
		return sendSuccess();
	}
	
	public String doValidate()throws Exception{
		// A false result from valiFiledValue is answered as a failure, and true as success.
		boolean isVali=wytLevelRightBiz.valiFiledValue(levelRight);
		if(!isVali){
			return sendFailure();
		}
		return sendSuccess();
	}

	public WytLevelRight getLevelRight() {
		return levelRight;
	}

	public void setLevelRight(WytLevelRight levelRight) {
		this.levelRight = levelRight;
	}
	
}
