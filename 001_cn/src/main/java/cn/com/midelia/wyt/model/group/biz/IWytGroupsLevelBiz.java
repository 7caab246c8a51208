package cn.com.midelia.wyt.model.group.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;

import java.util.List;

/**
 * Group level maintenance. Several lookups go by corporate level or role level.
 */
public interface IWytGroupsLevelBiz extends IBaseBiz<WytGroupsLevel, Integer> {
    
    /**
     * 查询全部的圈子等级
     * 
     * @return
     */
    public List<WytGroupsLevel> getAllGroupLeveList();
    
    /**
     * 添加一个群组等级
     * 
     * @param groupsLevel
     */
    public void addGroupsLevel(final WytGroupsLevel groupsLevel);
    
    /**
     * 删除群组的等级
     * 
     * @param ids
     */
    public void delGroupsLevel(final String[] ids);
    
    /**
     * 更新一个群组等级
     * 
     * @param groupsLevel
     */
    public void modifyGroupsLevel(final WytGroupsLevel groupsLevel);
    
    /**
     * 验证群组等级名称是否存在
     * 
     * @param groupsLevel
     * @return
     */
    public boolean validLevelName(final WytGroupsLevel groupsLevel);

    /**
     * 获得用户的默认圈子等级
     * 
     * @return
     */
    public List<WytGroupsLevel> getUserDefaultGroupLevel();
    
    /**
     * 根据企业等级获取企业对应的圈子等级
     * 
     * @return
     */
    public List<WytGroupsLevel> getGroupLeveList(int level_id);

    /**
     * 获取roleLevelId对应的所有圈子级别
     * @param roleLevelId
     * @return
     */
    public List<WytGroupsLevel> getGroupLevelByRoleLevelId(Integer roleLevelId);
    
    /**
     * 获取运营商的所有圈子等级
     * 
     * @param corpLevelId 运营商等级编号
     * @return 运营商的所有圈子等级
     */
    public List<WytGroupsLevel> getGroupLevelByCorpLevelId(Integer corpLevelId);
    
    /**
     * 
     * load data to cache
     *
     */
    public void loadDataToCache();
    
    /**
     * 修改圈子等级icon
     * 
     * @param groupLevelIcon
     * @param ids
     */
    public void modifyGroupLevelIcon(String groupLevelIcon, final String[] ids);
    
}
