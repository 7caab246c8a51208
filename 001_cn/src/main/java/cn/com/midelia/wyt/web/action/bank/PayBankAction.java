/*
 * Struts actions that maintain the bank list: add, modify, delete, check a name for duplicates and
 * page through all banks. Each one delegates to the injected bank biz and answers with JSON,
 * either through sendSuccess from the base action or with a string built by PayBankJsonFactory.
 * wytPayBank is the form object bound from the request.
 */
package cn.com.midelia.wyt.web.action.bank;

import cn.com.midelia.wyt.model.alipay.biz.IWytPayBankBiz;
import cn.com.midelia.wyt.model.po.std.WytPayBank;
import cn.com.midelia.wyt.web.action.jsonFactory.PayBankJsonFactory;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class PayBankAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	@Resource
	IWytPayBankBiz wytPayBankBiz;

	private WytPayBank wytPayBank;

	public WytPayBank getWytPayBank() {
		return wytPayBank;
	}

	public void setWytPayBank(WytPayBank wytPayBank) {
		this.wytPayBank = wytPayBank;
	}

	/**
	 * 
	 * 方法描述： 修改银行信息
	 * 
	 */
	public String doModify() {
		wytPayBankBiz.change(wytPayBank);
		return sendSuccess();
	}

	/**
	 * 
	 * 方法描述：删除银行信息
	 * 
	 */
	public String doDel() {
		// getJson carries comma-separated ids, for example "3,7" becomes ["3","7"].
		String[] ids = this.getJson().split(",");
		wytPayBankBiz.delPayBank(ids);
		return sendSuccess();
	}

	/**
	 * 
	 * 方法描述：银行信息添加
	 * 
	 */
	public String doAdd() {
		wytPayBankBiz.addWytPayBank(wytPayBank);
		return sendSuccess();
	}

	/**
	 * 
	 * 方法描述：验证银行名称是否重复
	 * 
	 */
	public String valiBankName() {
		// The id is passed along with the name. A false result answers {"success":false};
		// otherwise the usual success reply is sent.
		boolean isVali = wytPayBankBiz.valiBankName(wytPayBank.getBankName(),
				wytPayBank.getId());
		if (!isVali) {
			return sendJson(PayBankJsonFactory.valiFail());
		} else {
			return sendSuccess();
		}
	}
	
	/**
	 * 
	* 方法描述：   
	* 获取所有的银行信息
	*
	 */
	public String doGetAll() {
		// The paging values must be set on the page result before listPage fills it with the
		// current page and the total count.
		getPageResult().setCurrent(this.getStart());
		getPageResult().setPageSize(this.getLimit());
		wytPayBankBiz.listPage(getPageResult());
		return this.sendJson(PayBankJsonFactory.getPaybankJsonString(getPageResult()));
	}

}
