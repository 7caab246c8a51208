package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsInfo;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsInfoBiz<br>
 * @功能：部门单表处理类接口<br>
*/
public interface IWytCorpBranchsInfoBiz extends IBaseBiz<WytCorpBranchsInfo,Integer>
{
	
}
