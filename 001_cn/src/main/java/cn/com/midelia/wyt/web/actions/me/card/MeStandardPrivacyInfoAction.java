/*
 * Controller actions that load the current user for the address and privacy-setting pages and save
 * the edits from those pages. Each load puts the user in the user field. Each save passes a DTO,
 * stamped with the current user's id, to IWytUserBiz, and the returned string names the outcome.
 */
package cn.com.midelia.wyt.web.actions.me.card;

import cn.com.midelia.wyt.dto.WytUserPriovingDto;
import cn.com.midelia.wyt.dto.WytUserPrivacyDto;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 做技术标准中address info privacysetting相关界面
 * 
 * */
@Scope("prototype")
@Controller
public class MeStandardPrivacyInfoAction extends BaseAction {

	private static final long serialVersionUID = -3093151653391451003L;
	// ==============Dependent Attributes
	WytUserPriovingDto userPriovingDto = new WytUserPriovingDto(); // dto
	/**
	 * Both DTOs start non-null, so the save methods can set the user id even when nothing replaced
	 * them through the setters.
	 */
	WytUserPrivacyDto userPrivacyDto = new WytUserPrivacyDto(); // dto
	/**
	 * Filled by the load methods. Because the class is prototype-scoped, each instance taken from
	 * the Spring container has its own user and DTOs.
	 */
	private WytUser user;

	public WytUser getUser() {
		return user;
	}

	public void setUser(WytUser user) {
		this.user = user;
	}

	// ===============Dependent Service================
	@Resource
	private IWytUserBiz wytUserBiz;

	public WytUserPriovingDto getUserPriovingDto() {
		return userPriovingDto;
	}

	public void setUserPriovingDto(WytUserPriovingDto userPriovingDto) {
		this.userPriovingDto = userPriovingDto;
	}

	public WytUserPrivacyDto getUserPrivacyDto() {
		return userPrivacyDto;
	}

	public void setUserPrivacyDto(WytUserPrivacyDto userPrivacyDto) {
		this.userPrivacyDto = userPrivacyDto;
	}

	/**
	 * 获取User对象填充address界面
	 */
	public String j2meJspgetProving() throws Exception {
		// Exceptions from the lookup propagate to the caller instead of producing a "fail" result
		// as the save methods do.
		user = wytUserBiz.getById(this.getCurrentUser().getId());
		return "success";
	}

	/**
	 * 保存User对象address界面
	 */
	public String j2meJspSaveProving() {
		try {
			// The user id is set from the logged-in user just before saving, so the update
			// receives that id whatever the DTO held before.
			userPriovingDto.setUserId((currentUser()).getId());
			wytUserBiz.updateProving(userPriovingDto);
		} catch (Exception e) {
			// Failures are printed and "fail" is returned, so the caller can tell a failed save.
			System.out.println(e);
			return "fail";
		}
		return "successful";
	}

	/**
	 * 获取USER对象PrivacySetting界面
	 */
	public String j2meJspGetPrivacyInfo() throws Exception {
		user = wytUserBiz.getById(this.getCurrentUser().getId());
		return "successpri";
	}

	/**
	 * 保存User对象PrivacySetting界面
	 */
	public String j2meJspSavePrivacyInfo() {

		// As in the proving save, a failure here returns "fail".
		try {
			// The same stamping as in the address save: the update receives the logged-in user's
			// id regardless of what the DTO carried.
			userPrivacyDto.setUserId((currentUser()).getId());
			wytUserBiz.updatePrivacyInfo(userPrivacyDto);
		} catch (Exception e) {
			return "fail";
		}

		return "successful";

	}

}
