package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.VisitorLocusURL;
import cn.com.midelia.wyt.model.dao.IBaseDao;

/** 
 * 访客链接来源URL轨迹DAO
 */
public interface IVisitorLocusURLDao extends IBaseDao<VisitorLocusURL, Integer>{
	
	/**
	 * 
	 * 该方法描述：根据地址和标题查询URL对象
	 */
	VisitorLocusURL getByUrlAndTitle(String url, String title);

}
