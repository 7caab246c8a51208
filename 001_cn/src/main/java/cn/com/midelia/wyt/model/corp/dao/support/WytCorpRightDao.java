/*
 * Reads corporation rights: either the children of one parent right or a set chosen by
 * comma-separated ids, both sorted by zorder.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.wyt.model.corp.dao.IWytCorpRightDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpRightDao extends BaseDao<WytCorpRight, Integer> implements IWytCorpRightDao {

  @Override
  public List<WytCorpRight> getRightItems(Integer rightID) {
    // Children are matched by parentId, with the id placed directly into the HQL.
    String hql = "from WytCorpRight where parentId =" + rightID +
        " order by zorder  ";
    return getCommonDao().find(hql);
  }

  @Override
  protected Class<WytCorpRight> getEntityClass() {
    return WytCorpRight.class;
  }
  @Override
  public List<WytCorpRight> getRightsByIds(String ids) {
    List<Object> params = new ArrayList<Object>();
    StringBuilder placeholders = new StringBuilder();
    // Builds one placeholder per non-blank id and binds each as an Integer; input " 3, ,7" gives
    // in(?,?) bound to 3 and 7.
    for (String part : ids.split(",")) {
      String value = part.trim();
      if (value.length() == 0) continue;
      if (placeholders.length() > 0) placeholders.append(",");
      placeholders.append("?");
      // A part that is not a number throws a NumberFormatException. If every part is blank, no
      // query is run and the list is empty.
      params.add(Integer.valueOf(value));
    }
    if (params.isEmpty()) return new ArrayList<WytCorpRight>();
    String hql = "from WytCorpRight where id in(" +
        placeholders +
        ") order by zorder";
    return getCommonDao().find(hql, params.toArray());
  }

}
