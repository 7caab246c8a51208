/*
 * Declares the template DAO, which adds nothing to the inherited base operations.
 */
package cn.com.midelia.wyt.model.adver.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverTemplate;

public interface IWytSysAdverTemplateDao extends IBaseDao<WytSysAdverTemplate, Integer> {

}
