/*
 * Spring service that reads, creates, updates and deletes remark rows, each keyed by a composite
 * of the owning user's id and the other user's id. Single lookups use the DAO's primary-key
 * select. getRemarkName builds on that lookup. Two methods regroup rows into maps keyed by id so
 * callers can find one remark without another query. Read methods suspend any surrounding
 * transaction and run read-only. Insert and delete join or start one, and unannotated methods use
 * the class-level default.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRemark;
import cn.com.midelia.wyt.model.po.std.WytUserRemarkId;
import cn.com.midelia.wyt.model.user.biz.IWytUserRemarkBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserRemarkDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/*
 * 好友备注服务
 */
@Transactional
@Service
public class WytUserRemarkBiz extends BaseBiz<WytUserRemark, WytUserRemarkId> implements IWytUserRemarkBiz {
	@Resource
	private IWytUserRemarkDao wytUserRemarkDao;
	
	/**
	 * The key is built as (userId, otherId) in that order, so swapping the arguments looks up the
	 * other user's remark about the first; getRemarkName treats a null result as no remark.
	 */
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public WytUserRemark getByUserIdOtherId(Integer userId,Integer otherId){
		return wytUserRemarkDao.selectPk(new WytUserRemarkId(userId,otherId));
	};
	
	/**
	 * 创建并保存空的备注对象
	 * @param userId  用户id
	 * @param otherId 关注的他人
	 * @return WytUserRemark 空的备注对象
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public WytUserRemark newRemark(Integer userId,Integer otherId){
		// The two user objects carry only their ids and are set alongside the composite key, so
		// the key and both associations name the same pair; the returned remark is the inserted
		// object with no display name set.
		WytUserRemark wytUserRemark = new WytUserRemark();
		WytUserRemarkId rid = new WytUserRemarkId();
		rid.setUserId(userId);
		rid.setOtherId(otherId);
		WytUser user = new WytUser();
		user.setId(userId);
		WytUser other = new WytUser();
		other.setId(otherId);
		wytUserRemark.setWytUserByUserId(user);
		wytUserRemark.setWytUserByOtherId(other);
		wytUserRemark.setId(rid);
		wytUserRemarkDao.insert(wytUserRemark);
		return wytUserRemark;
	}
	
	/**
	 * 更新备注名称
	 * @param userRemark 备注名称对象
	 */
	@Override
	public void update(WytUserRemark userRemark){
		wytUserRemarkDao.update(userRemark);
	}
	
	/*
	 * 获取某个用户的好友备注列表
	 * @param userId 用户id
	 * @return List<WytUserRemark> 备注列表
	 */
	@Override
	public List<WytUserRemark> getByUserId(Integer userId){
		return wytUserRemarkDao.getByUserId(userId);
	};
	
	
	/*
	 * 获取备注名称
	 * @param user 用户id
	 * @param friend 好友id
	 * @return String 备注名称
	 */
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public String getRemarkName(Integer user,Integer friend){
		// Reuses the read-only key lookup and returns null when no remark row exists for this
		// ordered pair.
		WytUserRemark remark = getByUserIdOtherId(user, friend);
		if(remark!=null){
			return remark.getDisplayName();
		}
		return null;
	}
	
	
	/**
	 * Joins the caller's transaction if one exists, so a rollback there also undoes this deletion;
	 * the DAO's boolean is passed through unchanged.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public boolean deleteUser(Integer userId){
		return wytUserRemarkDao.deleteUser(userId);
	}
	

	/*
	 * 获取备注数据
	 * @param userId 用户id
	 * @param otherId 好友id
	 * @return int 备注数量
	 */
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public int getCount(Integer userId,Integer otherId){
		return wytUserRemarkDao.getCount(userId, otherId);
	}

	
	/**
	 * Supplies the remark DAO to BaseBiz, so inherited generic operations work on the same data as
	 * the methods here.
	 */
	@Override
	public IBaseDao<WytUserRemark, WytUserRemarkId> getBaseDao() {
		return wytUserRemarkDao;
	}

	
	/**
	 * Loads every remark in one select and nests them by owner id, then other id: rows (1,2),
	 * (1,3), (4,2) give {1:{2,3}, 4:{2}}; if a pair appeared twice, the later row would replace
	 * the earlier one.
	 */
	@Transactional(readOnly = true)
	@Override
	public Map<Integer, Map<Integer, WytUserRemark>> getAllUserRemarks() {
		List<WytUserRemark> allUserRemarks = wytUserRemarkDao.select();
		Map<Integer, Map<Integer, WytUserRemark>> allUserRemarkMap = new HashMap<Integer, Map<Integer, WytUserRemark>>();
		for (WytUserRemark userRemark : allUserRemarks) {
			Map<Integer, WytUserRemark> uremarks = null;
			// The inner map is created the first time an owner id is seen and stored in the outer
			// map before use, so later rows for that owner are added to the same map.
			if(allUserRemarkMap.containsKey(userRemark.getId().getUserId())){
				uremarks = allUserRemarkMap.get(userRemark.getId().getUserId());
			}else{
				uremarks = new HashMap<Integer, WytUserRemark>();
				allUserRemarkMap.put(userRemark.getId().getUserId(), uremarks);
			}
			
			uremarks.put(userRemark.getId().getOtherId(), userRemark);
		}
		return allUserRemarkMap;
	}
	
	/**
	 * Keys by the id taken from the other-user association rather than from the composite key;
	 * newRemark sets both to the same id, and an empty list yields an empty map.
	 */
	@Transactional(readOnly = true)
	@Override
	public Map<Integer, WytUserRemark> getRemarksForUser(Integer uid) {
		List<WytUserRemark> remarks = this.getByUserId(uid);
		Map<Integer, WytUserRemark> remarkMaps = new HashMap<Integer, WytUserRemark>();
		for (WytUserRemark wytUserRemark : remarks) {
			remarkMaps.put(wytUserRemark.getWytUserByOtherId().getId(), wytUserRemark);
		}
		return remarkMaps;
	}

}
