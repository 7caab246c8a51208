/*
 * Spring service for customer-service user records through IwytSysUserDao under a class-wide
 * transaction. Saving adds a DAO flushAll after the base save. A position move swaps pos between
 * two loaded users, and an edit copies chosen flags onto the stored record and calls update. Moves
 * and edits then publish a SysCustomerServiceChangeDto, while lookups, counting and paging only
 * pass through to the DAO.
 */
package cn.com.midelia.wyt.model.syscustomerservice.biz.support;

import cn.com.midelia.im.cluster.dto.syscustomerservice.SysCustomerServiceChangeDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUser;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IwytSysUserBiz;
import cn.com.midelia.wyt.model.syscustomerservice.dao.IwytSysUserDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSysUserBiz extends BaseBiz<SysCustomerServiceUser, Integer> implements IwytSysUserBiz{

	@Resource
	IwytSysUserDao wytSysUserDao;
	@Override
	public void save(SysCustomerServiceUser object) {
		// The base save runs first and flushAll follows it. This override itself publishes no
		// change notice.
		super.save(object);
		wytSysUserDao.flushAll();
	}
	@Override
	public List<SysCustomerServiceUser> getSysUserByPid(Integer id) {
		return wytSysUserDao.getSysUserByPid(id);
	}
	/**
	 * REQUIRED matches the class-level default, so saveUserArrowDown behaves the same without it.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void saveUserArrowUp(Integer id, Integer tbid) {
		swap(id,tbid);
	}
	/**
	 * Example: users at pos 2 and 4 end at pos 4 and 2. Both arrow methods share this code, so the
	 * order of the ids passed sets the direction.
	 */
	private void swap(Integer id, Integer tbid) {
		SysCustomerServiceUser sysUser = wytSysUserDao.selectPk(id);//上一个位置的菜单
		SysCustomerServiceUser tsysUser = wytSysUserDao.selectPk(tbid);//下一个位置的菜单
		int pos = sysUser.getPos();
		int tpos = tsysUser.getPos();
		sysUser.setPos(tpos);
		tsysUser.setPos(pos);
		GlobalTopicManager();
	}
	@Override
	public void saveUserArrowDown(Integer id, Integer tbid) {
		swap(id,tbid);
	}
	@Override
	public IBaseDao<SysCustomerServiceUser, Integer> getBaseDao() {
		return wytSysUserDao;
	}
	@Override
	public void listPage(WytUser wytUser, PageResult pageResult) {
		wytSysUserDao.listPage(wytUser,pageResult);
	}
	@Override
	public Long getSysUserNumByPid(Integer pid) {
		return wytSysUserDao.getSysUserNumByPid(pid);
	}
	
	/**
	 * This method has the same name as the imported class. The qualified call resolves to that
	 * class's static publish.
	 */
	public void GlobalTopicManager() {
    	GlobalTopicManager.publish(new SysCustomerServiceChangeDto()); //发布系统客服变更通知
	}
	@Override
	public void modifySysUser(SysCustomerServiceUser sysCustomerServiceUser) {
		// Only toAllUsers and isInheritPower are copied. Unlike modifySysGroup, the name is not
		// taken from the argument.
		SysCustomerServiceUser sysUser = wytSysUserDao.selectPk(sysCustomerServiceUser.getId());
		sysUser.setToAllUsers(sysCustomerServiceUser.getToAllUsers());
		sysUser.setIsInheritPower(sysCustomerServiceUser.getIsInheritPower());
		wytSysUserDao.update(sysUser);
		GlobalTopicManager();
	}
	@Override
	public void getUsers(String name, PageResult pageResult) {
		wytSysUserDao.getUser(name,pageResult);
	}

}
