package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsBusiness;

/**
 * @Class cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBusinessBiz<br>
 * @Misc 企业业务部门业务类接口 <br>
 */
public interface IWytCorpBranchsBusinessBiz extends IBaseBiz<WytCorpBranchsBusiness,Integer>
{
	
}
