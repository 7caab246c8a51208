/*
 * Reads and updates the current user's privacy settings and proving data through IWytUserBiz.
 * Replies are rendered as JSON by LifeInfoJsonFactory. Struts binds request values into the two
 * DTOs before a save method runs, and each getter reloads the stored user by the current user's
 * id.
 */
package cn.com.midelia.wyt.web.actions.android.card;

import cn.com.midelia.wyt.dto.WytUserPriovingDto;
import cn.com.midelia.wyt.dto.WytUserPrivacyDto;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.LifeInfoJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AndroidPrivacyInfoAction extends BaseAction
{
	private static final long serialVersionUID = -3093151653391451003L;

	/**
	 * Both DTOs are created up front so that request parameters can bind into their properties.
	 */
	WytUserPriovingDto userPriovingDto = new WytUserPriovingDto();
	WytUserPrivacyDto userPrivacyDto = new WytUserPrivacyDto();

	@Resource
	private IWytUserBiz wytUserBiz;

	public WytUserPriovingDto getUserPriovingDto()
	{
		return userPriovingDto;
	}

	public void setUserPriovingDto(WytUserPriovingDto userPriovingDto)
	{
		this.userPriovingDto = userPriovingDto;
	}

	public WytUserPrivacyDto getUserPrivacyDto()
	{
		return userPrivacyDto;
	}

	public void setUserPrivacyDto(WytUserPrivacyDto userPrivacyDto)
	{
		this.userPrivacyDto = userPrivacyDto;
	}

	public String savePrivacyInfo() throws Exception
	{
		// The privacy DTO is passed on exactly as bound; no user id is set on it here.
		wytUserBiz.updatePrivacyInfo(userPrivacyDto);
		return sendSuccess();
	}

	public String getPrivacyInfo() throws Exception
	{
		// The user is reloaded from storage so the reply shows saved values, not the session copy.
		WytUser user = wytUserBiz.getById(getCurrentUser().getId());
		String json = LifeInfoJsonFactory.generatePrivacy(user);
		return sendSuccess(json);
	}

	public String saveProving()
	{
		// The id comes from getCurrentUser() and replaces any user id the request bound into the
		// DTO.
		userPriovingDto.setUserId(getCurrentUser().getId());
		wytUserBiz.updateProving(userPriovingDto);
		return sendSuccess();
	}

	public String getProving() throws Exception
	{
		WytUser user = wytUserBiz.getById(getCurrentUser().getId());
		String json = LifeInfoJsonFactory.generateProving(user);
		return sendSuccess(json);
	}

}
