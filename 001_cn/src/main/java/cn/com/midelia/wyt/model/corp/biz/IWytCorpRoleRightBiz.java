package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRightId;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleRightBiz<br>
 * @功能：角色权限信息的表处理类接口<br>
 */
public interface IWytCorpRoleRightBiz extends IBaseBiz<WytCorpRoleRight,WytCorpRoleRightId>
{
	//保存用户选择的权限<br>
	public void saveCorpRoleRight(Integer corpId_,Integer roleId,String[] right);
	//删除某角色的所有权限<br>
	public void deleteByRoleID(Integer roleId_);

	/**<br>
	 * 是否拥有某个功能的权限<br>
	 * @param userId<br>
	 * @param corpId 企业Id<br>
	 * @param code 32位的编码 - <br>
	 * @return boolean <br>
	 */
	boolean hasAuth(Integer userId, Integer corpId, String code);

	/**<br>
	 * 是否拥有权限<br>
	 * @param userId<br>
	 * @param corpId 企业ID<br>
	 * @return boolean <br>
	 */
	boolean hasAuth(Integer userId, Integer corpId);
	
}
