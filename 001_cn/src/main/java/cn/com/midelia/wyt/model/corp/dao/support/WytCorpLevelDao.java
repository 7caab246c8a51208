/*
 * Queries corporation levels: all of them, those of one category, one by name within a category,
 * and whether a level name is already held by some other level.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.wyt.model.corp.dao.IWytCorpLevelDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpLevelDao extends BaseDao<WytCorpLevel, Integer> implements IWytCorpLevelDao {

  public List<WytCorpLevel> get(WytUser currentUser) {

    return getCommonDao().find("from WytCorpLevel");
  }

  @Override
  public Boolean isCorpLevelExists(WytCorpLevel wytCorpLevel) {
    Object obj = null;
    // A null or zero id means a new level, so any existing row with the same name counts as a
    // clash.
    if (wytCorpLevel == null || wytCorpLevel.getId()==null||wytCorpLevel.getId() == 0)
    // 添加
    {
      obj = getCommonDao().uniqueResult("select count(*) from WytCorpLevel where levelName=?",
          new Object[] {
            wytCorpLevel.getLevelName()});
      if (obj == null) return false;
      // The count is parsed from its text form, which works whatever numeric type the query
      // returns.
      Integer count = Integer.parseInt(obj.toString());
      return count > 0;
    }

    // 修改
    obj = getCommonDao().uniqueResult("from WytCorpLevel where levelName=?",
            new Object[] {
              wytCorpLevel.getLevelName()});
      // For an existing level the name clashes only if it belongs to a different level; renaming
      // level 5 to a name level 5 already holds gives false.
      WytCorpLevel corpLevel=(WytCorpLevel)obj;
      if (corpLevel == null) return false;
      if(corpLevel.getId().intValue()==wytCorpLevel.getId().intValue())
      {
          return false;
      }else
          return true;    
    
  }

  @Override
  public List<WytCorpLevel> getAllCorpLevel() {
    return getCommonDao().find("from WytCorpLevel");
  }

  @Override
  public WytCorpLevel getCorpLevelByName(Integer corpCateId, String levelName) {
    // The name is lowercased before binding, so only rows stored with the lowercased name match.
    return (WytCorpLevel) getCommonDao().uniqueResult(
        "from WytCorpLevel where levelName=? and wytCorpCategory.id=?", new Object[] {
         levelName.toLowerCase(),corpCateId});
  }

  @Override
  public List<WytCorpLevel> getCorpLevelByCateId(Integer cateId) {
     return getCommonDao().find("from WytCorpLevel where wytCorpCategory.id=?",new Object[]{cateId});
  }

  @Override
  protected Class<WytCorpLevel> getEntityClass() {
    return WytCorpLevel.class;
  }

  
}
