/*
 * Implements the report queries as HQL strings handed to the common DAO inherited from BaseDao.
 * getAll grows its query from optional filters on a sample report, adding one positional parameter
 * per placeholder so the list stays in step with the question marks. The other methods run fixed
 * queries or, for chat logs, a query built from an id list.
 */
package cn.com.midelia.wyt.model.report.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytReport;
import cn.com.midelia.wyt.model.report.dao.IWytReportDao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytReportDao extends BaseDao<WytReport, Integer> implements IWytReportDao {

	public List<WytChatLogs> getChatLogEvidence(Integer uid,String sendUserLoginName) {
		// Messages the given user received from the named sender, newest first, with paging
		// arguments 0 and 10 passed to the common DAO.
		return this.getCommonDao().get("from WytChatLogs cl where cl.receiver.id=? and cl.sender.loginName=? order by sendTime desc",
				new Object[]{uid,sendUserLoginName}, 0, 10);
	}
	
	
	public void getAll(WytReport report,PageResult pageResult){
		// The always-true 1=1 lets every optional filter begin with " and", whichever filters are
		// present.
		String hql="from WytReport wr where 1=1";
		List<Object> params = new ArrayList<Object>();
		if(report!=null){
			if(report.getReportUser()!=null&&report.getReportUser().getLoginName()!=null&&!"".equals(report.getReportUser().getLoginName())){
				hql+=" and wr.reportUser.loginName like ?";
				// Text filters are contains-matches: a login name of ab becomes the pattern %ab%.
				params.add("%"+report.getReportUser().getLoginName()+"%");
			}
			if(report.getWasReportUser()!=null&&report.getWasReportUser().getLoginName()!=null&&!"".equals(report.getWasReportUser().getLoginName())){
				hql+=" and wr.wasReportUser.loginName like ?";
				params.add("%"+report.getWasReportUser().getLoginName()+"%");
			}
			if(StringUtils.isNotBlank(report.getReportType())){
				hql+=" and wr.reportType like ?";
				params.add("%"+report.getReportType()+"%");
			}
			if(StringUtils.isNotBlank(report.getEvidence())){
				hql+=" and wr.evidence like ?";
				params.add("%"+report.getEvidence()+"%");
			}
			if(report.getReportTime()!=null&&!"".equals(report.getReportTime())){
				// Both bounds come from the first ten characters of the time's string form, so a
				// time anywhere in a day widens to that whole day, 00:00:00 to 23:59:59.
				hql+=" and wr.reportTime >=? and wr.reportTime<=?";
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					params.add(sdf.parse(report.getReportTime().toString().substring(0, 10)+" 00:00:00"));
					params.add(sdf.parse(report.getReportTime().toString().substring(0, 10)+" 23:59:59"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		hql+=" order by wr.reportTime desc";
		// Results reach the caller only through pageResult, which is passed to listPage.
		this.getCommonDao().listPage(hql, pageResult, params);
		
	}
	
	/**
	 * 得到举报记录信息
	 */
	public List<WytChatLogs> getCheckLogs(Integer[] idArray){
		String hql2="";
		String middle="";
		// Builds a comma-separated id list: for ids 3, 5 and 9 the loop appends "3,", then "5,",
		// then "9" with no trailing comma, giving in (3,5,9).
		if(idArray.length==1){
			middle+=idArray[0];
		}
		else{
			for(int i=0;i<idArray.length;i++){
				if(idArray.length==1){
					middle=idArray[i]+"";
				}
				if(i<idArray.length-1){
					middle+=idArray[i]+",";
				}
				if(i==idArray.length-1){
					middle+=idArray[i];
				}
			}
		}
		hql2="from WytChatLogs where id in ("+middle+")";
		return this.getCommonDao().find(hql2);
		
	}
	/**
	 * 返回po类型
	 */
	@Override
	protected Class<WytReport> getEntityClass() {
		return WytReport.class;
	}

	@Override
	public Long getCount(String hql, Object[] params) {
		// The query must yield a single Long, such as an HQL count result, or the cast fails.
		return (Long) this.getCommonDao().uniqueResult(hql, params);
	}


	@Override
	public List<WytGroupsUser> getGroupUsers(Integer groupId, Integer userId) {
		
		// Members of the group, leaving out the given user.
		return this.getCommonDao().find("from WytGroupsUser wcu where wcu.wytGroups.id=? and wcu.wytUser.id<>?",new Object[]{groupId,userId});
	}
	
	@Override
	public List<WytGroupMessageLogs> getGroupMessage(String sendName,Integer groupId) {
		return this.getCommonDao().get("from WytGroupMessageLogs wm where wm.sender.loginName=? and wm.group.id=? order by wm.sendTime desc",
				new Object[]{sendName,groupId}, 0, 10);
	}
}
