package cn.com.midelia.wyt.model.number.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytIMNumber;

import java.util.List;

/**
 * Access to IM numbers and their generation from a rule group.
 */
public interface IWytIMNumberDao extends IBaseDao<WytIMNumber,Integer>{
    
    void deleteByRuleGroupID(Integer ruleGroupID);
    List<String> existsIMNumber();
    /**
     * get a number randomly
     */
    String random();
    /**
     * distribute number
     */
    void distribute(String number);
    /**
     * restore number; does nothing if the number does not exist
     */
    void restore(String number);
    
    /**
     * number generate
     * 
     * @param count
     *            count of numbers to generate
     */
    void autoGenerate(Integer count);

}
