/*
 * Serves the customer service records of the corporation that the logged-in user belongs to, as
 * paged JSON. Each method takes the inherited start and limit paging values and the corporation id
 * from Server.currentLoginUserInCorp(). It asks ICustomerServiceBiz for a Pagination and hands it
 * to a CustomerServiceJsonFactory method that shapes the reply.
 */
package cn.com.midelia.wyt.web.actions.csm;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.csm.dto.CustomerServiceDto;
import cn.com.midelia.csm.model.biz.ICustomerServiceBiz;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;
import cn.com.midelia.wyt.web.actions.csm.jsonfactory.CustomerServiceJsonFactory;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CustomerServiceAction extends CorpBaseAction {
	
	@Resource
	ICustomerServiceBiz customerService;
	
	private String serachName;

	public String getSerachName() {
		return serachName;
	}

	public void setSerachName(String serachName) {
		this.serachName = serachName;
	}
	
	

	/**
	 * Optional filter; only its name is read, and only by getAllCorpServices.
	 */
	CustomerServiceDto customerServiceDto;
	
	
	public CustomerServiceDto getCustomerServiceDto() {
		return customerServiceDto;
	}

	
	public void setCustomerServiceDto(CustomerServiceDto customerServiceDto) {
		this.customerServiceDto = customerServiceDto;
	}

	/**
	 * 获取当前登陆用户所属企业的客服(ajax)
	 * @return
	 * @throws Exception
	 */
	public String getCorpServices() throws Exception{
		// Uses getPage rather than the getCorpUserPage used by the other two methods, and formats
		// the result with corpServices.
		Pagination page = customerService.getPage(getStart(), getLimit(), Server.currentLoginUserInCorp().getId());
		return sendJson(CustomerServiceJsonFactory.corpServices(page));
	}
	
	/**
	 * 获取当前登陆用户所属企业的客服(ajax)
	 * @return
	 * @throws Exception
	 */
	public String getAllCorpServices() throws Exception{
		Pagination page = null;
		// isBlank counts null, empty and whitespace-only names as blank, so a name of "  " or a
		// missing DTO falls back to the unfiltered page. Any other name goes to the overload that
		// also filters by name.
		if(customerServiceDto == null || StringUtils.isBlank(customerServiceDto.getName()))
			page = customerService.getCorpUserPage(getStart(), getLimit(), Server.currentLoginUserInCorp().getId());
		else
			page = customerService.getCorpUserPage(getStart(), getLimit(), Server.currentLoginUserInCorp().getId(),customerServiceDto.getName() );
		return sendJson(CustomerServiceJsonFactory.allCorpServices(page));
	}
	
	/**
	 * 获取当前登陆用户所属企业的客服
	 * @return
	 * @throws Exception
	 */
	public String getUserinfo() throws Exception{
		Pagination page = customerService.getCorpUserPage(getStart(), getLimit(), Server.currentLoginUserInCorp().getId());
		// Same unfiltered page as getAllCorpServices without a name, but shaped by getCorpUser
		// instead.
		return sendJson(CustomerServiceJsonFactory.getCorpUser(page));
	}
}
