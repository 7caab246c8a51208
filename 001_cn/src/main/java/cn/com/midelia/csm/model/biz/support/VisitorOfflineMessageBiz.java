/*
 * Service layer for offline messages that stamps, trims and forwards each call to
 * IVisitorOfflineMessageDao, which does all the persistence. Class-level @Transactional runs each
 * public method in a Spring transaction. Adding a message sets its time first. A search trims both
 * time bounds to their date part. Adding a visitor builds a new Visitor record before saving it.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.IVisitorOfflineMessageBiz;
import cn.com.midelia.csm.model.dao.IVisitorOfflineMessageDao;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.Visitor;
import cn.com.midelia.csm.model.po.VisitorOfflineMessage;
import cn.com.midelia.util.PageResult;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.UUID;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class VisitorOfflineMessageBiz implements IVisitorOfflineMessageBiz { 
	/**
	 * 离线消息Dao
	 */
	@Resource
	private IVisitorOfflineMessageDao offlineMessageDao;
	/**
	 * 添加离线消息
	 */
	public void addOffineMessage(VisitorOfflineMessage offlineMessage) {
		if(offlineMessage!=null){
			// Formatting the current time and parsing it back drops the milliseconds, so msgTime
			// holds whole seconds. On a ParseException the trace is printed and msgTime stays
			// unset.
			GregorianCalendar cal = new GregorianCalendar();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
			String formatTime=format.format(cal.getTime());
			try {
				offlineMessage.setMsgTime(new Timestamp(format.parse(formatTime).getTime()));			
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}		
		// This runs even when offlineMessage is null, in which case no timestamp is set.
		offlineMessageDao.addOfflineMessage(offlineMessage);
	}
	/**
	 * 分页显示离线消息列表
	 */
	public void getOfflineMessageByService(Integer customerId,PageResult page) {
		offlineMessageDao.getOfflineMessageByService(customerId, page);
	}
	/**
	 * 根据离线消息id，获取消息
	 */
	public VisitorOfflineMessage getOfflineMessageById(Integer id) {
		return offlineMessageDao.getOfflineMessageById(id);
	}
	/**
	 * 获取客服当前计划
	 */
	public CustomerService getCustomerPlan(Integer customerId) {
		return offlineMessageDao.getCustomerPlan(customerId);
	}
	/**
	 * 搜索离线消息
	 */
	public void getMessage(VisitorOfflineMessage message, PageResult page,
			String startTime,String overTime,Integer serviceId) {
		// This keeps the first ten characters, which is the yyyy-MM-dd part of a value such as
		// yyyy-MM-dd HH:mm:ss. A non-empty value shorter than ten characters throws
		// StringIndexOutOfBoundsException.
		if(startTime!=null && !"".equals(startTime)){
			startTime = startTime.substring(0, 10);
		}
		if(overTime!=null && !"".equals(overTime)){
			overTime = overTime.substring(0, 10);
		}
		offlineMessageDao.getMessage(message, page, startTime, overTime,serviceId);
	}
	
	@Override
	public Integer addVisitor(Integer customerID) {
		Visitor visitor =new Visitor();
		visitor.setGuid(UUID.randomUUID()+"");
		visitor.setFrequency(1);
		// The plan is set to the negated customer id: for 7 this gives 7 - 14 = -7. A null id
		// fails on unboxing.
		visitor.setPlan(customerID-customerID*2);
		visitor.setDeleted(false);
		return offlineMessageDao.addVisitor(visitor);
	}
	
	
}
