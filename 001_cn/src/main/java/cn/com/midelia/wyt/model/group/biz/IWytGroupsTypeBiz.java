package cn.com.midelia.wyt.model.group.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;

import java.util.List;

/**
 * 内部业务：IWytGroupsTypeBiz-圈子类型
 */
public interface IWytGroupsTypeBiz extends IBaseBiz<WytGroupsType,Integer>{
    /**
     * 判断圈子名称是否存在
     * 
     * @param type
     * @return
     */
    public Boolean isTypeNameExists(final WytGroupsType type);
    
    /**
     * 获取圈子子类型
     * @return
     */
    public List<WytGroupsType> getAllType();
    
    /**
     * 获取圈子父类型
     * @return
     */
    public List<WytGroupsType> getParentGroupsType();
    
    /**
     * 分页查询圈子子类型
     */
    public void listPage(final WytGroupsType type, final PageResult pageResult);
    
    /**
     * 删除圈子子类型
     * 
     * @param ids
     */
    public void deleteGroupsType(final String[] ids);
    
    /**
     * 添加圈子子类型
     * 
     * @param type
     */
    public void addGroupsType(final WytGroupsType type);
    
    /**
     * 修改圈子子类型
     * 
     * @param type
     */
    public void modifyGroupsType(final WytGroupsType type);
    
    /**
     * 验证圈子类型名称是否存在
     * 
     * @param type
     * @return
     */
    public Boolean valiTypeName(final WytGroupsType type);
    
    /**
     * 删除圈子父类型
     * 
     * @param ids
     */
    public void deleteParentGroupsType(final String[] ids);
    
    /**
     * 根据圈子父类型来获取圈子类型信息#
     * 
     * @param id
     * @return
     */
    public List<WytGroupsType> getGroupTypeByPId(final Integer id);
    
    /**
     * 获得非系统（Sys）的所有圈子类型
     * 
     * @return
     */
    public List<WytGroupsType> getAllTypeNotExistsSys();
    
    /**
     * 根据圈子类型名称获取圈子类型数据
     * 
     * @param name
     * @return
     */
    public WytGroupsType getGroupTypeByName(final String name);

    /**
     * 获取所有圈子类型
     * 
     * @return
     */
    public List<WytGroupsType> findAllGroupsType();
    
    /**
     * load all type data to cache
     * 
     */
    public void loadDataToCache();
    
    /**
     * 从缓存中删除没有使用的圈子类型
     */
    public void removeUnUsedType();
}
