/*
 * Service layer for search interface records, where each method hands its work to the injected DAO
 * and the class-level transaction wraps every call. Deletion turns the string ids into integers
 * first, and the name check tells whether a record may keep its interface name.
 */
package cn.com.midelia.wyt.model.config.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.biz.IWytSearchInterfaceBiz;
import cn.com.midelia.wyt.model.config.dao.IWytSearchInterfaceDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSearchInterface;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSearchInterfaceBiz extends BaseBiz<WytSearchInterface, Integer> implements IWytSearchInterfaceBiz {

  @Resource
  IWytSearchInterfaceDao wytSearchInterfaceDao;

  @Override
  public void delete(String[] idArr) {
    // Every id is parsed before batchDelete runs, so a single non-numeric entry throws
    // NumberFormatException and nothing is deleted.
    Integer[] ids = new Integer[idArr.length];
    for (int i = 0; i < idArr.length; i++)
      ids[i] = Integer.valueOf(idArr[i]);
    wytSearchInterfaceDao.batchDelete(ids);
  }

  @Override
  public void listPage(PageResult pageResult) {
    wytSearchInterfaceDao.listPage(pageResult);
  }

  @Override
  public IBaseDao<WytSearchInterface, Integer> getBaseDao() {
    return wytSearchInterfaceDao;
  }

  @Override
  public boolean validName(WytSearchInterface searchInterface) {
    // The name is free when no record holds it, or when the record holding it is the one being
    // checked; for example, saving record 5 under its own name passes.
    WytSearchInterface temp = wytSearchInterfaceDao.getByName(searchInterface.getInterfaceName());
    if (temp == null)
      return true;
    // A new, unsaved record has a null id and so never matches an existing record of the same
    // name.
    if (searchInterface.getId() != null && temp.getId().intValue() == searchInterface.getId().intValue())
      return true;
    return false;

  }

  @Override
  public List<WytSearchInterface> getListByName(String interfaceName) {
    return wytSearchInterfaceDao.getListByName(interfaceName);
  }

  @Override
  public List<WytSearchInterface> getAll() {
    return wytSearchInterfaceDao.select();
  }

}
