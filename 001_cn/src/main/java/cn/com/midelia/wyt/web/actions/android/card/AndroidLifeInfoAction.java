/*
 * Saves and reads the current user's life card, card type 1, together with the friend whose login
 * name arrives in user_UserName. Struts binds request values into wytUserCardDto and user_UserName
 * before an action method runs. The save methods stamp the DTO with the current user id, user name
 * and card type, then pass it with the looked-up friend to IWytUserCardBiz. saveLifeInfo and
 * saveLifeInfo_ee differ only in which update method they call. getLifeInfo loads the stored card
 * and renders it with the friend through LifeInfoJsonFactory.
 */
package cn.com.midelia.wyt.web.actions.android.card;

import cn.com.midelia.wyt.dto.WytUserCardDto;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.LifeInfoJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AndroidLifeInfoAction extends BaseAction
{
	private static final long serialVersionUID = -3093151653391451003L;
	@Resource
	IWytUserBiz wytUserBiz;
	private WytUser friendInfo;// 人脉好友 信息
	private String user_UserName;

	public WytUser getFriendInfo()
	{
		return friendInfo;
	}

	/**
	 * The DTO is created up front so that request parameters can bind into its nested properties.
	 */
	WytUserCardDto wytUserCardDto = new WytUserCardDto();

	public WytUserCardDto getWytUserCardDto()
	{
		return wytUserCardDto;
	}

	public void setWytUserCardDto(WytUserCardDto wytUserCardDto)
	{
		this.wytUserCardDto = wytUserCardDto;
	}

	public String getUser_UserName()
	{
		return user_UserName;
	}

	public void setUser_UserName(String user_UserName)
	{
		this.user_UserName = user_UserName;
	}

	@Resource
	private IWytUserCardBiz wytUserCardBiz;

	public String saveLifeInfo() throws Exception
	{
		// The friend found by login name is passed to the update; this method does not check it
		// for null.
		this.friendInfo = wytUserBiz.getByLoginName(user_UserName);
		wytUserCardDto.setUserId(currentUser().getId());
		wytUserCardDto.setUser_UserName(user_UserName);
		// Card type 1 must match the type that getLifeInfo reads back.
		wytUserCardDto.setCardType(1);
		wytUserCardBiz.updateLifeInfo(wytUserCardDto, friendInfo);
		return sendSuccess();
	}

	public String saveLifeInfo_ee() throws Exception
	{
		this.friendInfo = wytUserBiz.getByLoginName(user_UserName);
		wytUserCardDto.setUserId(currentUser().getId());
		wytUserCardDto.setUser_UserName(user_UserName);
		wytUserCardDto.setCardType(1);
		wytUserCardBiz.updateLifeInfo_ee(wytUserCardDto, friendInfo);
		return sendSuccess();
	}

	public String getLifeInfo() throws Exception
	{
		this.friendInfo = wytUserBiz.getByLoginName(user_UserName);//用户
		// The card is looked up by the current user's id, not the friend's. The 1 is the same life
		// card type the save methods set.
		WytUserCard ucard = wytUserCardBiz.findByUserId(getCurrentUser()
				.getId(), 1);//生活的
		// When no card is stored, an empty card is used so the factory still gets a non-null card.
		if (ucard == null)
			ucard = new WytUserCard();
		// generateLifeInfo runs twice here: once for console output and once for the reply.
		System.out.println(LifeInfoJsonFactory.generateLifeInfo(ucard, friendInfo));
		return sendSuccess(LifeInfoJsonFactory.generateLifeInfo(ucard, friendInfo));
	}
}
