/*
 * Serves group-type pickers: the top-level types, and the child types of a chosen parent.
 * getParentGroupsType first requires at least one role-level relation; otherwise it returns "fail"
 * with a message in msg. getGroupTypeByPid reads the parent id from the bound wytGroupsType. Both
 * leave their result in list for the view.
 */
package cn.com.midelia.wyt.web.actions.me.group;

import cn.com.midelia.wyt.model.group.biz.IWytGroupRoleLevelRelBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsTypeBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.web.actions.data.ImportDataAction;
import cn.com.midelia.wyt.web.actions.fileoperator.FileUploadAction;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class MeGroupsTypeMngAction extends FileUploadAction {
	private static Log log = LogFactory.getLog(ImportDataAction.class);
	private static final long serialVersionUID = 1208638628342322601L;
	@Resource
	private IWytGroupsTypeBiz wytGroupsTypeBiz;
	@Resource
	private IWytGroupRoleLevelRelBiz groupRoleLevelRelBiz;

	private WytGroupsType wytGroupsType;
	
	/**
	 * Set only on the "fail" path of getParentGroupsType.
	 */
	private String msg;

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	public WytGroupsType getWytGroupsType() {
		return wytGroupsType;
	}

	public void setWytGroupsType(WytGroupsType wytGroupsType) {
		this.wytGroupsType = wytGroupsType;
	}

	private WytGroupsType wytGroupsChildType;

	public WytGroupsType getWytGroupsChildType() {
		return wytGroupsChildType;
	}

	public void setWytGroupsChildType(WytGroupsType wytGroupsChildType) {
		this.wytGroupsChildType = wytGroupsChildType;
	}

	/**
	 * Null until one of the action methods has run.
	 */
	List<WytGroupsType> list;

	public List<WytGroupsType> getList() {
		return list;
	}

	public void setList(List<WytGroupsType> list) {
		this.list = list;
	}

	public String getParentGroupsType() throws Exception {
		List<WytGroupRoleLevelRelation> allList=this.groupRoleLevelRelBiz.getAllList();
		// An empty relation list yields "fail" with a message saying the user has no permission.
		if(allList.size()<=0){
			msg="您没有权限！";
			return "fail";
		}
		list = this.wytGroupsTypeBiz.getParentGroupsType();
		return "parentype";
	}

	/**
	 * 根据Id查询子分类
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getGroupTypeByPid() throws Exception {
		// A missing wytGroupsType or any failure in the lookup yields "prompt".
		try {
			Integer id = this.wytGroupsType.getId();
			list = this.wytGroupsTypeBiz.getGroupTypeByPId(id);
			return "childtype";

		} catch (Exception e) {
			return "prompt";
		}
	}

}
