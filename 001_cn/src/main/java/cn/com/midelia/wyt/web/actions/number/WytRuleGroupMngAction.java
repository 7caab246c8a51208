/*
 * Handles rule group admin requests: paged and full listings, deletion by an ID list, and add or
 * modify of a group with the IDs of its rules. Each method passes the request data to the rule
 * group service and answers with JSON from RuleGroupJsonFactory or a plain success.
 */
package cn.com.midelia.wyt.web.actions.number;

import cn.com.midelia.wyt.model.number.biz.IWytRuleGroupBiz;
import cn.com.midelia.wyt.model.po.std.WytRuleGroup;
import cn.com.midelia.wyt.web.actions.jsonfactory.RuleGroupJsonFactory;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytRuleGroupMngAction extends SysBaseAction {
	private static final long serialVersionUID = 1L;
	@Resource
	IWytRuleGroupBiz wytRuleGroupBiz;
	private WytRuleGroup ruleGroup;
	
	public WytRuleGroup getRuleGroup() {
		return ruleGroup;
	}

	public void setRuleGroup(WytRuleGroup ruleGroup) {
		this.ruleGroup = ruleGroup;
	}

	/*
	  * 分页显示列表
	  */
	 public String listPage() throws Exception{
		 // Position and size must be set before the service fills the page result, and the JSON is
		 // built from that same object.
		 this.getPageResult().setCurrent(this.getStart());
		 this.getPageResult().setPageSize(this.getLimit());
		 wytRuleGroupBiz.listPage(this.getPageResult());
		 return sendJson(RuleGroupJsonFactory.getRuleGroupJson(getPageResult()));
	 }
	 /**
	  * 获取所有
	  * @return
	  * @throws Exception
	  */
	 public String getAll() throws Exception{
		 List<WytRuleGroup> list = wytRuleGroupBiz.getAll();
		 return this.sendJson(RuleGroupJsonFactory.getAllRuleGroupJson(list));
	 }
	 /*
	  * 删除
	  */
	 public String doDel() throws Exception{
		 String[] idArr = this.getJson().split(",");
		 wytRuleGroupBiz.delete(idArr);
		 return sendSuccess();
	 }
	 /*
	  * 添加
	  */
	 public String doAdd() throws Exception{
		 // The payload holds rule IDs for the group: "4,7" gives two IDs, saved along with the
		 // ruleGroup bound from the request.
		 String[] ruleIDArr = this.getJson().split(",");
		 wytRuleGroupBiz.save(getRuleGroup(),ruleIDArr);
		 return sendSuccess();
	 }
	 /*
	  * 修改
	  */
	 public String doModify() throws Exception{
		 // Same comma-separated rule ID list as doAdd, passed with the changed group to the
		 // update.
		 String[] ruleIDArr = this.getJson().split(",");
		 wytRuleGroupBiz.update(getRuleGroup(),ruleIDArr);
		 return sendSuccess();
	 }
}
