package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;

import java.util.List;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpRightBiz<br>
 * @功能：企业权限单表处理类接口<br>
*/
public interface IWytCorpRightBiz extends IBaseBiz<WytCorpRight,Integer>{
	
	//获得所有的企业权限<br>
	public List<WytCorpRight> getAllRights();
}
