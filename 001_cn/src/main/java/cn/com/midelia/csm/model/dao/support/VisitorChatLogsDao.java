/*
 * Builds a paged, filtered query over visitor chat logs. Optional filters from an example log
 * object and from a start and an end day are appended to HQL with positional parameters. Results
 * are sorted oldest first into the supplied page.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.IVisitorChatLogsDao;
import cn.com.midelia.csm.model.po.VisitorChatLogs;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 
 * @className: VisitorChatLogsDao.java
 * @classDescription: 在线聊天记录DAO层实现类
 */
@Repository
public class VisitorChatLogsDao extends BaseDao<VisitorChatLogs, Integer> implements IVisitorChatLogsDao {

	@Override
	protected Class<VisitorChatLogs> getEntityClass() {
		return VisitorChatLogs.class;
	}

	@Override
	public void getChatLogs(VisitorChatLogs chatLog, String sendTime, String sendTime2,PageResult page) {
		// "where 1=1" lets every filter start with "and", whatever filters came before it.
		String hql="from VisitorChatLogs vc where 1=1 ";
		List<Object> params=new ArrayList<Object>();
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
		if(chatLog!=null){
			if(chatLog.getServiceId()!=null&&chatLog.getServiceId()!=null&&!"".equals(chatLog.getServiceId())){
				hql+="and vc.serviceId=? ";
				params.add(chatLog.getServiceId());
			}
			
			// The visitor filter needs both a visitor object and its id.
			if(chatLog.getVisitor()!=null&&chatLog.getVisitor().getId()!=null&&!"".equals(chatLog.getVisitor().getId())){
				hql+="and vc.visitor.id=? ";
				params.add(chatLog.getVisitor().getId());
			}
			
			if(chatLog.getContent()!=null&&!"".equals(chatLog.getContent())){
				hql+="and vc.content like ? ";
				// Content is a substring match: "hi" becomes "%hi%".
				params.add("%"+chatLog.getContent()+"%");
			}
			
		}
		
		if(sendTime!=null&&!"".equals(sendTime)){
			Timestamp date1=null;
			try {
				date1=new Timestamp(format.parse(sendTime).getTime());
				// The start bound is inclusive from midnight of the given day; text that does not
				// parse is printed and the start filter is left out.
				hql+="and vc.sendTime >=? ";
				params.add(date1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if(sendTime2!=null&&!"".equals(sendTime2)){
			Timestamp date2=null;
			
			// The day part is raised by one so that the exclusive upper bound takes in the whole
			// end day, e.g. day 9 gives day 10; the lenient formatter rolls a day past the month's
			// end into the next month.
			String endTime=sendTime2.split("-")[0]+"-"+sendTime2.split("-")[1]+"-"+(Integer.parseInt(sendTime2.split("-")[sendTime2.split("-").length-1])+1);
			try {
				date2=new Timestamp(format.parse(endTime).getTime());
				hql+="and vc.sendTime <? ";
				params.add(date2);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		hql+="order by vc.sendTime asc";
		this.getCommonDao().listPage(hql, page, params);
	}

}
