/*
 * Reads and saves one role's rights for the logged-in user's corp through the corporation
 * operator. getRoleRights shapes the role's rights into a two-level tree: entries with parent id 0
 * are roots, each holding its direct children. saveRoleRights sends the VO's right ids as the
 * role's new set.
 */
package cn.com.midelia.im.embedded.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.corp.CorporationOperator;
import cn.com.midelia.im.client.service.corp.entity.CorpRequest;
import cn.com.midelia.im.client.service.corp.entity.CorpRight;
import cn.com.midelia.im.client.service.corp.entity.CorpRoleRight;
import cn.com.midelia.im.embedded.service.corp.ICorpRoleRightService;
import cn.com.midelia.im.embedded.web.auth.Right;
import cn.com.midelia.im.embedded.web.auth.User;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.im.embedded.web.vo.RoleRightsVO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component("embeddedCorpRoleRightService")
public class CorpRoleRightService implements ICorpRoleRightService{
	@Resource
	private WebUtils webUtils;
	
	@Override
	public List<Right> getRoleRights(RoleRightsVO vo) throws ServiceException {
		User u=webUtils.getLogined();
		List<Right> rights=new ArrayList<Right>();
		// The request carries the corp code and role id, so the list holds only that role's
		// rights. A right whose parent is missing from it, or is not a root, does not appear in
		// the tree.
		List<CorpRight> corpRights=CorporationOperator.getInstance()
				.roleRights(u.getAccount(), new CorpRequest(u.getInCorpCode(),vo.getRoleId()));
		for(CorpRight cr :corpRights){
			if(cr.getParentId().intValue()==0){
				Right r=new Right(cr.getId(), cr.getName(), cr.getCode(), cr.getUrl(), true, cr.getParentId());
				fetchChildren(corpRights, r);
				rights.add(r);
			}
		}
		return rights;
	}
	
	/**
	 * 获取子菜单链表
	 * @param corpRights 所有权限的链表
	 * @param r 父权限
	 */
	private void fetchChildren(List<CorpRight> corpRights,Right r){
		// Matches on parent id against the whole list for each root, and adds children in list
		// order without recursing further.
		for(CorpRight cr :corpRights){
			if(r.getId().intValue()==cr.getParentId().intValue()){
				r.addChildren(new Right(cr.getId(), cr.getName(), cr.getCode(), cr.getUrl(), true, cr.getParentId())); 
			}
		}
	}

	@Override
	public void saveRoleRights(RoleRightsVO vo) throws ServiceException {
		
		CorpRoleRight corpRoleRight = new CorpRoleRight();
		corpRoleRight.setCorpCode(webUtils.getLogined().getInCorpCode());
		corpRoleRight.setRoleId(vo.getRoleId());
		// The rights value from the VO goes to roleRightUpdate as given, together with the
		// session's corp code and the role id.
		corpRoleRight.setRightIds(vo.getRights());
		CorporationOperator.getInstance().roleRightUpdate(webUtils.getLogined().getAccount(),corpRoleRight);
	}
}
