/*
 * Implements the circle DAO with Hibernate. Both queries build an HQL string, pass the single id
 * as a positional parameter to the inherited find, and return plain ids rather than entities.
 */
package cn.com.midelia.wyt.model.circle.dao.support;

import cn.com.midelia.commons.dao.hibernate.BaseDao;
import cn.com.midelia.wyt.model.circle.dao.IStructureCircleDao;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircle;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 
 * @描述：通讯录群圈DAO实现类
 */
@Repository
public class StructureCircleDao extends BaseDao<StructureCircle, Integer>
		implements IStructureCircleDao {

	@Override
	protected Class<StructureCircle> getEntityClass() {
		return StructureCircle.class;
	}
   
	@Override
	public List<Integer> getCirclesByCorpId(Integer corpId) {
	   StringBuilder hql = new StringBuilder();
	   // Projects only the id column of circles whose owning organisation matches corpId, so the
	   // list holds Integers rather than StructureCircle objects.
	   hql.append("select id from StructureCircle where ownerCorp.id=?");
	   return (List<Integer>) this.find(hql.toString(), corpId);
	}

	@Override
	public List<Integer> getMemebersByCircleId(Integer circleId) {
		StringBuilder hql = new StringBuilder();
		   // Queries the member entity, not StructureCircle, reading memberId from its composite
		   // key for rows whose ownerCircleId matches.
		   hql.append("select id.memberId from StructureCircleMember where id.ownerCircleId=?");
		   return (List<Integer>) this.find(hql.toString(), circleId);
	}
}
