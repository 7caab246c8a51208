package cn.com.midelia.wyt.model.group.biz;

import cn.com.midelia.wyt.model.po.std.WytGroupsDataVersion;

/**
 * Per-corporate-group data version counters, used to tell clients when group info or user lists
 * have changed.
 */
public interface IWytGroupsDataVersionBiz {
    /**
     * 获取数据版本信息
     * 
     * @param corpGroupId
     * @return
     */
    public WytGroupsDataVersion getGroupsDataVersion(final Integer corpGroupId);
    
    /**
     * ginfoV自增1
     * 
     * @param corpGroupId
     * @return
     */
    public int ginfoVUp(final Integer corpGroupId);
    
    /**
     * gulV自增1
     * 
     * @param corpGroupId
     * @return
     */
    public int gulVUp(final Integer corpGroupId);
}
