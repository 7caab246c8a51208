/*
 * Declares save-or-update and lookup by Integer ID for VisitorLogon records.
 */
package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.model.po.VisitorLogon;

public interface IVisitorLogonBiz
{
	public abstract void saveOrUpdate(VisitorLogon visitorLogon);
	
	public abstract VisitorLogon getVisitorLogon(Integer id);
}
