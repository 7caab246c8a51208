package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytLevelAuthorityBiz<br>
 * @功能：企业版本角色快捷设置权限单表处理类接口<br>
 */
public interface IWytLevelAuthorityBiz {

	// 分页查询<br>
	public void listPage(PageResult page);

	// 添加企业级别及权限<br>
	public void addLevelAuth(WytLevelAuthority wytLevelAuthority);

	// 删除企业级别<br>
	public void delLevelAuth(String[] id);

	// 修改企业级别及权限和角色名称<br>
	public void modifyLevelAuth(WytLevelAuthority wytLevelAuthority);

	// 快捷设置企业管理员和部门管理员系统默认角色的权限<br>
	public void addCorpLevelRight(Integer levelID, String idStr);

	// 修改企业管理员和部门管理员系统默认角色的权限<br>
	public void modifyCorpLevelRight(Integer levelID, String idStr);
	
	//根据级别ID获取
	public WytLevelAuthority getByLevelId(Integer levelId);
}
