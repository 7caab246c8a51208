/*
 * Group number storage: listing, random draw, marking a number distributed and topping up by
 * generation.
 */
package cn.com.midelia.wyt.model.number.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupNumber;

import java.util.List;

public interface IWytGroupNumberDao extends IBaseDao<WytGroupNumber, Integer>{
    List<String> existsIMNumber();
    String random();
    void distribute(String number);
    void autoGenerate(Integer count);
}
