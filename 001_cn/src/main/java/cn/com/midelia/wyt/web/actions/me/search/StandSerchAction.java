/*
 * Struts action for the J2ME user search. j2meSearchUserResult picks the mode from checkid. "0"
 * sets select type 1 and requires a login name or display name, while any other value, null
 * included, sets type 2. The search fills pageResult, and its list is exposed as arrayList for the
 * "searcheuser" view. addFriendCheck copies the priovingId parameter into checkid and into a
 * request attribute for the "successcheck" view.
 */
package cn.com.midelia.wyt.web.actions.me.search;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.WytGroupsCondition;
import cn.com.midelia.util.WytUserCondition;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class StandSerchAction extends AbstractMeSearchAction {
	private static final long serialVersionUID = 1L;
	private WytUserCondition userCondition;
	private WytGroupsCondition groupCondition;
	@Resource
	IWytUserBiz wytUserBiz;
	private Integer provinceId;
	private Integer industryId;
	public Integer getIndustryId() {
		return industryId;
	}

	public void setIndustryId(Integer industryId) {
		this.industryId = industryId;
	}

	public Integer getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public WytGroupsCondition getGroupCondition() {
		return groupCondition;
	}

	public void setGroupCondition(WytGroupsCondition groupCondition) {
		this.groupCondition = groupCondition;
	}

	public WytUserCondition getUserCondition() {
		return userCondition;
	}

	public void setUserCondition(WytUserCondition userCondition) {
		this.userCondition = userCondition;
	}

	/*
	 * 把搜索到的联系人转成要返回的联系人
	 */
	private List<WytUser> generatorUserResult(List<WytUser> users) {
		// Returns the given list itself, with no conversion, filtering or copy.
		return users;
	}
	
	List<WytUser>arrayList=new ArrayList<WytUser>();
	
	public List<WytUser> getArrayList() {
		return arrayList;
	}

	public void setArrayList(List<WytUser> arrayList) {
		this.arrayList = arrayList;
	}
	HashMap<String,String>mappage=new HashMap<String,String>();
	
	public HashMap<String,String> getMappage() {
		return mappage;
	}

	public void setMappage(HashMap<String,String> mappage) {
		this.mappage = mappage;
	}

	private PageResult pageResult = new PageResult();

	@Override
	public PageResult getPageResult() {
		return pageResult;
	}

	@Override
	public void setPageResult(PageResult pageResult) {
		this.pageResult = pageResult;
	}
	
	private String checkid=null;
	
	//提示信息
	private String msg;
	
	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCheckid() {
		return checkid;
	}

	public void setCheckid(String checkid) {
		this.checkid = checkid;
	}

	public String addFriend(){
		return "success";
	}
	/**
	 * Captured when the instance is constructed, so addFriendCheck reads whatever request was
	 * current at that moment.
	 */
	HttpServletRequest request=ServletActionContext.getRequest();
	public String addFriendCheck(){
		checkid=request.getParameter("priovingId");
		// The value is echoed back under the same attribute name, even when it is null.
		request.setAttribute("priovingId", checkid);
		return "successcheck";
	}
	
	@Override
	public String j2meSearchUserResult() {
		// Example: checkid "0" leads to type 1 and the empty-field check, while "1" or an unset
		// checkid goes straight to type 2.
		if("0".equals(getCheckid())){
			userCondition.setSelectType(1);
			// Rejection needs both fields to equal "" exactly; a null field is not treated as
			// empty and goes on to the search.
			if("".equals(userCondition.getLoginName())&&"".equals(userCondition.getDisplayName())){
				msg="账户或者用户名不能为空！";
				return "fail";
			}
		}else{
			userCondition.setSelectType(2);
		}
		try {
			// The search fills the shared pageResult, which the view also reads through
			// getPageResult.
			wytUserBiz.search(getCurrentUser().getId(), userCondition, getPageResult());
			arrayList=generatorUserResult(getPageResult().getList());
		} catch (Exception e) {
			// The error is only printed, and the method still returns "searcheuser" with whatever
			// results were already set.
			System.out.println(e);
		}
		return "searcheuser";
	}	
}
