package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebService;

/**
 * Unlike the other operators, parameters arrive as plain values rather than one JSON string.
 */
@WebService
public interface IWebCSOperator {

	/**
	 * 根据企业ID查询企业所有客服类型
	 * 
	 * @param corpId
	 * @return json String
	 */
	String getAllPlanByCorpId(int corpId);

	/**
	 * @param corpId
	 *            int 企业id
	 * @param userId
	 *            int 集团用户id
	 * @return json String
	 */
	String getCustomerSeviceCardInfo(Integer corpId, Integer userId);
}
