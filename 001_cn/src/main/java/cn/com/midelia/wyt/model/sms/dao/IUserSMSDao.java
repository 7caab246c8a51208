package cn.com.midelia.wyt.model.sms.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserSMS;

import java.sql.Timestamp;
import java.util.List;

/**
 * DAO for user SMS records; the implementation counts and lists only rows with status 1.
 */
public interface IUserSMSDao  extends IBaseDao<WytUserSMS, Integer>{
 
	/**
	 * 存储短信息
	 * @param userSMS
	 */
	public void saveSms(WytUserSMS userSMS);
	
	
	/**
	 * 获取SMS记录，至多获取7条
	 * @param currentUserId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public List<WytUserSMS> getUserSmses(int currentUserId,Timestamp startTime,Timestamp endTime);
	/**
	 * 获取SMS总记录条数
	 * @param currentUserId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public int getCountData(int currentUserId,Timestamp startTime,Timestamp endTime);
}
