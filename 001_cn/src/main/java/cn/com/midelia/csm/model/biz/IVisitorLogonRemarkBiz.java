/*
 * Declares reading a VisitorRemark by int ID and adding or updating one.
 */
package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.model.po.VisitorRemark;

/**
 * 客户备注表 Biz接口
 */
public interface IVisitorLogonRemarkBiz
{
	public VisitorRemark getById(int id);
	
	/**
	 * 添加或修改客户的备注信息<br>
	 * 注意：id固定 --> 1
	 */
	public void addOrUpdateRemark(VisitorRemark r);
	
}
