/*
 * Spring service over visibility rows keyed by a user id and another user's id. Each method hands
 * its arguments straight to the visibility DAO. Lookups suspend any surrounding transaction and
 * run read-only. Insert, update and delete join the caller's transaction or start one.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserVisible;
import cn.com.midelia.wyt.model.po.std.WytUserVisibleId;
import cn.com.midelia.wyt.model.user.biz.IWytUserVisibleBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserVisibleDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytUserVisibleBiz extends BaseBiz<WytUserVisible, WytUserVisibleId> implements IWytUserVisibleBiz {
	@Resource
	private IWytUserVisibleDao wytUserVisibleDao;
	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public boolean isExit(Integer userId,Integer otherId,Integer state){
		return wytUserVisibleDao.isExit(userId, otherId, state);
	};
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void updateVisible(WytUserVisible visible){
		wytUserVisibleDao.updateVisible(visible);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytUserVisible> findByOtherId(int otherId) {
		return wytUserVisibleDao.findByOtherId(otherId);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytUserVisible> findByUserID(int userId) {
		return wytUserVisibleDao.findByUserID(userId);
	}
	
	
	/**
	 * Joins the caller's transaction if one exists, so a rollback there also undoes this deletion;
	 * the DAO's boolean is returned unchanged.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public boolean deleteUser(Integer userId){
		return wytUserVisibleDao.deleteUser(userId);
	}
	
	/**
	 * Declared here so the insert runs in a required transaction directly against the visibility
	 * DAO.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void insert(WytUserVisible visible){
		wytUserVisibleDao.insert(visible);
	}

	/**
	 * Hands the visibility DAO to BaseBiz so its inherited generic operations use the same DAO as
	 * the methods here.
	 */
	@Override
	public IBaseDao<WytUserVisible, WytUserVisibleId> getBaseDao() {
		return wytUserVisibleDao;
	}
	
	

}
