/*
 * Deletes group validation records in bulk with HQL, either for a whole group or for one user's
 * records within a group, while other persistence comes from BaseDao.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsValidateDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsValidate;

import org.springframework.stereotype.Repository;

@Repository
public class WytGroupsValidateDao extends BaseDao< WytGroupsValidate,Integer> implements IWytGroupsValidateDao {

  

    /* (non-Javadoc)
     * @see cn.com.midelia.wyt.model.group.dao.IWytGroupsValidateDao#deleteByGroup(java.lang.Integer)
     */
    @Override
    public void deleteByGroup(Integer groupId) {
        commonDao.executeUpdate("delete WytGroupsValidate where groupId=?", groupId);
        
    }

    /* (non-Javadoc)
     * @see cn.com.midelia.wyt.model.group.dao.IWytGroupsValidateDao#deleteByGroupUser(java.lang.Integer, java.lang.Integer)
     */
    @Override
    public void deleteByGroupUser(Integer groupId, Integer userId) {
        // The same user id is bound twice, so a row is removed when that user appears either as
        // userId or as mngUId within the group.
        commonDao.executeUpdate("delete WytGroupsValidate where groupId=? and (userId=? or mngUId=?)", groupId, userId, userId);
    }
    
    @Override
    protected Class<WytGroupsValidate> getEntityClass() {
	return WytGroupsValidate.class;
    }

}
