/*
 * Looks up a data version record by name or by id, and bumps one by name.
 */
package cn.com.midelia.wyt.model.config.biz;

import cn.com.midelia.wyt.model.po.std.WytDataVersion;

public interface IWytDataVersionBiz {

    public WytDataVersion getDataVersion(String oname);

    public WytDataVersion getDataVersion(Integer id);
    
    public void upgrade(String oname) ;
}
