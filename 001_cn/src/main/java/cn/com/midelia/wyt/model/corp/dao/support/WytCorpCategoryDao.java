/*
 * Reads corp categories: every category at once, or one category found by its name.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.wyt.model.corp.dao.IWytCorpCategoryDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpCategory;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpCategoryDao extends BaseDao<WytCorpCategory, Integer> implements IWytCorpCategoryDao {

  @Override
  protected Class<WytCorpCategory> getEntityClass() {
    return WytCorpCategory.class;
  }

  @Override
  public List<WytCorpCategory> getAll() {
    return getCommonDao().find("from WytCorpCategory");
  }

  @Override
  public WytCorpCategory getCorpCategoryByName(String categoryName) {
    // The argument is lower-cased before the compare, so a null name throws NullPointerException.
    // The result is the single match returned by uniqueResult.
    return (WytCorpCategory) getCommonDao().uniqueResult("from WytCorpCategory where categoryName = ?",
        categoryName.toLowerCase());
  }
}
