/*
 * Manages customer-service cards, one for each pairing of a customer service and a plan, read
 * through the card DAO. Reading a card for editing creates it on demand, named after the user's
 * display name from the user cache. As a result, editCard always has a card to change, and it can
 * copy the new name and content onto the same customer service's cards in its other plans.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.dto.CustomerServiceCardDto;
import cn.com.midelia.csm.model.biz.ICustomerServiceCardBiz;
import cn.com.midelia.csm.model.dao.ICustomerServiceCardDao;
import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CustomerServiceCardBiz implements ICustomerServiceCardBiz {
	@Resource
	private ICustomerServiceCardDao customerServiceCardDao;

	@Override
	public CustomerServiceCard getCardInPlan(Integer cid, Integer planId) {
		// A missing card is created and inserted at once, so later calls find it; UserInfoManager
		// must be able to find the cid's user for this.
		CustomerServiceCard customerServiceCard = customerServiceCardDao
				.getCard(cid, planId);
		if (customerServiceCard == null) {
			UserInfo u = UserInfoManager.getInstance()
					.getUserInfoAndDB(cid);
			customerServiceCard = new CustomerServiceCard(
					u.getDisplayName(), cid, planId);
			customerServiceCardDao.insert(customerServiceCard);
		}
		return customerServiceCard;
	}

	@Override
	public boolean checkCardisInPaly(Integer cid,Integer planId){
		// Only checks for an existing card; unlike getCardInPlan it never creates one.
		CustomerServiceCard customerServiceCard= customerServiceCardDao.getCard(cid, planId);
		if(customerServiceCard!=null){
			return true;
		}else{
			return false;
		}
	}
	@Override
	public void editCard(CustomerServiceCardDto cardDto) {
		CustomerServiceCard customerServiceCard = getCardInPlan(
				cardDto.getCid(), cardDto.getPlanId());
		// No save call follows; the changes reach the database only if these cards are managed by
		// the transaction's session.
		customerServiceCard.setDisplayName(cardDto.getDisplayName());
		customerServiceCard.setContent(cardDto.getContent());
		if (cardDto.isSyncAll()) {
			// copy the card to this customer service's other plans
			List<CustomerServiceCard> cards = customerServiceCardDao
					.getCards(cardDto.getCid());
			for (CustomerServiceCard card : cards) {
				// Skips the card for the plan being edited, which was already updated above.
				if (card.getPlan().getId().equals(cardDto.getPlanId())) {
					continue;
				}
				card.setDisplayName(cardDto.getDisplayName());
				card.setContent(cardDto.getContent());
			}
		}
	}

	@Override
	public CustomerServiceCard getCard(Integer customerServiceID, Integer planID) {
		return customerServiceCardDao.getCard(customerServiceID, planID);
	}

}
