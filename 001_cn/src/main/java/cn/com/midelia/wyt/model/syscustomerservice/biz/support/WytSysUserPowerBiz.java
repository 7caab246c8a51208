/*
 * Spring transactional service for the links between a customer-service user and role levels,
 * backed by IWytSysUserPowerDao. The writes turn string ids into Integer keys for the DAO and then
 * publish one SysCustomerServiceChangeDto. The queries only pass through to the DAO.
 */
package cn.com.midelia.wyt.model.syscustomerservice.biz.support;

import cn.com.midelia.im.cluster.dto.syscustomerservice.SysCustomerServiceChangeDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUserAuthority;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUserAuthorityId;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysUserPowerBiz;
import cn.com.midelia.wyt.model.syscustomerservice.dao.IWytSysUserPowerDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSysUserPowerBiz implements IWytSysUserPowerBiz {
	@Resource
	IWytSysUserPowerDao wytSysUserPowerDao; 
	@Override
	public void addSysUserPower(Integer uId, String[] rids) {
		// A first element of "" means no role levels, so conversion and the DAO call are skipped,
		// but the notice is still published. Example: {"3","8"} becomes [3, 8].
		if(!"".equals(rids[0])){
			Integer[] RoleLevelIds = new Integer[rids.length];
			for(int i=0;i<rids.length;i++){
				RoleLevelIds[i] = Integer.valueOf(rids[i]);
			}
			wytSysUserPowerDao.addSysUserPower(uId,RoleLevelIds);
		}
		GlobalTopicManager();
	}
	@Override
	public void deleteUserRoleLevel(String[] ids) {
		// Example: "5-20" gives roleLevelId 5 and uid 20, and the key is built as (20, 5). The
		// text after the first hyphen must be a whole number, and one notice follows the whole
		// loop.
		for(String id : ids){
			//格式: roleLevel主键 + "-" + User主键
			Integer roleLevelId = Integer.valueOf(id.substring(0,id.indexOf("-")));
			Integer uid = Integer.valueOf(id.substring(id.indexOf("-")+1));
			SysCustomerServiceUserAuthorityId userByRoleLevel = new SysCustomerServiceUserAuthorityId(uid, roleLevelId);
			wytSysUserPowerDao.delete(userByRoleLevel);
		}
		GlobalTopicManager();
	}
	@Override
	public List<SysCustomerServiceUserAuthority> getSysUserPowerByUid(Integer uid) {
		return wytSysUserPowerDao.getSysUserPowerByUid(uid);
	}
	public void GlobalTopicManager() {
    	GlobalTopicManager.publish(new SysCustomerServiceChangeDto()); //发布系统客服变更通知
	}
	@Override
	public List<SysCustomerServiceUserAuthority> getPowerByLevelId(int id) {
		return wytSysUserPowerDao.getPowerByLevelId(id);
	}

}
