/*
 * Stores SMS records through the shared commonDao and reads them back for one user in a time
 * window, counting only rows whose status is 1.
 */
package cn.com.midelia.wyt.model.sms.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserSMS;
import cn.com.midelia.wyt.model.sms.dao.IUserSMSDao;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class UserSMSDao  extends  BaseDao<WytUserSMS, Integer> implements IUserSMSDao {

	@Override
	protected Class<WytUserSMS> getEntityClass() {
		return WytUserSMS.class;
	}

	
	public void saveSms(WytUserSMS userSMS) {
		commonDao.save(userSMS);
		
	}


	
	public List<WytUserSMS> getUserSmses(int currentUserId,
			Timestamp startTime, Timestamp endTime) {
		// Both time bounds are inclusive, the user id fills both the sender and receiver
		// placeholders, and the 0 and 7 arguments cap the result at the first seven rows by send
		// time.
		String hube="from WytUserSMS sms where (sms.sender = ? OR sms.receiver=?) and (sms.sendSMSTime>=? and sms.sendSMSTime<=?)" +
				"  and sms.status=1 ORDER BY SendSMSTime  ";
		return commonDao.get(hube,new Object[]{currentUserId,currentUserId,startTime,endTime},0,7);
	}


	
	public int getCountData(int currentUserId,
			Timestamp startTime, Timestamp endTime)
	{
		// Counts only messages the user sent; if either bound is null the time filter is dropped,
		// and the count result is turned into an int through its string form.
		if(startTime!=null&&endTime!=null)
		{
			String sqlString = "select count(*) from WytUserSMS sms where 1=1 and sms.sender=? and sms.sendSMSTime>=? and sms.sendSMSTime<=? and sms.status=1";
			Object object=findUnique(sqlString, currentUserId,startTime,endTime);
			return Integer.parseInt(object.toString());
		}
		else
		{
			String sqlString = "select count(*) from WytUserSMS sms where 1=1 and sms.sender=? and sms.status=1";
			Object object=findUnique(sqlString,currentUserId);
			return Integer.parseInt(object.toString());
		}
		
	}

	
}
