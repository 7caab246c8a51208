/*
 * Declares company operations on WytCorpInfo with Integer keys, on top of the generic paging,
 * delete and add contract. It covers lookups by id, user or department, full listings, settings
 * reads and writes, usage counter changes and an account-prefix check.
 */
package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.dto.corp.CorpInfoDto;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpSetting;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz<br>
 * @功能：企业信息的单表处理类接口<br>
 */
public interface IWytCorpInfoBiz extends IWytCorpInfoBaseBiz<WytCorpInfo, Integer> {
	
	
	/**
	 * Takes both the entity and a CorpInfoDto, so an update draws on two inputs.
	 */
	public void modifyCorpInfo(WytCorpInfo corpInfo, CorpInfoDto dto);
	
	//获取公司信息
	public List<WytCorpInfo> get(WytUser user);
	
    public WytCorpInfo getByUser(Integer userId);
	//获取所有企业，无视状态和权限<br/>
	public List<WytCorpInfo> getAllCorp();
	
    /**
     * Returns void, so any result must come from a side effect.
     */
    public void getCorpList(int corpId);

    public Integer getCorpIdByBranchId(Integer branchId);
	
	//更新工作圈应用版本<br/>
	public void updateAppsVersion(Integer corpId);
	//读取企业Right值，用以企业账号更改权限通知<br/>
	public LRValue getLRValue(Integer corpId);
	
	//增加公司使用次数<br/>
	public void updateRPlus(Integer corpId);
	//扣减公司使用次数<br/>
	public void updateRMinus(Integer corpId, Long countNum);


	public WytCorpInfo getById(Integer id);
	//删除企业及企业基础数据<br/>
	public void deleteAllCorpInfo(Integer[] id);
	/**
	 * Returns void; the listing is delivered through pageResult.
	 */
	public void listPageCorps(WytCorpInfo wytCorpInfo, PageResult pageResult);
	/**
	 * @Misc 根据关键字搜索公司信息 <br>
	 * @param key 关键字 <br>
	 * @param state 状态 <br>
	 * @param pageResult 复杂分页参数 <br>
	 */
	public void getCorpInfo(String key, int state, PageResult pageResult);
	//根据编号查询企业信息
	public WytCorpInfo getCorpInfoById(int id);

	/**
	 * Takes the same CorpInfoDto type used by modifyCorpInfo.
	 */
	public void changeCorpSettings(CorpInfoDto dto);

	/**
	 * Returns the WytCorpSetting record for one company id.
	 */
	public WytCorpSetting getCorpSettings(Integer corpId);
	

	public boolean isAccounPrefixExists(Integer corpId, String corpAccountPrefix);
	}
