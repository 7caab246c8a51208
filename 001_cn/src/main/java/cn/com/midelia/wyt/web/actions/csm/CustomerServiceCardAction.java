/*
 * Edits and shows the cards of customer service plans through ICustomerServiceCardBiz, with
 * cardDto carrying the request values. editCard passes the DTO on whole, while showCardInfo reads
 * only its cid and planId.
 */
package cn.com.midelia.wyt.web.actions.csm;

import cn.com.midelia.csm.dto.CustomerServiceCardDto;
import cn.com.midelia.csm.model.biz.ICustomerServiceCardBiz;
import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 客服卡片Action
 */
@Scope("prototype")
@Controller
public class CustomerServiceCardAction extends CorpBaseAction {

	private static final long serialVersionUID = 5133233679199795277L;
	
	@Resource
	private ICustomerServiceCardBiz customerServiceCardBiz;
	
	private CustomerServiceCardDto cardDto;

	/**
	 * 获取 访问卡片的参数
	 * @return the cardDto
	 */
	public CustomerServiceCardDto getCardDto() {
		return cardDto;
	}

	/**
	 * 设置 访问卡片的参数
	 * @param cardDto the cardDto to set
	 */
	public void setCardDto(CustomerServiceCardDto cardDto) {
		this.cardDto = cardDto;
	}
	
	/**
	 * 更新卡片
	 * @return
	 * @throws Exception
	 */
	public String editCard() throws Exception{
		// The DTO is passed on unchecked; success is sent only if editCard returns without
		// throwing.
		customerServiceCardBiz.editCard(cardDto);
		
		return sendSuccess();
	}
	
	/**
	 * 显示卡片的内容
	 * @return
	 * @throws Exception
	 */
	public String showCardInfo() throws Exception{
		// Looks up the card for this cid within this plan. Only its display name and content go
		// into the reply, under the keys displayName and content.
		CustomerServiceCard customerServiceCard = customerServiceCardBiz.getCardInPlan(cardDto.getCid(), cardDto.getPlanId());
		
		JSONObject json = new JSONObject();
		json.put("displayName", customerServiceCard.getDisplayName());
		json.put("content", customerServiceCard.getContent());
		
		return sendSuccess(json.toString());
	}
}
