/*
 * Handles a client request that updates the user's card data and base profile together and replies
 * with the stored values read back. Card type 1 is created if absent and then filled from the
 * request. For clients with a corp ID above zero, card type 2 gets the photo, sex and age, and is
 * written only when new or changed. The base user record is then updated, and for corp users the
 * display name, pinyin, true name and sex are copied onto the corp user record. Request and result
 * objects come from and return to pools, and the user's state is pushed after the reply is sent.
 */
package cn.com.midelia.im.command.me;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.user.ChangeUserInfoProtocol;
import cn.com.midelia.im.protocol.user.ChangeUserInfoResultProtocol;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 修改用户簡單基本信息
 */
@Component
public class ChangeUserInfoCommand extends BaseCommand<AbstractClient, ChangeUserInfoProtocol>
{
	@Autowired
	private IWytUserCardBiz wytUserCardBiz;
	@Autowired
	private IWytUserBiz wytUserBiz;
	@Autowired
	private IWytUserStateBiz wytUserStateBiz;
	@Autowired
	private IWytCorpUserBiz wytCorpUserBiz;

	/**
	 * Pool of reply objects; a reused one is reset with initialize before use, and a new one is
	 * built when the pool is empty.
	 */
	protected Queue<ChangeUserInfoResultProtocol> changeUserInfoResultProtocolQueue = new LinkedBlockingQueue<ChangeUserInfoResultProtocol>();

