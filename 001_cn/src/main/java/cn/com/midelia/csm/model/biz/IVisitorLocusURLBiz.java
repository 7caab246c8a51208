package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.model.po.VisitorLocusURL;

public abstract interface IVisitorLocusURLBiz
{
	/**
	 * 检查url是否存在，如果存在，返回URI,否则返回null
	 * 
	 * @param url
	 * @param title
	 * @return
	 */
	public abstract VisitorLocusURL checkUrlAndTitle(String url,String title);
}
