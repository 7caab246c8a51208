package cn.com.midelia.wyt.model.alipay.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytPayBank;

import java.util.List;

/**
 * 支付方式相关的服务
 */
public interface IWytPayBankBiz	 extends IBaseBiz<WytPayBank, Integer> {

	
	/**
	 * 获取所有的支付方式
	 * 
	 * @return
	 */
	List<WytPayBank> getAllWytPayBank();
	/**
	 * 修改支付方式
	 * 
	 * @param wytPayBank
	 */
	void change(WytPayBank wytPayBank);
	
	
	/**
	 * 添加支付银行
	 * @param wytPayBank
	 */
	void addWytPayBank(WytPayBank wytPayBank);
	
	/**
	 * 验证银行名字
	 * @param bankName
	 * @param bankId
	 * @return
	 */
	boolean valiBankName(String bankName,int bankId);
	
	/**
	 * 删除银行配置
	 * @param wytPayBankIds
	 */
	void delPayBank(String[] wytPayBankIds);
	
	/**
	 * 分页查询银行列表
	 * @param pageResult
	 */
	void listPage(PageResult pageResult);

	
}
