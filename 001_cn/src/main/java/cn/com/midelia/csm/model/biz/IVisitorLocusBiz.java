/*
 * Declares paging, saving and lookup by ID for VisitorLocus records, with paging written into a
 * PageResult supplied by the caller.
 */
package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.model.po.VisitorLocus;
import cn.com.midelia.util.PageResult;

public interface IVisitorLocusBiz
{
	public abstract void listPage(VisitorLocus visitorLocus,PageResult pageResult);
	
	public abstract void saveOrUpdate(VisitorLocus visitorLocus);
	
	public abstract VisitorLocus getVisitorLocusById(Integer id);

}
