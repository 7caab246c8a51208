/*
 * Exposes address-book operations over HTTP: joining and moving users and branches, adding,
 * deleting and updating branches, repairing the branch tree and user placement, syncing a company
 * to clients, and reading parts of the tree. Every handler forwards the raw JSON body from
 * getJsonString to the same-named method of IAddrBookOperator and returns sendJson's result for
 * the string it gets back. No handler sets a field, so nothing carries over between calls, and the
 * prototype scope gives each lookup its own instance.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.IAddrBookOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AddrBookOperatorAction extends HttpBaseAction{
	private static final long serialVersionUID = -617113859999980009L;
	@Resource
	IAddrBookOperator addrBookOperatorService;
	
	
	//加入组织
	public String joinToBranchs()throws Exception{
		
		return sendJson(addrBookOperatorService.joinToBranchs(getJsonString()));

	}
	//转移用户
	public String arrowUser() throws Exception{
		return sendJson(addrBookOperatorService.arrowUser(getJsonString()));
	}
	//转移组织
	public String arrowBranchs() throws Exception{
		
		return sendJson(addrBookOperatorService.arrowBranchs(getJsonString()));
		
	}
	//同步公司到客户端
	public String syncToClient() throws Exception{
		
		return sendJson(addrBookOperatorService.syncToClient(getJsonString()));
		
	}
	
	//添加组织到公司
	public String addBranchsToCorp() throws Exception{
		return sendJson(addrBookOperatorService.addBranchsToCorp(getJsonString()));
	}
	//删除组织
	public String deleteBranchsFromCorp()throws Exception{
		
		return sendJson(addrBookOperatorService.deleteBranchsFromCorp(getJsonString()));
		
	}
	//从组织删除用户
	public String deleteUsersFromBranchs()throws Exception{
		return sendJson(addrBookOperatorService.deleteUsersFromBranchs(getJsonString()));
	}

	//判断组织是否存在
	public String isBranchsExists() throws Exception{
		return sendJson(addrBookOperatorService.isBranchsExists(getJsonString()));
	}
	//修正组织信息
	public String updateBranchInfo() throws Exception{
		return sendJson(addrBookOperatorService.updateBranchInfo(getJsonString()));
	}
	//修正公司用户归属
	public String regulationCorpUserFromBranch() throws Exception{
		return sendJson(addrBookOperatorService.regulationCorpUserFromBranch(getJsonString()));
	}
	//组织树的修正
	public String regulationBranchs() throws Exception{
		return sendJson(addrBookOperatorService.regulationBranchs(getJsonString()));
	}	
	
	//按组织截取通讯录树
	public String getCorpbranchsByPid() throws Exception{
		return sendJson(addrBookOperatorService.getCorpbranchsByPid(getJsonString()));
	}
	//按组织ID截取通讯录用户
	public String getBranchUsersByBid() throws Exception{
		return sendJson(addrBookOperatorService.getBranchUsersByBid(getJsonString()));
	}
}
