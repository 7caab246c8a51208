/*
 * Spring transactional service for the links between a customer-service group and role levels,
 * backed by IWytSysGroupPowerDao. The write methods turn the caller's string ids into Integer
 * keys, pass them to the DAO and then publish one SysCustomerServiceChangeDto. The queries only
 * pass through to the DAO.
 */
package cn.com.midelia.wyt.model.syscustomerservice.biz.support;

import cn.com.midelia.im.cluster.dto.syscustomerservice.SysCustomerServiceChangeDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroupAuthority;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroupAuthorityId;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysGroupPowerBiz;
import cn.com.midelia.wyt.model.syscustomerservice.dao.IWytSysGroupPowerDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 菜单组权限
 */
@Transactional
@Service
public class WytSysGroupPowerBiz implements IWytSysGroupPowerBiz {
	@Resource
	IWytSysGroupPowerDao wytSysGroupPowerDao; 
	@Override
	public void deleteGrouopRoleLevel(String[] ids) {
		// Example: "7-12" gives levelId 7 and groupId 12, and the key is built as (12, 7). An id
		// without a hyphen makes substring throw, and non-numeric text throws
		// NumberFormatException.
		for(String id : ids){
			//格式: roleLevel主键 + "-" + SysGroup主键
			Integer levelId = Integer.valueOf(id.substring(0,id.indexOf("-")));
			Integer groupId = Integer.valueOf(id.substring(id.indexOf("-")+1));
			SysCustomerServiceGroupAuthorityId groupByRoleLevel = new SysCustomerServiceGroupAuthorityId(groupId, levelId);
			wytSysGroupPowerDao.delete(groupByRoleLevel);
		}
		// Published once after the loop, also when ids is empty.
		GlobalTopicManager();
	}
	@Override
	public void addSysGroupPower(Integer gId, String[] rids) {
		// A first element of "" means no role levels, so the DAO call is skipped but the notice
		// still goes out. A zero-length array makes rids[0] throw. Example: {"3","8"} becomes [3,
		// 8].
		if(!"".equals(rids[0])){
			Integer[] RoleLevelIds = new Integer[rids.length];
			for(int i=0;i<rids.length;i++){
				RoleLevelIds[i] = Integer.valueOf(rids[i]);
			}
			wytSysGroupPowerDao.addSysGroupPower(gId,RoleLevelIds);
		}
		GlobalTopicManager();
	}
	
	@Override
	public List<SysCustomerServiceGroupAuthority> getRoleLevelPowerBySysGroupId(Integer gid) {
		return wytSysGroupPowerDao.getRoleLevelPowerBySysGroupId(gid);
	}
	public void GlobalTopicManager() {
    	GlobalTopicManager.publish(new SysCustomerServiceChangeDto()); //发布系统客服变更通知
	}
	@Override
	public List<SysCustomerServiceGroupAuthority> getPowerByLevelId(int id) {
		return wytSysGroupPowerDao.getPowerByLevelId(id);
	}
}
