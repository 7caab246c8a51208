package cn.com.midelia.wyt.model.alipay.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytPayBank;

import java.util.List;

/**
 * 支付方式相关的服务
 */
public interface IWytPayBankDao	 extends IBaseDao<WytPayBank, Integer> {

	
	/**
	 * 获取所有的支付方式
	 * @return
	 */
	List<WytPayBank> getAllWytPayBank();

	/**
	 * 根据银行名字获取对象
	 * @param bankName
	 * @return
	 */
	WytPayBank getBankName(String bankName);
    /**
     *	银行列表
     * @param wytPayBank
     * @param pageResult
     */
	void listPage(WytPayBank wytPayBank, PageResult pageResult);

}
