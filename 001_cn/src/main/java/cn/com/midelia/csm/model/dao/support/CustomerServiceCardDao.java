/*
 * Data access for CustomerServiceCard records, each tied to one customer service and one plan.
 * Lookups and deletes filter on those two associations through HQL, run either by the inherited
 * common DAO or by a Finder.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.csm.model.dao.ICustomerServiceCardDao;
import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class CustomerServiceCardDao extends BaseDao<CustomerServiceCard, Integer> implements ICustomerServiceCardDao {

	@Override
	protected Class<CustomerServiceCard> getEntityClass() {
		return CustomerServiceCard.class;
	}

	@Override
	public CustomerServiceCard getCard(Integer customerServiceID, Integer planID) {
		// Casts the single match for the (service, plan) pair; positional parameters bind in array
		// order, so the service id goes first and the plan id second.
		return (CustomerServiceCard) commonDao.uniqueResult("from CustomerServiceCard where service.id=? and plan.id=?", new Object[] {customerServiceID, planID});
	}

	@Override
	public List<CustomerServiceCard> getCards(Integer cid) {
		Finder finder = Finder.create("from CustomerServiceCard where service.id=:id");
		finder.setParam("id", cid);
		return find(finder);
	}

	@Override
	public void deleteByPlan(Integer pid) {
		// Bulk HQL delete of every card of the plan, run as one statement.
		commonDao.executeUpdate("delete from CustomerServiceCard where plan.id=?", pid);
	}

}
