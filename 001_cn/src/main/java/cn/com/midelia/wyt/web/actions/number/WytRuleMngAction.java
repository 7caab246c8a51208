/*
 * Handles admin requests for number rules (WytRuleNumber) and range rules (WytRuleRange). Each
 * kind has a paged listing and a full listing, with JSON built by WytRuleJsonFactory. Add and
 * modify use the flag field to pick which bound object goes to the rule service, so the flag and
 * the matching object must be set together.
 */
package cn.com.midelia.wyt.web.actions.number;

import cn.com.midelia.wyt.model.number.biz.IWytRuleBiz;
import cn.com.midelia.wyt.model.po.std.WytRule;
import cn.com.midelia.wyt.model.po.std.WytRuleNumber;
import cn.com.midelia.wyt.model.po.std.WytRuleRange;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytRuleJsonFactory;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytRuleMngAction extends SysBaseAction {
	private static final long serialVersionUID = -4611879251437198833L;
	@Resource
	IWytRuleBiz wytRuleBiz;
	private WytRuleNumber ruleNumber;
	private WytRuleRange ruleRange;
	/**
	 * Chooses the rule kind for doAdd and doModify; it must equal "RANGE" or "NUMBER",
	 * case-sensitive.
	 */
	private String flag;
	/**
	 * 按号码分页显示列表
	 * @return
	 * @throws Exception
	 */
	public String listPageByNumber() throws Exception{
		// Position and size must be set before the service fills the shared page result that the
		// JSON factory then reads.
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		wytRuleBiz.listPageByNumber(this.getPageResult());
		return this.sendJson(WytRuleJsonFactory.getNumberRuleJson(getPageResult()));
	}
	/**
	 * 按范围分页显示列表
	 * @return
	 * @throws Exception
	 */
	public String listPageByRange() throws Exception{
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		wytRuleBiz.listPageByRange(this.getPageResult());
		return this.sendJson(WytRuleJsonFactory.getRangeRuleJson(getPageResult()));
	}
	/**
	 * 获取所有按范围的规则
	 * @return
	 * @throws Exception
	 */
	public String getAllByRange() throws Exception{
		// Both full listings load the same full rule list; only the JSON factory method applied to
		// it differs.
		List<WytRule> ruleList = wytRuleBiz.getAll();
		return this.sendJson(WytRuleJsonFactory.getAllRangeJson(ruleList));
	}
	/**
	 * 获取所有按号码匹配的规则
	 * @return
	 * @throws Exception
	 */
	public String getAllByNumber() throws Exception{
		List<WytRule> ruleList = wytRuleBiz.getAll();
		return this.sendJson(WytRuleJsonFactory.getAllNumberJson(ruleList));
	}
	
	/**
	 * 删除
	 * @return
	 * @throws Exception
	 */
	public String doDel() throws Exception{
		// Comma-separated rule IDs, so "2,9" asks the service to delete two rules.
		String[] idString = this.getJson().split(",");
		wytRuleBiz.delete(idString);
		return this.sendSuccess();
	}
	/**
	 * 新增(号码匹配或是范围匹配,flag控制)
	 * @return
	 * @throws Exception
	 */
	public String doAdd() throws Exception{
			// Putting the constant first means a null flag cannot throw. Any flag other than these
			// two, null included, saves nothing but still returns success.
			if("RANGE".equals(getFlag())){
				wytRuleBiz.save(getRuleRange());
			}else if("NUMBER".equals(getFlag())){
				wytRuleBiz.save(getRuleNumber());
			}
			return this.sendSuccess();
	}
	/**
	 * 修改(号码匹配或是范围匹配,flag控制)
	 * @return
	 * @throws Exception
	 */
	public String doModify() throws Exception{
			// Same flag rule as doAdd: an unknown flag updates nothing yet still reports success.
			if ("RANGE".equals(getFlag())) {
				wytRuleBiz.update(getRuleRange());
			} else if ("NUMBER".equals(getFlag())) {
				wytRuleBiz.update(getRuleNumber());
			}
			return this.sendSuccess();
	}
	public WytRuleNumber getRuleNumber() {
		return ruleNumber;
	}
	public void setRuleNumber(WytRuleNumber ruleNumber) {
		this.ruleNumber = ruleNumber;
	}
	public WytRuleRange getRuleRange() {
		return ruleRange;
	}
	public void setRuleRange(WytRuleRange ruleRange) {
		this.ruleRange = ruleRange;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	
}
