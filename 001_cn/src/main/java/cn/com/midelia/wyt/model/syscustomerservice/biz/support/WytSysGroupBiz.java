/*
 * Spring service that reads and edits customer-service groups through IwytSysGroupDao under a
 * class-wide transaction. A position move loads two groups by key and exchanges their pos values.
 * An edit copies chosen fields onto the stored record and calls update. Moves and edits then
 * publish a SysCustomerServiceChangeDto, while lookups, role listing and paging only pass through
 * to the DAO.
 */
package cn.com.midelia.wyt.model.syscustomerservice.biz.support;

import cn.com.midelia.im.cluster.dto.syscustomerservice.SysCustomerServiceChangeDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroup;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysGroupBiz;
import cn.com.midelia.wyt.model.syscustomerservice.dao.IwytSysGroupDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统客服配置 菜单配置的Biz实现类
 */
@Transactional
@Service
public class WytSysGroupBiz extends BaseBiz<SysCustomerServiceGroup, Integer> implements IWytSysGroupBiz{
	@Resource
	IwytSysGroupDao wytSysGroupDao;
	@Override
	public List<SysCustomerServiceGroup> getSysGroupByPid(Integer pid) {
		return wytSysGroupDao.getSysGroupByPid(pid);
	}
	/**
	 * REQUIRED is Spring's default propagation, so this matches the class-level setting that
	 * saveArrowDown relies on alone.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void saveArrowUp(Integer id, Integer tbid) {
		swap(id,tbid);
	}
	/**
	 * Example: groups at pos 3 and 5 end at pos 5 and 3. Both arrow methods share this code, so
	 * the order of ids the caller passes sets the direction.
	 */
	private void swap(Integer id, Integer tbid) {
		SysCustomerServiceGroup sysGrouop = wytSysGroupDao.selectPk(id);//上一个位置的菜单组
		SysCustomerServiceGroup tsysGrouop = wytSysGroupDao.selectPk(tbid);//下一个位置的菜单组
		int pos = sysGrouop.getPos();
		int tpos = tsysGrouop.getPos();
		sysGrouop.setPos(tpos);
		tsysGrouop.setPos(pos);
		GlobalTopicManager();
	}
	@Override
	public void saveArrowDown(Integer id, Integer tbid) {
		swap(id,tbid);
	}
	@Override
	public IBaseDao<SysCustomerServiceGroup, Integer> getBaseDao() {
		return wytSysGroupDao;
	}
	@Override
	public void modifySysGroup(SysCustomerServiceGroup sysCustomerServiceGroup) {
		// Only name, toAllUsers and isInheritPower come from the argument; pos and the other
		// loaded fields keep their stored values.
		SysCustomerServiceGroup sysGroup = wytSysGroupDao.selectPk(sysCustomerServiceGroup.getId());
		sysGroup.setName(sysCustomerServiceGroup.getName());
		sysGroup.setToAllUsers(sysCustomerServiceGroup.isToAllUsers());
		sysGroup.setIsInheritPower(sysCustomerServiceGroup.getIsInheritPower());
		wytSysGroupDao.update(sysGroup);
		GlobalTopicManager();
	}
	
	/**
	 * This method shares its name with the imported class. The qualified call below resolves to
	 * the class's static publish because no variable has that name.
	 */
	public void GlobalTopicManager() {
    	GlobalTopicManager.publish(new SysCustomerServiceChangeDto()); //发布系统客服变更通知
	}
	@Override
	public List<WytRole> getAllRoleName() {
		return wytSysGroupDao.getAllRoleName();
	}
	@Override
	public void listPage(PageResult pageResult, Integer sgroupId) {
		wytSysGroupDao.listPage(new WytRoleLevel(), pageResult, sgroupId);
	}
}
