/*
 * Declares a single read of a VisitorRemark by int ID.
 */
package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.model.po.VisitorRemark;

/**
 * 客户备注表 Biz接口
 */
public interface IVisitorRemarkBiz
{
	public VisitorRemark getById(int id);
	
}
