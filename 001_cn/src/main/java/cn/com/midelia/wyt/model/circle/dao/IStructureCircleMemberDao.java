package cn.com.midelia.wyt.model.circle.dao;

import cn.com.midelia.commons.dao.IBaseDao;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircleMember;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircleMemberId;

/**
 * 地址群圈成员管理DAO接口类
 */
public interface IStructureCircleMemberDao extends IBaseDao<StructureCircleMember, StructureCircleMemberId> {

	/**
	 * 
	 * @描述:根据群圈、关键字信息分页获取该群圈详情信息
	 * @param circleId：群圈ID
	 * @param keywords：群圈成员查询关键字信息
	 * @param pageNo：页码
	 * @param pageSize：分页信息
	 * @return Pagination :分页信息
	 */
	Pagination getCircleMembers(Integer circleId, String keywords, int pageNo, int pageSize);
}
