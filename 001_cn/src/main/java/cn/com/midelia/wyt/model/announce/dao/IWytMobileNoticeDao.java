/*
 * Gives data access to WytMobileNotice and adds a lookup of the notices addressed to one user.
 */
package cn.com.midelia.wyt.model.announce.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytMobileNotice;

import java.util.List;

public interface IWytMobileNoticeDao extends IBaseDao<WytMobileNotice, Integer> {
    List<WytMobileNotice> getByUsr(Integer userId);
}
