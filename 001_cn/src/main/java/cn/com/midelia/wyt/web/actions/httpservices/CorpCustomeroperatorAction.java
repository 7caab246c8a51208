/*
 * Forwards company-customer save, delete and paged listing requests to ICorpCustomerOperator, each
 * as raw JSON from getJsonString, and writes the reply through sendJson.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.ICorpCustomerOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpCustomeroperatorAction extends HttpBaseAction{
	
	private static final long serialVersionUID = -2281639316216973270L;
	@Resource
	private ICorpCustomerOperator corpCustomerOperatorService;
	/**
	 * corpId, pageNo and pageSize have accessors, but getCustomersReturnPage passes only the JSON
	 * body to the service.
	 */
	private Integer corpId;
    private Integer pageNo;
    private Integer pageSize;
	
	public String saveCorpCustomer() throws Exception{
		// The value from sendJson is dropped and the fixed result name "success" is returned. All
		// three handlers in this class do this, while the other actions here return sendJson's
		// value.
		sendJson(corpCustomerOperatorService.saveCorpCustomer(getJsonString()));
		return "success";
	}
	public String delCorpCustomer() throws Exception{
		sendJson(corpCustomerOperatorService.delCorpCustomer(getJsonString()));
		return "success";
	}
	
    public Integer getPageNo(){
    	return pageNo;
    }
	public void setPageNo(Integer pageNo){     
		this.pageNo = pageNo;
	 }
	 public Integer getPageSize(){
	    return pageSize;
	 }
	 public void setPageSize(Integer pageSize){
	    this.pageSize = pageSize;
	 }
	 public Integer getCorpId(){
	    return corpId;
	 }
	 public void setCorpId(Integer corpId){
	    this.corpId = corpId;
	 }
	 
	public String getCustomersReturnPage() throws Exception{
		sendJson(corpCustomerOperatorService.getCustomersReturnPage(getJsonString()));
		return "success";
	}

}
