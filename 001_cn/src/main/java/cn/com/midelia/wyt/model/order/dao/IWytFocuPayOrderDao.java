/*
 * Data-access contract for pay orders: the paged search and listing methods return void and put
 * their rows into the given PageResult, while the lookup by order number returns one entity.
 */
package cn.com.midelia.wyt.model.order.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytFocuPayOrder;

/**
 * 付款单 接口
 */
public interface IWytFocuPayOrderDao extends IBaseDao<WytFocuPayOrder, Integer> {
	
	void doSearch(String keyStr, PageResult pageResult);

	void getAll(PageResult pageResult);

	WytFocuPayOrder getWytFocuPayOrder(String orderNo);

	void getWytFocuPayOrder(Integer userId, PageResult pageResult);

	void getWytFocuPayOrder(String keyStr, Integer userId, PageResult pageResult);

}
