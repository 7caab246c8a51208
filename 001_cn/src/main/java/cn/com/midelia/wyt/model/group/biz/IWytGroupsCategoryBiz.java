package cn.com.midelia.wyt.model.group.biz;

import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;

import java.util.List;

/**
 * Maintenance of group categories, including reloading them into the cache.
 */
public interface IWytGroupsCategoryBiz {
    
    /**
     * 获取全部圈子类别
     * @return
     */
    public List<WytGroupsCategory> getAllGroupsCategories();
    
    /**
     * 获取默认圈子类别
     * @return
     */
    public List<WytGroupsCategory> getUserDefaultGroupCategories();
    
    /**
     * 删除圈子类别
     * 
     * @param ids
     */
    public void delGroupCategory(final String[] ids );
    
    /**
     * 增加圈子类别
     * 
     * @param groupCategory
     */
    public void addGroupCategory(final WytGroupsCategory groupCategory);
    
    /**
     * 修改圈子类别
     * 
     * @param groupCategory
     */
    public void modifyGroupCategory(final WytGroupsCategory groupCategory);

    /**
     * 验证圈子类别名称
     * 
     * @param groupCategory
     * @return
     */
    public boolean validName(final WytGroupsCategory groupCategory);

    /**
     * 修改圈子类别图标
     * 
     * @param groupCategoryIcon
     * @param id
     */
    public void modifyGroupCategoryIcon(final String groupCategoryIcon, final String id);
    
    /**
     * load data to cache
     *
     */
    public void loadDataToCache();
    
}
