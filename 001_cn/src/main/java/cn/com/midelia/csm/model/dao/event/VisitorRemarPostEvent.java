/*
 * Pushes visitor remark changes to customer service staff. Each Hibernate post event on a
 * VisitorRemark looks up the live VisitorUser by the remark's visitor id and rewrites the display
 * name in its VisitInfoProtocol. The user is then stored back in VisitorUserManager, and the
 * updated info is sent through SendVisitInfoToCustomerService. Visitors not currently held by
 * VisitorUserManager are skipped.
 */
package cn.com.midelia.csm.model.dao.event;

import cn.com.midelia.csm.model.po.VisitorRemark;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.logic.support.SendVisitInfoToCustomerService;
import cn.com.midelia.im.protocol.VisitInfoProtocol;
import cn.com.midelia.wyt.model.dao.event.FocuEntityPostEvent;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class VisitorRemarPostEvent extends FocuEntityPostEvent<VisitorRemark> {

	private static final long serialVersionUID = -5953573700831035427L;

	@Override
	protected Class<VisitorRemark> getClassType() {
		return VisitorRemark.class;
	}

	/**
	 * 删除访客名字触发事件
	 */
	@Override
	protected void onPostDelete(PostDeleteEvent event, VisitorRemark t) {
		VisitorUser visitorUser = VisitorUserManager.getInstance().getVisitorUser(t.getVisitor().getId());
		if(visitorUser!=null){
			VisitInfoProtocol visitInfoProtocol=visitorUser.getVisitInfoProtocol();
			// Deleting the remark restores the default label, which is 访客 followed by the
			// in-memory user's id: for example 访客42 for id 42.
			visitInfoProtocol.setName("访客"+String.valueOf(visitorUser.getId()));
			visitorUser.setVisitInfoProtocol(visitInfoProtocol);
			VisitorUserManager.getInstance().addVisitorUser(visitorUser);
			SendVisitInfoToCustomerService.send(visitorUser);
		}	
	}

	/**
	 * 添加访客名字触发事件
	 */
	@Override
	protected void onPostInsert(PostInsertEvent event, VisitorRemark t) {
		VisitorUser visitorUser = VisitorUserManager.getInstance().getVisitorUser(t.getVisitor().getId());
		if(visitorUser!=null){
			VisitInfoProtocol visitInfoProtocol=visitorUser.getVisitInfoProtocol();
			// A null or empty remark name falls back to the same default label used on delete, so
			// a blank remark never shows as an empty name.
			if(t.getName()!=null&&!t.getName().equals("")){
				visitInfoProtocol.setName(t.getName());
			}else{
				visitInfoProtocol.setName("访客"+String.valueOf(visitorUser.getId()));
			}
			visitorUser.setVisitInfoProtocol(visitInfoProtocol);
			// The user is stored back before sending, and every handler follows the same three
			// steps in this order.
			VisitorUserManager.getInstance().addVisitorUser(visitorUser);
			SendVisitInfoToCustomerService.send(visitorUser);
		}	
	}

	/**
	 * 更新访客名字触发事件
	 */
	@Override
	protected void onPostUpdate(PostUpdateEvent event, VisitorRemark t) {
		VisitorUser visitorUser = VisitorUserManager.getInstance().getVisitorUser(t.getVisitor().getId());
		if(visitorUser!=null){
			VisitInfoProtocol visitInfoProtocol=visitorUser.getVisitInfoProtocol();
			if(t.getName()!=null&&!t.getName().equals("")){
				visitInfoProtocol.setName(t.getName());
			}else{
				visitInfoProtocol.setName("访客"+String.valueOf(visitorUser.getId()));
			}
			visitorUser.setVisitInfoProtocol(visitInfoProtocol);
			VisitorUserManager.getInstance().addVisitorUser(visitorUser);
			SendVisitInfoToCustomerService.send(visitorUser);
		}
	}
	
}
