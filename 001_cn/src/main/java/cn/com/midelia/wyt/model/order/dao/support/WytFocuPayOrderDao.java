/*
 * Pay-order repository that builds HQL with positional parameters and runs it through commonDao,
 * inherited from BaseDao. Paged queries hand their PageResult to listPage, which fills it, and
 * every paged query sorts by orderDate, newest first. The lookup by order number uses uniqueResult
 * instead.
 */
package cn.com.midelia.wyt.model.order.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.order.dao.IWytFocuPayOrderDao;
import cn.com.midelia.wyt.model.po.std.WytFocuPayOrder;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytFocuPayOrderDao extends BaseDao<WytFocuPayOrder, Integer> implements
		IWytFocuPayOrderDao {

	@Override
	protected Class<WytFocuPayOrder> getEntityClass() {
		return WytFocuPayOrder.class;
	}

	@Override
	public void doSearch(String keyStr, PageResult pageResult) {
		List<Object> params = new ArrayList<Object>();
		// The key is wrapped in % so the like matches it anywhere in orderNo; for example "A12"
		// becomes "%A12%" and matches "PO-A12-7". A null key becomes "%null%".
		params.add("%" + keyStr + "%");
		
		String hql = "from WytFocuPayOrder order where order.orderNo like ? order by orderDate desc ";
		
		commonDao.listPage(hql, pageResult, params);
	}

	@Override
	public void getAll(PageResult pageResult) {
		
		String hql = "from WytFocuPayOrder order by orderDate desc ";
		
		commonDao.listPage(hql, pageResult);
	}

	@Override
	public WytFocuPayOrder getWytFocuPayOrder(String orderNo) {
		String hql = "from WytFocuPayOrder where orderNo=?";
		// The array holds the single positional value bound to the one ? in the query.
		return (WytFocuPayOrder) commonDao.uniqueResult(hql, new Object[]{orderNo});
	}

	@Override
	public void getWytFocuPayOrder(Integer userId, PageResult pageResult) {
		List<Object> params = new ArrayList<Object>();
		params.add(userId);
		
		String hql = "from WytFocuPayOrder order where order.userId=? order By order.orderDate desc ";

		commonDao.listPage(hql, pageResult, params);
	}

	@Override
	public void getWytFocuPayOrder(String keyStr, Integer userId, PageResult pageResult) {
		List<Object> params = new ArrayList<Object>();
		// Values are added in the order of the ? placeholders, the like pattern first and then
		// userId; swapping them would bind the wrong value to each.
		params.add("%" + keyStr + "%");
		params.add(userId);
		
		String hql = "from WytFocuPayOrder order where order.orderNo like ? and order.userId=? order by order.orderDate desc ";
		
		commonDao.listPage(hql, pageResult, params);
	}

}
