/*
 * Hibernate DAO for user login records, ordered by ascending id. The newest record for a user is
 * found as the one with the highest id, and several methods rely on that ordering. Other methods
 * page records with optional filters, count or sum login times, and delete a user's records.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserLog;
import cn.com.midelia.wyt.model.user.dao.IWytUserLogDao;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserLogDao extends BaseDao<WytUserLog, Long> implements IWytUserLogDao {

        @Override
    public WytUserLog getLastLoginInfo(Integer id) {
		// The subquery picks the user's highest id; with no records the result is null.
		Object o = getCommonDao().uniqueResult("from WytUserLog where id=(select max(id) from WytUserLog where wytUser.id=?)", id);
		if(o!=null)
		{
			return (WytUserLog) o;
		}
		else
		{
			return null;
		}
	}

    @Override
    public WytUserLog getLastTwoUserLog(Integer UserId) {
		// Takes at most two records, newest first, and returns the second, the one before the
		// latest. For example, ids 10, 12 and 15 give 12, and a user with fewer than two records
		// gets null.
		List<WytUserLog> wytUserLogs = getSession().createQuery( "from WytUserLog where userId=? order by id desc").
				setParameter(0, UserId).setMaxResults(2).setFirstResult(0).list();
		
		int count = wytUserLogs.size();
		if(count>0)
		{
			if(count==1)
			{
				return null;
			}
			else
			{
				return wytUserLogs.get(1);
			}
		}
		return null;
	}

    @Override
    public WytUserLog getUserLogByUserID(Integer userId) {		
		Long id;
		// Finds the highest id first and then loads that record by key; with no records the max is
		// null, so null is returned.
		Object o =getCommonDao().uniqueResult("select max(id) from WytUserLog where wytUser.id=?", userId);
		if(o!=null){
			id = (Long) o;
			return selectPk(id);
		}else{
			return null;
		}	
	}

    @Override
    public void deluserLog(int userID) {
		String hql="delete from WytUserLog wul where wul.wytUser.id=?" ;
		// Deletes every log record of the user.
		this.getCommonDao().executeUpdate(hql, userID);
	}

    @Override
    public void doList(WytUserLog userLog, PageResult pageResult) {
		// Starting from "1=1" lets every filter below begin with "and". A null userLog pages all
		// records, but a non-null one must carry a user object.
		String hql = "from WytUserLog WUL where 1=1" ;
		List<Object> params = new ArrayList<Object>();
		if(userLog!=null){
			if(userLog.getWytUser().getLoginName()!=null &&!"".equals(userLog.getWytUser().getLoginName())){
				// The login name filter matches either loginNumber or loginName, so its wildcard
				// value is bound twice.
				hql+=" and (WUL.wytUser.loginNumber like ?" ;
				hql+=" or WUL.wytUser.loginName like ?)" ;
				params.add("%"+userLog.getWytUser().getLoginName()+"%");
				params.add("%"+userLog.getWytUser().getLoginName()+"%");
			}
			if(userLog.getClientSoftMajorType()!=null){
				// The client type value is placed into the HQL text, not bound.
				hql+=" and WUL.clientSoftMajorType="+userLog.getClientSoftMajorType();
			}
			if(userLog.getLoginTime()!= null &&!"".equals(userLog.getLoginTime())){
				hql+=" and WUL.loginTime >= ?";
				params.add(userLog.getLoginTime());
			}
			if(userLog.getExitTime()!= null &&!"".equals(userLog.getExitTime())){
				// exitTime serves as the upper bound on loginTime, so both date filters apply to
				// the login time.
				hql+=" and WUL.loginTime <= ?";
				params.add(userLog.getExitTime());
			}
	}
	getCommonDao().listPage(hql, pageResult, params);
	}

    @Override
    public Long getMaxLogId() {
		// Counting first returns 0 for an empty table, where max(id) alone would give null.
		if(((Long)(this.getCommonDao().uniqueResult("select count(id) from WytUserLog"))>0)){
			return (Long)this.getCommonDao().uniqueResult("select max(id) from WytUserLog");
		}else{
			return 0l;
		}
		
	}

    @Override
    protected Class<WytUserLog> getEntityClass() {
		return WytUserLog.class;
	}
	
        @Override
    public Long getByDate(Integer userId, Timestamp begin, Timestamp end){
		Long result;
		String hql = "SELECT count(UserID)  FROM WytUserLog where userID=? and (loginTime  BETWEEN ? AND ?)";			
		// The bounds are passed as millisecond values from getTime(), and BETWEEN includes both
		// ends.
		result = (Long) getCommonDao().uniqueResult(hql, userId,begin.getTime(),end.getTime());
		return result;
	}

	@Override
	public Long getOnlineTimeByUserId(Integer userId) {
		// Adds exitTime minus loginTime over all of the user's records; with no records the SQL
		// sum is null.
		return (Long) getCommonDao().uniqueResult("select sum(exitTime-loginTime) from WytUserLog where wytUser.id=?", userId);
		
	}

	@Override
	public List<WytUserLog> getip() {
		// Selects records whose login and exit times are equal, and passes null parameters to the
		// inherited find.
		String hql="FROM WytUserLog WHERE LoginTime=ExitTime";
		return this.find(hql, null);
	}

}
