/*
 * Service contract for pay orders (付款单): the listing and search methods return nothing and instead
 * fill the caller's PageResult, and the rest save an order or look one up by its order number.
 */
package cn.com.midelia.wyt.model.order.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytFocuPayOrder;

/**
 * 付款单 接口
 */
public interface IWytFocuPayOrderBiz extends
		IBaseBiz<WytFocuPayOrder, Integer> {

	void doSearch(String keyStr, PageResult pageResult);

	void getAll(PageResult pageResult);

	void savePayOrder(WytFocuPayOrder payOrder);

	WytFocuPayOrder getWytFocuPayOrder(String orderNo);

	void getWytFocuPayorder(String keyStr, Integer userId, PageResult pageResult);

	void getWytFocuPayorder(Integer userId, PageResult pageResult);
}
