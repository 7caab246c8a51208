/*
 * Keeps one row of version counters per user, one counter per kind of profile data, and raises a
 * counter by one whenever that data changes. Each `...VUp` method goes through
 * `getUserDataVersion`, so a missing row is created and saved before it is touched. The method
 * then increments one field on the returned entity and returns the new number, with no further
 * save or update call. The bulk readers return every row as a list, or as a map keyed by user id,
 * optionally limited to ids below a bound.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.wyt.model.po.std.WytUserDataVersion;
import cn.com.midelia.wyt.model.user.biz.IWytUserDataVersionBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserDataVersionDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>WytUserDataVersion</code> 数据实体操作接口实现类
 * 
 */
@Transactional
@Service
public class WytUserDataVersionBiz implements IWytUserDataVersionBiz {
	
	@Resource
	private IWytUserDataVersionDao wytUserDataVersionDao;
	
	
	
	/**
	 * 获取userId的资料版本信息，没有将创建一个新信息
	 * @param userId
	 * @return
	 */
	@Override
	public WytUserDataVersion getUserDataVersion(Integer userId) {
		// Lookup by user id; when no row exists a new entity built from the user id is saved, so
		// later calls for the same user find it instead of creating another.
		WytUserDataVersion dataVersion = wytUserDataVersionDao.getUserDataVersion(
				userId);
		if(dataVersion == null) {
			dataVersion = new WytUserDataVersion(userId);
			wytUserDataVersionDao.save(dataVersion);
		}
		return dataVersion;
	}

	/**
	 * 修改用户好友关系
	 * 
	 * @param userId
	 *            主userid
	 * @return 修改后新的版本
	 */
	@Override
	public int frinfoVUp(Integer userId) {
		// Example: a stored friend-relations counter of 4 is read, becomes 5, is set on the entity
		// and 5 is returned.
		WytUserDataVersion v = getUserDataVersion(userId);
		int vn = v.getFriendsRelationsDataVersion();
		vn++;
		v.setFriendsRelationsDataVersion(vn);
		return vn;
	}

	/**
	 * 用户名片修改
	 * 
	 * @param userId
	 *            主userid
	 * @return 修改后新的版本
	 */
	@Override
	public int ucinfoVUp(Integer userId) {
		WytUserDataVersion v = getUserDataVersion(userId);
		int vn = v.getUserCardInfoDataVersion();
		vn++;
		v.setUserCardInfoDataVersion(vn);
		return vn;
	}

	/**
	 * 用户组更改
	 * 
	 * @param userId
	 *            用户重要获取该用户的用户组列表
	 * @return 修改后新的版本
	 */
	@Override
	public int uglVUp(Integer userId) {
		WytUserDataVersion v = getUserDataVersion(userId);
		int vn = v.getGroupListDataVersion();
		vn++;
		v.setGroupListDataVersion(vn);
		return vn;
	}

	@Override
	public int uinfoVUp(Integer userId) {
		WytUserDataVersion v = getUserDataVersion(userId);
		int vn = v.getUserInfoDataVersion();
		vn++;
		v.setUserInfoDataVersion(vn);
		return vn;
	}

	@Override
	public int urinfoVUp(Integer userId) {
		WytUserDataVersion v = getUserDataVersion(userId);
		int vn = v.getUserRemarkInfoDataVersion();
		vn++;
		v.setUserRemarkInfoDataVersion(vn);
		return vn;
	}

	@Override
	public int usglVUp(Integer userId) {
		WytUserDataVersion v = getUserDataVersion(userId);
		int vn = v.getUserSelfGroupListDataVersion();
		vn++;
		v.setUserSelfGroupListDataVersion(vn);
		return vn;
	}

	@Override
	public int wcinfoVUp(Integer userId) {
		WytUserDataVersion v = getUserDataVersion(userId);
		// Reads and raises the same user-card counter as `ucinfoVUp`, so both methods advance one
		// shared number.
		int vn = v.getUserCardInfoDataVersion();
		vn++;
		v.setUserCardInfoDataVersion(vn);
		return vn;
	}

	/**
	 * 获取所有用户版本信息 
	 */
	@Override
	@Transactional(readOnly = true)
	public List<WytUserDataVersion> getAll() {
		
		return this.wytUserDataVersionDao.select();
	}

	@Override
	@Transactional(readOnly = true)
	public Map<Integer, WytUserDataVersion> getAllReturnMap() {
		// Passing 0 means no upper bound, because the id filter is only added for values above
		// zero.
		return this.getAllReturnMap(0);
	}

	@Override
	public Map<Integer, WytUserDataVersion> getAllReturnMap(Integer maxUserId) {
		Map<Integer, WytUserDataVersion> dataVersionMap = new HashMap<Integer, WytUserDataVersion>();
		
		// The `1=1` condition lets the optional filter below always start with " and".
		Finder finder = Finder.create("from WytUserDataVersion where 1=1");
		// `maxUserId` is unboxed here, so a null argument throws NullPointerException.
		if(maxUserId>0){
			// Strict less-than on the `id` property; for example a bound of 100 keeps rows whose
			// id is at most 99.
			finder.append(" and id < :maxId").setParam("maxId", maxUserId);
		}
		List<WytUserDataVersion> allDataVersion = this.wytUserDataVersionDao.find(finder);
		for(WytUserDataVersion wytUserDataVersion: allDataVersion){
			// Keyed by `getUserId()`; if two rows share a user id, the later one in the result
			// replaces the earlier one.
			dataVersionMap.put(wytUserDataVersion.getUserId(), wytUserDataVersion);
		}
		return dataVersionMap;
	}
}
