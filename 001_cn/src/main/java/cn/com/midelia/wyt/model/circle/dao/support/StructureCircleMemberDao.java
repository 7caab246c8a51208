/*
 * Pages through a circle's members that match a keyword. It builds an HQL query with named
 * parameters, wraps it in a Finder, and hands it with the page number and size to the inherited
 * paged find.
 */
package cn.com.midelia.wyt.model.circle.dao.support;

import cn.com.midelia.commons.dao.hibernate.BaseDao;
import cn.com.midelia.commons.dao.util.Finder;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.wyt.model.circle.dao.IStructureCircleMemberDao;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircleMember;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircleMemberId;

import org.springframework.stereotype.Repository;

/**
 * 
 * @描述：通讯录群圈成员DAO实现类
 */
@Repository
public class StructureCircleMemberDao extends
		BaseDao<StructureCircleMember, StructureCircleMemberId> implements
		IStructureCircleMemberDao {

	@Override
	protected Class<StructureCircleMember> getEntityClass() {
		return StructureCircleMember.class;
	}

	@Override
	public Pagination getCircleMembers(Integer circleId, String keywords,int pageNo, int pageSize) {
		StringBuilder sql = new StringBuilder();
		// Keeps only members not flagged deleted and tests the single keyword against login name,
		// display name and both pinyin forms. Results are ordered newest join first.
		sql.append("from StructureCircleMember r where r.ownerCircle.id=:circleId "
				+ "and r.member.deleted=false and (r.member.loginName like :keywords "
				+ "or r.member.displayName like :keywords or r.member.displayNamePinYin like :keywords "
				+ "or r.member.displayNamePinYinSimple like :keywords) order by joinTime desc");
		Finder f = Finder.create(sql.toString());
		f.setParam("circleId", circleId);
		// Wraps the keyword in % for substring matching, so li becomes %li%. An empty keyword
		// gives %%, which matches every non-null value.
		f.setParam("keywords", "%" + keywords + "%");
		return find(f, pageNo, pageSize);
	}
}
