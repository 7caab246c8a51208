package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.dto.CustomerServiceCardDto;
import cn.com.midelia.csm.model.po.CustomerServiceCard;

/**
 * 客服名片 Biz接口
 */
public interface ICustomerServiceCardBiz
{
	/**
	 * 获取指定方案中的指定卡片[卡片必需包含指定的方案]
	 * 
	 * @param planId
	 * @param cardId
	 * @return
	 */
	public CustomerServiceCard getCardInPlan(Integer planId, Integer cardId);

	/**
	 * 查看卡片是否在指定方案中
	 * 
	 * @param planId
	 * @param cardId
	 * @return
	 */
	public boolean checkCardisInPaly(Integer planId, Integer cardId);

	/**
	 * 编辑客服名片的基本信息
	 */
	public abstract void editCard(CustomerServiceCardDto customerServiceCardDto);

	/**
	 * 根据计划id、名片id查询名片
	 * 
	 * @param planId
	 *          -- 计划id
	 * @param cardId
	 *          -- 名片id
	 * @return
	 */
	public CustomerServiceCard getCard(Integer planId, Integer cardId);
}
