/*
 * Declares the circle DAO contract on top of the generic IBaseDao keyed by Integer. One query
 * lists the ids of the circles owned by an organisation, and another lists the member ids
 * belonging to a circle.
 */
package cn.com.midelia.wyt.model.circle.dao;

import cn.com.midelia.commons.dao.IBaseDao;
import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircle;

import java.util.List;

public interface IStructureCircleDao extends
		IBaseDao<StructureCircle, Integer> {
	/**
	 * 
	 * @描述:根据机构ID获取该机构下面的群圈ID信息
	 * @param corpId
	 *            :机构ID
	 * @return List<Integer>：返回该机构下面的所有群圈ID
	 */
	List<Integer> getCirclesByCorpId(Integer corpId) throws ServiceException;

	/**
	 * 
	 * @描述:根据群圈ID获取群圈成员ID信息
	 * @param circleId
	 *            ：群圈ID信息
	 * @return List<Integer>：传入的群圈ID下面的所有成员ID信息
	 */
	List<Integer> getMemebersByCircleId(Integer circleId);
}
