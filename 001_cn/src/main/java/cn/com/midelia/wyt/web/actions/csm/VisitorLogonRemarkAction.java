/*
 * Reads and saves visitor remarks through IVisitorLogonRemarkBiz, using the remark in vlr both for
 * the lookup id and for the data to save.
 */
package cn.com.midelia.wyt.web.actions.csm;

import cn.com.midelia.csm.model.biz.IVisitorLogonRemarkBiz;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.VisitorRemark;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.csm.jsonfactory.VisitorLogonRemarkJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 访客备注Action
 * 创建 和 更新备注
 */
@Scope("prototype")
@Controller
public class VisitorLogonRemarkAction extends BaseAction {
	
	/**
	 * uid
	 */
	private static final long serialVersionUID = 2618229597998345847L;
	/**
	 * 访客备注
	 */
	private VisitorRemark vlr;
	
	@Resource
	private IVisitorLogonRemarkBiz visitorLogonRemarkBiz;

	/**
	 * @return the vlr
	 */
	public VisitorRemark getVlr() {
		return vlr;
	}

	/**
	 * @param vlr the vlr to set
	 */
	public void setVlr(VisitorRemark vlr) {
		this.vlr = vlr;
	}

	/**
	 * 通过id获取备注
	 * @return
	 * @throws Exception
	 */
	public String findById() throws Exception{
		// The remark id is narrowed with intValue() before the lookup, and the result is shaped by
		// VisitorLogonRemarkJsonFactory.
		return sendJson(VisitorLogonRemarkJsonFactory.findById(visitorLogonRemarkBiz
				.getById(vlr.getId().intValue())));
	}
	
	/**
	 * 更新与添加备注
	 * @return
	 * @throws Exception
	 */
	public String editRemark() throws Exception{
		if(vlr != null){
			// Ties the remark to the current user as its customer service, replacing any service
			// sent with the request; only the id is set on the new CustomerService. When vlr is
			// null it is passed on unchanged.
			CustomerService service = new CustomerService();
			service.setId(getCurrentUser().getId());
			vlr.setService(service);
		}
		visitorLogonRemarkBiz.addOrUpdateRemark(vlr);
		return sendSuccess();
	}
}
