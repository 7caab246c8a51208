/*
 * Declares management of WytCorpLevel records: existence and name checks, listing, add, modify,
 * lookup by category, and the WytCorpRight entries tied to a level.
 */
package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;

import java.util.List;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpLevelBiz<br>
 * @功能：企业版本单表处理类接口<br>
 */
public interface IWytCorpLevelBiz 
{
    public Boolean isCorpLevelExists(WytCorpLevel wytCorpLevel);

    public List<WytCorpLevel> getAllCorpList();

    /**
     * One delete overload takes an array of id strings; the other takes a single Integer id.
     */
    public void deleteCorpLevel(String[] ids);

    public void deleteCorpLevel(Integer levelId);

    public WytCorpLevel get(Integer id);

    public void modifyCorpLevel(WytCorpLevel corpLevel);

    public void addCorpLevel(WytCorpLevel corpLevel);

    public boolean validLevelName(WytCorpLevel corpLevel);

    public List<WytCorpLevel> getCorpLevelByCateId(Integer categoryId_);

    public List<WytCorpRight> getCorpRightByLevelID(Integer levelID);
}
