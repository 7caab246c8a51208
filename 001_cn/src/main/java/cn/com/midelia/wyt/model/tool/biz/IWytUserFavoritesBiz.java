/*
 * Business contract for one favorites record per user id: save text, fetch the record, or read
 * only its version.
 */
package cn.com.midelia.wyt.model.tool.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserFavorites;

public interface IWytUserFavoritesBiz extends IBaseBiz<WytUserFavorites, Integer>{
    public void saveFavorite(Integer userId,String data);
    public WytUserFavorites getFavorite(Integer userId);
    public int getVersion(Integer userId);
}
