/*
 * Declares the business contract for user SMS messages, covering chat log storage, unread
 * retrieval, time-ranged history by sender, and per-user counts over fixed periods returned as a
 * string map.
 */
package cn.com.midelia.wyt.model.sms.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserSMS;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public interface IUserSMSBiz extends IBaseBiz<WytUserSMS, Integer> {

	/**
	 * 保存聊天记录
	 */
	void saveChatLog(WytUserSMS wytUserSms);
	
	/**
	 * 某人的未读消息
	 */
	List<WytUserSMS> unread(int receiver);
	
	/**
	 * 获取某人的聊天记录
	 */
	List<WytUserSMS> getChatlogBySender(int sender,Timestamp bTime,Timestamp eTime);
	
	/**
	 * 获取统计的数据（今天的，昨天的，上周的，本月的，上月的，全部）
	 */
	Map<String,String> getCountData(int userId);
}
