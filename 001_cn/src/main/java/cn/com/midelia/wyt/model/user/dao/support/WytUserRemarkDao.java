/*
 * Stores one remark per owner and other-user pair, made up of display name, phone, mobile, email
 * and info, and reads it back by either the pair or the owner alone. Rows are found by the ids of
 * the two users.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserRemark;
import cn.com.midelia.wyt.model.po.std.WytUserRemarkId;
import cn.com.midelia.wyt.model.user.dao.IWytUserRemarkDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserRemarkDao extends BaseDao<WytUserRemark, WytUserRemarkId> implements IWytUserRemarkDao {
	public WytUserRemark getByUserIdOtherId(Integer userId,Integer otherId){
		return (WytUserRemark)getCommonDao().uniqueResult("from WytUserRemark where wytUserByUserId.id=? and wytUserByOtherId.id=?", new Object[]{userId,otherId});
	}
	
	public void modify(WytUserRemark userRemark){
		// Overwrites all five fields with the values in userRemark, nulls included; if no row
		// exists for the pair, nothing is written.
		String hql = "update WytUserRemark set displayName=?,tel=?,mobile=?,email=?,info=? where wytUserByUserId.id=? and wytUserByOtherId.id=?";
		getCommonDao().executeUpdate(hql,userRemark.getDisplayName(),userRemark.getTel(),userRemark.getMobile(),userRemark.getEmail(),
				userRemark.getInfo(),userRemark.getWytUserByUserId().getId(),userRemark.getWytUserByOtherId().getId());
	}
	
	
	public int getCount(Integer userId,Integer otherId){
		// The count is read as text and then parsed, so the method does not depend on the numeric
		// type that count(*) returns.
		return Integer.parseInt(getCommonDao().uniqueResult("select count(*) from WytUserRemark where wytUserByUserId.id=? and wytUserByOtherId.id=?"
				, new Object[]{userId, otherId}).toString());
	}

	public List<WytUserRemark> getByUserId(Integer userId) {
		return getCommonDao().find("from WytUserRemark wur where wur.wytUserByUserId.id=?",new Object[]{userId});
	}

	/**
	 * 删除用户，包括和用户相关的所有备注
	 */
	public boolean deleteUser(Integer userId) {
		try {
			// Removes remarks the user wrote and remarks others wrote about them; any exception
			// gives false.
			getCommonDao().executeUpdate(
					"delete from WytUserRemark wur where wur.wytUserByUserId.id=? or wur.wytUserByOtherId.id=?", 
					userId, userId);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected Class<WytUserRemark> getEntityClass() {
		return WytUserRemark.class;
	}
	
}
