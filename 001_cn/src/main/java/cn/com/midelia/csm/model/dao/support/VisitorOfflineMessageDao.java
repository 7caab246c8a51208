/*
 * Data access for visitors' offline messages: saving messages and visitors, listing the messages
 * of one customer service, fetching one by id, and a filtered, paged message search. The search
 * builds HQL the same way as the chat log query, appending optional conditions with positional
 * parameters and sorting newest id first.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.IVisitorOfflineMessageDao;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.Visitor;
import cn.com.midelia.csm.model.po.VisitorOfflineMessage;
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
 * @className: VisitorOfflineMessageDao.java
 * @classDescription: 留言信息DAO层实现类
 */
@Repository
public class VisitorOfflineMessageDao extends BaseDao<VisitorOfflineMessage, Integer> implements IVisitorOfflineMessageDao {

	@Override
	protected Class<VisitorOfflineMessage> getEntityClass() {
		return VisitorOfflineMessage.class;
	}

	@Override
	public void addOfflineMessage(VisitorOfflineMessage message) {
		this.getCommonDao().save(message);
	}

	@Override
	public void getOfflineMessageByService(Integer customerId, PageResult page) {
		// The customer service id is written into the HQL text, and results fill page with no
		// explicit order.
		this.getCommonDao().listPage("from VisitorOfflineMessage vom where vom.service.id="+customerId, page);
	}

	@Override
	public VisitorOfflineMessage getOfflineMessageById(Integer id) {
		return (VisitorOfflineMessage) this.getCommonDao().uniqueResult("from VisitorOfflineMessage vo where vo.id=?", new Object[]{id});
	}

	@Override
	public CustomerService getCustomerPlan(Integer customerId) {
		// Returns the first CustomerService with this id from the list, or null when the list is
		// empty.
		List list=this.getCommonDao().find("from CustomerService cs where cs.id=?", new Object[]{customerId});
		if(list.size()>0){
			return (CustomerService) list.get(0);
		}
		return null;
	}

	@Override
	public void getMessage(VisitorOfflineMessage message, PageResult page,
			String startTime, String overTime, Integer serviceId) {
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
		List<Object> params=new ArrayList<Object>();
		String hql="from VisitorOfflineMessage vo where 1=1 ";
		// Every filter, including the dates and serviceId, sits inside this block, so a null
		// message lists all messages unfiltered.
		if(message!=null){
			if(message.getName()!=null&&!"".equals(message.getName())){
				hql+="and vo.name like ? ";
				params.add("%"+message.getName()+"%");
			}
			if(message.getPhone()!=null&&!"".equals(message.getPhone())){
				// Phone must match exactly, while name is a substring match.
				hql+="and vo.phone=? ";
				params.add(message.getPhone());
			}
			
			if(startTime!=null&&!"".equals(startTime)){
				Timestamp date1=null;
				try {
					date1=new Timestamp(format.parse(startTime).getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				hql+="and vo.msgTime>=? ";
				params.add(date1);
			}
			if(overTime!=null&&!"".equals(overTime)){
				Timestamp date2=null;
				
				// Raises the day by one so that the exclusive msgTime bound covers the whole end
				// day, as in the chat log search.
				String endTime=overTime.split("-")[0]+"-"+overTime.split("-")[1]+"-"+(Integer.parseInt(overTime.split("-")[overTime.split("-").length-1])+1);
				try {
					date2=new Timestamp(format.parse(endTime).getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				hql+="and vo.msgTime<? ";
				params.add(date2);
			}
			if(serviceId!=null&&!"".equals(serviceId)){
				hql+="and vo.service.id=? ";
				params.add(serviceId);
			}
		}
		hql+="order by vo.id desc";
		this.getCommonDao().listPage(hql, page, params);
		
	}

	@Override
	public Integer addVisitor(Visitor visitor) {
		// Returns the value given back by the common DAO's save, cast to Integer.
		return (Integer) this.getCommonDao().save(visitor);
	}

}
