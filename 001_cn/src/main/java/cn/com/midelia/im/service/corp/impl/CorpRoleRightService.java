/*
 * Lists a role's or a corporation's rights, filtered by the product authority from
 * ProductAuthorityManager and sorted by zorder, and rewrites a role's rights. Both read methods
 * pass their raw list to getAuthRights, which builds the filtered list in generateNode and then
 * sorts it. modifyRoleRights deletes every right of the role and then inserts one WytCorpRoleRight
 * per given right id.
 */
package cn.com.midelia.im.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.cluster.auth.ProductAuthority;
import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.im.dao.corp.ICorpInfoDao;
import cn.com.midelia.im.dao.corp.ICorpRoleRightDao;
import cn.com.midelia.im.service.corp.ICorpRoleRightService;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CorpRoleRightService implements ICorpRoleRightService {

	@Resource
	private ICorpRoleRightDao corpRoleRightDao;
	
	@Resource
	private ICorpInfoDao corpInfoDao;
	
	@Override
	@Transactional(readOnly=true)
	public List<WytCorpRight> getRightsByRoleId(Integer roleId)
			throws ServiceException {
		// These are the rights linked to the role before licence filtering.
		List<WytCorpRight> corpRight = corpRoleRightDao.getRightsByRoleId(roleId);
		return getAuthRights(corpRight);
	}

	@Override
	public void modifyRoleRights(Integer corpId, Integer roleId,Integer[] rightId) {

		// Deletion comes first, so a null array leaves the role with no rights at all.
		corpRoleRightDao.deleteRightByRoleId(roleId);
		if(rightId==null||rightId.equals("")){
			return;
		}
		for(int i = 0; i<rightId.length;i++){
			WytCorpRoleRight wcrr = new WytCorpRoleRight(corpId,roleId,rightId[i]);
			corpRoleRightDao.insert(wcrr);
		}
	}
	
	@Override
	@Transactional(readOnly=true)
	public List<WytCorpRight> getAllRights(Integer corpId) {
		// A corp's full set of rights comes from its level, not from its roles.
		WytCorpInfo wytCorpInfo=corpInfoDao.selectPk(corpId);
		WytCorpLevel corpLevel=wytCorpInfo.getLevel();
		List<WytCorpRight> rights=corpLevel.getCorpRightList();		
		return getAuthRights(rights);	
	}
	
	private List<WytCorpRight> getAuthRights(List<WytCorpRight> corpRightList){
		// Rights are filtered by the product authority list: with callow it is an allow list,
		// without it a deny list.
		// No licence: no authority list, so no right is granted.
		ProductAuthority authority=ProductAuthorityManager.getInstance().get();
		List<String> corpRightAuthList=authority==null?null:authority.getCrights();
		boolean callow=authority!=null&&authority.isCallow();
		List<WytCorpRight> rights=generateNode(corpRightList,corpRightAuthList,callow);
		
		// Sorts by ascending zorder; Collections.sort is stable, so rights with equal zorder keep
		// their incoming order.
		Collections.sort(rights, new Comparator<WytCorpRight>() {
			 
	        @Override
	        public int compare(WytCorpRight o1, WytCorpRight o2) {
	            if(o1.getZorder()>o2.getZorder()){
	                return 1;
	            }
	            if(o1.getZorder()<o2.getZorder()){
	                return -1;
	            }
	            return 0;
	        }
	    });
		return rights;
	}
	
	/**
	 * Keeps the rights whose commandKey passes the authority list. With the list ["A","B"], callow
	 * true keeps only keys A and B, and callow false keeps every key except A and B. An empty list
	 * keeps nothing, even in deny mode, because falg stays false. A null or empty input gives an
	 * empty list.
	 */
	private List<WytCorpRight> generateNode(List<WytCorpRight> corpRightList,List<String> corpRightAuthList,boolean callow){
		List<WytCorpRight> rights = new ArrayList<WytCorpRight>();
		if(corpRightList!=null&&corpRightList.size()>0){
			for(int i=0;i<corpRightList.size();i++) {
				WytCorpRight corpRight=corpRightList.get(i);
				boolean falg=false;
				if(corpRightAuthList!=null&&corpRightAuthList.size()>0){
					if(callow&&corpRightAuthList.contains(corpRight.getCommandKey())){
						falg=true;						
					}else if(!callow&&!corpRightAuthList.contains(corpRight.getCommandKey())){
						falg=true;
					}
				}
				
				if(falg){
					rights.add(corpRightList.get(i));
				}				
			}
			return rights;
		}else{
			return rights;
		}
	}
}
