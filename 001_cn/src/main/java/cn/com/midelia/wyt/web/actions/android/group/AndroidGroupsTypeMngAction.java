/*
 * Gives clients the group type tree one level at a time. getGroupsType returns the top-level types
 * through the parent action. getTypeByPid returns the child types of the bound typeId, in the same
 * JSON form the parent uses.
 */
package cn.com.midelia.wyt.web.actions.android.group;

import cn.com.midelia.wyt.model.group.biz.IWytGroupsTypeBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.web.actions.group.GroupsTypeMngAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytGroupsTypeJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AndroidGroupsTypeMngAction extends GroupsTypeMngAction {

	private static final long serialVersionUID = 1L;
	
	@Resource
	private IWytGroupsTypeBiz wytGroupsTypeBiz;
	
	/**
	 * Parent type id from the request; it is 0 when not bound.
	 */
	private int typeId ;
	
	
	public int getTypeId() {
		return typeId;
	}


	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	
	
	public String getGroupsType() throws Exception{
		return getParentGroupsType();
	}

	public String getTypeByPid() throws Exception{
		List<WytGroupsType> list = wytGroupsTypeBiz.getGroupTypeByPId(getTypeId());
		return sendJson(WytGroupsTypeJsonFactory.getParentGroupsTypeJson(list));
	}


}
