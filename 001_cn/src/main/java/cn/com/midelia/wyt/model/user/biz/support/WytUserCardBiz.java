/*
 * Manages user cards, which are keyed by user id and card type, plus a group id for group cards.
 * Lookups create a missing card on the fly, seeded from the UserInfo that UserInfoManager returns.
 * updateLifeInfo, updateLifeInfo_ee and modifyWorkCardInfo load cards through findByUserId and set
 * fields without an explicit save, relying on the caller's transaction as noted on that method.
 * update and modifyWorkCardInfo also copy card data onto the matching corp-user contact entry.
 * modifyWorkCardInfo further updates the type-1 card and the WytUser row.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.wyt.dto.WytUserCardDto;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytUserCardBiz extends BaseBiz<WytUserCard, WytUserCardId> implements IWytUserCardBiz {

	@Resource
	private IWytUserCardDao wytUserCardDao;
	
	@Resource
	IWytCorpUserDao wytCorpUserDao;
	@Resource
	IWytUserDao wytUserDao;
	
	@Transactional(propagation = Propagation.REQUIRED)
	public WytUserCard initUserCard(Integer userId, Integer cardType, WytUserCard card) {
		
		// The card parameter is overwritten. A fresh card keyed (userId, cardType) takes its true
		// name from the user's display name and its sex from UserInfo, then is inserted.
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(userId);
		card = new WytUserCard(new WytUserCardId(userId,cardType));
		card.setTrueName(userInfo.getDisplayName());
		card.setSex(userInfo.getSex());
		wytUserCardDao.insert(card);
		
		return card;
	}
	
	@Override
	// joins the caller's transaction, which saves the changes the caller makes to the card
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public WytUserCard findByUserId(Integer userId, Integer cardType) {
		// This is a get-or-create: a missing card is built and inserted by initUserCard, so the
		// result is never null.
		WytUserCard card = wytUserCardDao.findByUserId(userId,cardType);
		if(card == null) {
			card= initUserCard(userId,cardType,card);
		}
		return card;
	}
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public int updateUserCard(WytUserCard userCard) {
		return wytUserCardDao.updateUserCard(userCard);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void updateSimpleUserCard(WytUserCard userCard) {
		wytUserCardDao.updateSimpleUserCard(userCard);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public boolean deleteUser(Integer userId) {
		return wytUserCardDao.deleteUser(userId);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public List<WytUserCard> findByID2(Integer cardType, Integer id2) {
		return wytUserCardDao.findByID2(cardType,id2);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public void listPageByBranchId(Integer currentUser, PageResult pageResult, Integer branchId) {
		wytUserCardDao.listPageByBranchId(currentUser,pageResult,branchId);
	}
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public WytUserCard getUserInGroupCard(Integer user, Integer groupId) {
		
		// Group cards use card type 3 plus the group id as a three-part key. A missing one is
		// inserted empty, so callers always receive a card.
		WytUserCard card =  wytUserCardDao.findByUserId(user, Integer.valueOf(3), groupId);
		if(card == null){
			card = new WytUserCard(new WytUserCardId(user,Integer.valueOf(3),groupId));
			wytUserCardDao.insert(card);
		}
		return card;
	}
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytUserCard get(Class<WytUserCard> clazz,WytUserCardId wytUserCardId) {
		return wytUserCardDao.get(wytUserCardId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(Object object, PageResult pageResult) {
		// The object argument is not used; every WytUserCard row is paged into pageResult through
		// the HQL query.
		wytUserCardDao.listPage("from WytUserCard", pageResult);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(WytUserCard wytUserCard) {
		wytUserCardDao.insert(wytUserCard);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void update(WytUserCard wytUserCard) {
		wytUserCardDao.modify(wytUserCard);
		// 同步更新通讯录中的用户详情
		WytCorpUser corpUser = wytCorpUserDao.getByUserId(wytUserCard.getId().getId());
		if(corpUser != null){
			corpUser.getWytUser().setUserDetails(wytUserCard);
			wytCorpUserDao.update(corpUser);
		}
	}
	
	@Override
	public IBaseDao<WytUserCard, WytUserCardId> getBaseDao() {
		return wytUserCardDao;
	}
	
	@Override
	@Transactional(readOnly = true)
	public Map<Integer,WytUserCard> getAllCardsReturnMap(Integer cardType, Integer maxUserId) {
		// Builds a map from user id to card. If two cards share a user id, the later one in the
		// list wins; for example, cards for users 5, 9 and 5 give a map with 2 entries.
		List<WytUserCard> ucards = wytUserCardDao.findAllCards(cardType, maxUserId);
		Map<Integer,WytUserCard> allCards = new HashMap<Integer,WytUserCard>();
		for (WytUserCard ucard : ucards) {
			allCards.put(ucard.getId().getId(), ucard);
		}
		return allCards;
	}

	@Override
	public void updateLifeInfo(WytUserCardDto wytUserCardDto,WytUser friendInfo) {
		// The card is loaded, or created if missing, and name, main product, branch and duty are
		// copied from the DTO. The English name goes onto friendInfo instead.
		WytUserCard userCard = findByUserId(wytUserCardDto.getUserId(), wytUserCardDto.getCardType());
		userCard.setTrueName(wytUserCardDto.getName());
		friendInfo.setEnglishName(wytUserCardDto.getEnglishName());
		userCard.setMainProduct(wytUserCardDto.getMainProduct());
		userCard.setBranch(wytUserCardDto.getBumen());	
		userCard.setDuty(wytUserCardDto.getZhiwei());
	}

	@Override
	public void modifyWorkCardInfo(WytUserCard ucard) {
		wytUserCardDao.modify(ucard);
		// 修改普通名片
		if(ucard.getId().getCardType().intValue() == 2){
			WytUserCard upcard = findByUserId(ucard.getId().getId(), 1);
			upcard.setSex(ucard.getSex());
			upcard.setAge(ucard.getAge());
			upcard.setPhoto(ucard.getPhoto());
		}
		// 查找UID，如果UID存在则修改IM用户信息
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(ucard.getId().getId());
		// The WytUser row is updated only when UserInfoManager returns info for this user. The
		// head file name passes through ProtocolConvert.resovleHeadUrl before it is stored.
		if(uinfo != null){
			WytUser u = wytUserDao.selectPk(ucard.getId().getId());
			u.setSex(ucard.getSex());
			u.setEnglishName(ucard.getWytUser().getEnglishName());
			u.setWatchword(ucard.getWytUser().getWatchword());
			u.setGregorianBirth(ucard.getWytUser().getGregorianBirth());
			u.setHeadFileName(ProtocolConvert.resovleHeadUrl(ucard.getWytUser().getHeadFileName()));
			
			wytUserDao.update(u);
		}
		// 通信录更新
		WytCorpUser corpUser = wytCorpUserDao.getCorpUserByUserId(ucard.getId().getId());
		if(corpUser == null){
			return;
		}
		corpUser.setTrueName(ucard.getTrueName());
		corpUser.setTrueNamePinYin(PinYin.getPinYin(corpUser.getTrueName()));
		corpUser.setTrueNamePinYinSimple(PinYin.getPinYinHeadChar(corpUser.getTrueName()));
		// When the user may not change the display name, the display name on both WytUser and the
		// contact entry is forced to the card's true name, with matching pinyin fields.
		if(!corpUser.getWytUser().isAllowChangeDisplayName()){
			corpUser.getWytUser().setDisplayName(ucard.getTrueName());
			corpUser.getWytUser().setDisplayNamePinYin(PinYin.getPinYin(corpUser.getWytUser().getDisplayName()));
			corpUser.getWytUser().setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(corpUser.getWytUser().getDisplayName()));
			
			corpUser.setDisplayName(ucard.getTrueName());
			corpUser.setDisplayNamePinYin(PinYin.getPinYin(corpUser.getDisplayName()));
			corpUser.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(corpUser.getDisplayName()));
		}
		
		if(corpUser != null){
			corpUser.getWytUser().setUserDetails(ucard);
			wytCorpUserDao.update(corpUser);
		}
	}



	@Override
	public WytBaseCity getCityByName(String cityName) {
		return wytUserCardDao.getCityByName(cityName);
	}

	@Override
	public void updateLifeInfo_ee(WytUserCardDto wytUserCardDto, WytUser friendInfo) {
		// As in updateLifeInfo, the card is loaded or created first. Contact, education and
		// homepage fields are then copied from the DTO, with the self-introduction taken from its
		// selfdomName.
		WytUserCard userCard = findByUserId(wytUserCardDto.getUserId(), wytUserCardDto.getCardType());
		userCard.setTel(wytUserCardDto.getTel());
		userCard.setMobile(wytUserCardDto.getMobile());
		userCard.setEducation(wytUserCardDto.getEducation());
		userCard.setSelfIntro(wytUserCardDto.getSelfdomName());
		userCard.setProfessional(wytUserCardDto.getProfessional());
		userCard.setPersonalHomePage(wytUserCardDto.getPersonalHomePage());
		userCard.setGraduateSchool(wytUserCardDto.getGraduate());
		userCard.setEmail(wytUserCardDto.getEmail());
		
	}
	
}