	@Override
	public void doCommand(AbstractClient client, ChangeUserInfoProtocol requestProtocol)
	{
		ChangeUserInfoResultProtocol changeUserInfoResultProtocol = changeUserInfoResultProtocolQueue.poll();
		if (changeUserInfoResultProtocol == null)
			changeUserInfoResultProtocol = new ChangeUserInfoResultProtocol();
		else
			changeUserInfoResultProtocol.initialize();
		try
		{
			// With no stored state the pooled result is swapped for a new one, and error -1 is
			// preset as the default outcome before any writes.
			WytUserState wytUserState = wytUserStateBiz.get(client.getUserID());
			if (wytUserState == null)
				changeUserInfoResultProtocol = new ChangeUserInfoResultProtocol();
			changeUserInfoResultProtocol.getResultProtocol().setErrorID(-1);

			try
			{
				WytUser cu = wytUserBiz.getById(client.getUserID());
				// Card type 1 is looked up by user ID; when it is absent, a row keyed by card type
				// 1, the user ID and id2 0 is saved first, so the update below has a stored row to
				// change.
				WytUserCard wytUserCard = wytUserCardBiz.findByUserId(client.getUserID(), 1);
				if (wytUserCard == null)
				{
					wytUserCard = new WytUserCard();
					WytUserCardId wytUserCardId = new WytUserCardId();
					wytUserCardId.setCardType(1);
					wytUserCardId.setId(client.getUserID());
					wytUserCardId.setId2(0);
					wytUserCard.setId(wytUserCardId);
					wytUserCardBiz.saveOrUpdate(wytUserCard);
				}
				// Card fields come from the card part of the request, but sex and age come from
				// its base part.
				ProtocolConvert.UserCardProtocolToWytUserCard(requestProtocol.getChangeUserCardInfoProtocol(), wytUserCard);
				wytUserCard.setSex(requestProtocol.getChangeUserBaseInfoProtocol().getSex());
				wytUserCard.setAge(requestProtocol.getChangeUserBaseInfoProtocol().getAge());
				wytUserCardBiz.update(wytUserCard);
				// Card type 2 is kept only for clients with a corp ID above zero, and it holds
				// just the personal image as photo, plus sex and age.
				if (client.getCorpID() > 0)
				{
					wytUserCard = wytUserCardBiz.findByUserId(client.getUserID(), 2);
					if (wytUserCard == null)
					{
						wytUserCard = new WytUserCard();
						WytUserCardId wytUserCardId = new WytUserCardId();
						wytUserCardId.setCardType(2);
						wytUserCardId.setId(client.getUserID());
						wytUserCardId.setId2(0);
						wytUserCard.setId(wytUserCardId);

						wytUserCard.setPhoto(requestProtocol.getChangeUserCardInfoProtocol().getPersonalImage());
						wytUserCard.setSex(requestProtocol.getChangeUserBaseInfoProtocol().getSex());
						wytUserCard.setAge(requestProtocol.getChangeUserBaseInfoProtocol().getAge());
						wytUserCardBiz.save(wytUserCard);
					}
					else if (StringUtils.isBlank(wytUserCard.getPhoto())
							|| !wytUserCard.getPhoto().equals(requestProtocol.getChangeUserCardInfoProtocol().getPersonalImage())
							|| !wytUserCard.getSex().equals(requestProtocol.getChangeUserBaseInfoProtocol().getSex())
							|| !wytUserCard.getAge().equals(requestProtocol.getChangeUserBaseInfoProtocol().getAge()))
					{
						// Reached only if the stored photo is blank or photo, sex or age differs
						// from the request; for example, the same photo, sex and age leaves the
						// row as it is, with no update call.
						wytUserCard.setPhoto(requestProtocol.getChangeUserCardInfoProtocol().getPersonalImage());
						wytUserCard.setSex(requestProtocol.getChangeUserBaseInfoProtocol().getSex());
						wytUserCard.setAge(requestProtocol.getChangeUserBaseInfoProtocol().getAge());
						wytUserCardBiz.update(wytUserCard);
					}
				}
				// Success is set here, before the base user is written; a null user is set back
				// to error -1 below, with only card data in the reply.
				changeUserInfoResultProtocol.getResultProtocol().setErrorID(0);

				// Card type 1 is read back after the update so the reply carries the stored
				// values, not the request's.
				wytUserCard = wytUserCardBiz.findByUserId(client.getUserID(), 1);
				ProtocolConvert.wytUserCardToUserCardProtocol(wytUserCard, changeUserInfoResultProtocol.getChangeUserInfoProtocol().getChangeUserCardInfoProtocol());
				if (cu != null)
				{
					ProtocolConvert.UserBaseProtocolToWytUser(requestProtocol.getChangeUserBaseInfoProtocol(), cu);
					if (StringUtils.isBlank(requestProtocol.getChangeUserBaseInfoProtocol().getHeadFileNameRelpath()))
						cu.setHeadFileName(requestProtocol.getChangeUserBaseInfoProtocol().getHeadFileName());
					else
						cu.setHeadFileName(requestProtocol.getChangeUserBaseInfoProtocol().getHeadFileNameRelpath());

					// The English name is taken from the card part of the request, unlike the
					// other user fields set here.
					cu.setEnglishName(requestProtocol.getChangeUserCardInfoProtocol().getEnglishName());
					cu.setAddFriendType(requestProtocol.getChangeUserBaseInfoProtocol().getAddFriendType());
					cu.setBeaddGroupType(requestProtocol.getChangeUserBaseInfoProtocol().getBeaddGroupType());

					wytUserBiz.saveOrUpdate(cu);
					
					// The corp record's true name and its pinyin come from the user's display name
					// fields, and both of its sex fields come from the user's sex.
					if(cu.isCorpUser()){
						WytCorpUser wytCorpUser = wytCorpUserBiz.getByUserId(cu.getId());
						wytCorpUser.setDisplayName(cu.getDisplayName());
						wytCorpUser.setDisplayNamePinYin(PinYin.getPinYin(wytCorpUser.getDisplayName()));
						wytCorpUser.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(wytCorpUser.getDisplayName()));
						wytCorpUser.setTrueName(cu.getDisplayName());
						wytCorpUser.setTrueNamePinYin(cu.getDisplayNamePinYin());
						wytCorpUser.setTrueNamePinYinSimple(cu.getDisplayNamePinYinSimple());
						wytCorpUser.setSex(cu.getSex());
						wytCorpUser.setCardSex(cu.getSex());
						wytCorpUserBiz.update(wytCorpUser);
					}
					changeUserInfoResultProtocol.getResultProtocol().setErrorID(0);
					// Identity type is set after the save call, just before the user is converted
					// into the reply's base info.
					cu.setIdentityType(0);
					ProtocolConvert.WytUserToUserBaseProtocol(cu, changeUserInfoResultProtocol.getChangeUserInfoProtocol().getChangeUserBaseInfoProtocol());
					// Online state fields are added to the reply only when a stored state exists;
					// otherwise a fresh result object is used, so they keep their default values.
					if (wytUserState != null)
						ProtocolConvert.WytUserStateToUserBaseProtocol(wytUserState, changeUserInfoResultProtocol.getChangeUserInfoProtocol().getChangeUserBaseInfoProtocol());
				}
				else
					changeUserInfoResultProtocol.getResultProtocol().setErrorID(-1);
			}
			catch (Exception e)
			{
				// Any exception leaves error -1, with whatever reply fields were filled before it.
				changeUserInfoResultProtocol.getResultProtocol().setErrorID(-1);
				e.printStackTrace();
			}
			client.sendProtocol(ConProtocol.conChangeUserInfoResult, changeUserInfoResultProtocol);
			// The state is pushed after the reply whatever the outcome.
			UserStateLogic.changeState(client, client.getUser(), null);
		}
		finally
		{
			// Both objects go back to their pools even if sending throws; when the pooled result
			// was swapped out above, the new object is offered instead.
			readProtocolQueue.offer(requestProtocol);
			changeUserInfoResultProtocolQueue.offer(changeUserInfoResultProtocol);
		}
	}

	@Override
	public ChangeUserInfoProtocol getProtocolObject()
	{
		ChangeUserInfoProtocol changeUserInfoProtocol = readProtocolQueue.poll();
		if (changeUserInfoProtocol == null)
			changeUserInfoProtocol = new ChangeUserInfoProtocol();
		return changeUserInfoProtocol;

	}

	@Override
	public int getProtocolID()
	{
		return ConProtocol.conChangeUserInfo;
	}

}
