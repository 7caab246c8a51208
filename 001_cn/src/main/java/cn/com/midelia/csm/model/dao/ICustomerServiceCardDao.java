package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.wyt.model.dao.IBaseDao;

import java.util.List;

/**
 * @描述：客服名片
 */
public interface ICustomerServiceCardDao extends IBaseDao<CustomerServiceCard, Integer>{

	/**
	 * @描述：获取指定的客服名片
	 * @param planId		名片所在的方案ID
	 * @param serviceId		名片所属的客服ID
	 * @return				返回指定名片
	 */
	CustomerServiceCard getCard(Integer planId, Integer serviceId);
	
	/**
	 * @描述：通过方案ID获取该方案下的所有名片
	 * @param planId	方案Id
	 * @return			返回名片列表
	 */
	List<CustomerServiceCard> getCards(Integer planId);
	
	/**
	 * @描述：删除指定方案下的名片
	 * @param planId
	 */
	public void deleteByPlan(Integer planId);
}
