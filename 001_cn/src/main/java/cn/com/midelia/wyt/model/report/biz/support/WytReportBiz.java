/*
 * Spring transactional service built on the report and user DAOs. Filing resolves the reported
 * user by login name, stamps the current time and state 0, then inserts. Changing state loads the
 * stored report and sets the new state on it with no further DAO call. Read methods run without a
 * transaction and mostly delegate to the DAO, except the count, which builds an HQL query with
 * positional parameters from optional time and type filters.
 */
package cn.com.midelia.wyt.model.report.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytReport;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.report.biz.IWytReportBiz;
import cn.com.midelia.wyt.model.report.dao.IWytReportDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytReportBiz extends BaseBiz<WytReport, Integer> implements IWytReportBiz {
    @Resource
    private IWytReportDao reportDao;

    @Resource
    private IWytUserDao wytUserDao;

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public Integer addReport(WytReport report) {
        // Only the login name of the supplied reported user is read; the whole object is replaced
        // by the user the DAO returns for that name.
        WytUser user=wytUserDao.getByLoginName(report.getWasReportUser().getLoginName());
        report.setWasReportUser(user);
        Timestamp time = new Timestamp(new Date().getTime());//当前时间
        report.setReportTime(time);
        // Every new report starts in state 0, whatever state the caller set.
        report.setState(0);
        return reportDao.insert(report);
    }

    @Override
    public IBaseDao<WytReport, Integer> getBaseDao() {
        return reportDao;
    }

    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public List<WytChatLogs> getChatLogEvidence(Integer uid, String otherUserName) {
        return reportDao.getChatLogEvidence(uid, otherUserName);
    }

    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void getAll(WytReport report, PageResult pageResult) {
        reportDao.getAll(report, pageResult);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void changeState(WytReport report) {
       // Only the state is copied from the argument, and any other changed fields on the passed
       // report are ignored.
       WytReport wytReport= reportDao.selectPk(report.getId());
        wytReport.setState(report.getState());
    }

    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public List<WytChatLogs> getCheckLogs(Integer ... id) {
        return reportDao.getCheckLogs(id);
    }

    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public Long getCount(String startTime, String overTime, String type) {
        // The 1=1 lets each optional filter be appended with a leading "and".
        String hql="select count(id) from WytReport wr where 1=1 ";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         List<Object> params=new ArrayList<Object>();
        // An unparsable value, such as one lacking seconds, is printed and its filter dropped, so
        // the count widens instead of failing.
        if(startTime!=null && !"".equals(startTime)){
            Timestamp date1 = null;

            try {
                date1 = new Timestamp(format.parse(startTime).getTime());
                // The clause and its parameter are added only after parsing succeeds, which keeps
                // the number of ? marks equal to params.size().
                hql+="and wr.reportTime>=? ";
                params.add(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if(overTime!=null && !"".equals(overTime)){
             Timestamp date2 = null;
            try {
                date2 =new Timestamp(format.parse(overTime).getTime());
                hql+="and wr.reportTime <=? ";
                params.add(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A null type applies no type filter. An empty type matches every non-null reportType.
        if(type!=null){
            hql+="and wr.reportType like ? ";
            // The type is wrapped in % so it matches anywhere in reportType; "abc" becomes
            // "%abc%". Any % or _ inside type also act as wildcards.
            params.add("%"+type+"%");
        }
        // Copies params in order, so array positions line up with the ? marks in hql.
        Object[] pars =new Object[params.size()];
        for (int i=0;i<params.size();i++){
            pars[i]=params.get(i);
        }
        return reportDao.getCount(hql,pars);
    }

    @Override
    public List<WytGroupsUser> getGroupUsers(Integer groupId, Integer userId) {
        return reportDao.getGroupUsers(groupId,userId);
    }

    @Override
    public List<WytGroupMessageLogs> getGroupMessage(String sendUserName, Integer groupId) {
        return reportDao.getGroupMessage(sendUserName,groupId);
    }
}
