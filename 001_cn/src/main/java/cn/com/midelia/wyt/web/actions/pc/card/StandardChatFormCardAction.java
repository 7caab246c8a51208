/*
 * Builds the card JSON for the user whose id is in friend, as seen by the current user. Anonymous
 * users get only the IP of their last login. Other users get contact fields filtered by the friend
 * card's visibility settings, along with the photo, department, true name and last login date.
 * Work-card fields are added when the SHOW_SYS_USER_WORKINFO flag is on and both users are corp
 * users. Reading a card saves a default friend card when none exists.
 */
package cn.com.midelia.wyt.web.actions.pc.card;

import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserLog;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserLogBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRemarkBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * 名片Action
 */
public class StandardChatFormCardAction extends AbstractCardAction {
	private static final long serialVersionUID = -6680054396882380114L;
	@Resource
	IWytUserRemarkBiz userRemarkBiz;
	@Resource
	IWytUserBiz wytUserBiz;
	@Resource
	IWytCorpUserBiz wytCorpUserBiz;
	@Resource
	IWytUserCardBiz wytUserCardBiz;
	@Resource
	IWytUserStateBiz wytUserStateBiz;
	@Resource
	IConfigBiz configBiz;
	@Resource 
	IConfigUrlBiz configUrlBiz;
	@Resource 
	IWytUserLogBiz wytUserLogBiz;
	/**
	 * Set by cardInfoResult and left on the instance: the viewer, the viewed user and the viewed
	 * user's cards.
	 */
	protected WytUser cu;
	protected WytUser uf;
	protected WytUserCard friendCard;
	protected WytUserCard workCard;
	@Resource
	private IWytUserRelationsBiz wytUserRelationsBiz;

	@Override
	public JSONObject cardInfoResult() {
		boolean showType = false;
		JSONObject result = new JSONObject();
		result.put("success", true);
		boolean showWorkInfo = configBiz.is("SHOW_SYS_USER_WORKINFO");
		cu = (WytUser) currentUser();
		// The id may arrive negative, so its absolute value is used.
		int userId = Math.abs(getFriend());
		WytUserState wytUserState = wytUserStateBiz.get(userId);
		uf = wytUserBiz.getById(userId);
		if (uf.isAnonymous()){
			result.put("anonymous", true);
			WytUserLog log = wytUserLogBiz.getLastLoginInfo(uf.getId());
			result.put("ip", log.getIp());
		}else{
			Integer cardType=1;
			// Work fields are added only when the flag is set and both the viewer and the viewed
			// user are corp users. A missing work card is replaced by an empty card that is not
			// saved.
			if(showWorkInfo&&cu.isCorpUser()&&uf.isCorpUser()){
				cardType=2;
				workCard=wytUserCardBiz.findByUserId(userId, 2);
				showType=true;
				if(workCard==null){
					workCard=new WytUserCard();
				}
				workInfo(result,workCard,showType);
			}
			// Card type 1 is the friend card. When it is absent, one is built from the user's
			// display name and sex and saved, so later requests find it.
			friendCard=wytUserCardBiz.findByUserId(userId, 1);
			if (friendCard==null)
			{
				friendCard = new WytUserCard(uf.getId(), uf.getDisplayName(), uf.getSex(), 1);
				wytUserCardBiz.save(friendCard);
			}
			result.put("anonymous", false);
			result.put("photo", getPhoto(uf));
			WytUserRelations relation =wytUserRelationsBiz.getByUserIdOtherId(getCurrentUser().getId(), uf.getId());
			// A relation whose own group is -2 does not count as friendship.
			boolean isFriend = relation != null && !relation.getSelfGroupId().equals(new Integer(-2));
			// A visible field shows "-" when its value is blank; a hidden field shows "保密"
			// instead.
			if(isCanView(friendCard.getEmailView(), isFriend))
				result.put("email", StringUtils.isBlank(friendCard.getEmail())?"-":friendCard.getEmail());
			else
			    result.put("email", "保密");
			
			if(isCanView(friendCard.getMobileView(), isFriend))
				result.put("mobile", StringUtils.isBlank(friendCard.getMobile())?"-":friendCard.getMobile());
			else
			    result.put("mobile", "保密");
			
			if(isCanView(friendCard.getTelView(), isFriend))
				result.put("officeTel", StringUtils.isBlank(friendCard.getTel())?"-":friendCard.getTel());
			else
			    result.put("officeTel", "保密");
			
			if(isCanView(friendCard.getDutyView(), isFriend))
				result.put("post", StringUtils.isBlank(friendCard.getDuty())?"-":friendCard.getDuty());
			else
			    result.put("post", "保密");
			
			if(isCanView(friendCard.getFaxView(), isFriend))
				result.put("fax", StringUtils.isBlank(friendCard.getFax())?"-":friendCard.getFax());
			else
			    result.put("fax", "保密");
			
			if (uf.isCorpUser()) {
				// The department is looked up by the user id held in the card's key.
				String branch= wytCorpUserBiz.getDeptByUserId(friendCard.getId().getId());
				result.put("branch", branch);
			}
			result.put("trueName", friendCard.getTrueName());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Login time is read as epoch milliseconds and formatted as yyyy-MM-dd. Without a
			// state record or login time, the key is omitted.
			if(wytUserState!=null&&wytUserState.getLoginTime()!=null){
				String loginTimeStr=sdf.format(new Date(wytUserState.getLoginTime()));
				result.put("lastLoginTime", loginTimeStr);
			}
		}
		return result;
	}
	
	/**
	 * Adds work-card fields with a w_ prefix. An unreachable photo is replaced by the UploadPhoto
	 * save path plus the sex, for example "save/2.jpg". Unlike getPhoto, this path is not passed
	 * through resolveUrl.
	 */
	private void workInfo(JSONObject result,WytUserCard workCard,boolean showType){
		String wphoto = workCard.getPhoto();
		if(!RemoteImage.isImageCanVisit(wphoto)){
			String savePath = configUrlBiz.get("UploadPhoto").getSavePath();
			wphoto=savePath+"/"+workCard.getSex()+".jpg";
		}
		result.put("w_phto", wphoto);
		result.put("w_officeTel", workCard.getOfficeTel());
		result.put("w_fax", workCard.getFax());
		result.put("w_duty", workCard.getDuty());
		result.put("w_type", showType);
	}                           	
}
