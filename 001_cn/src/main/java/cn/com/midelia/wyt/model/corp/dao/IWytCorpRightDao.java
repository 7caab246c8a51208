/*
 * Data access for corporate rights keyed by Integer; getRightsByIds takes all ids as one string,
 * the form the level service passes on from its caller.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;

import java.util.List;

public interface IWytCorpRightDao extends IBaseDao<WytCorpRight, Integer> {

	List<WytCorpRight> getRightItems(Integer id);

	List<WytCorpRight> getRightsByIds(String rightIds);

}
