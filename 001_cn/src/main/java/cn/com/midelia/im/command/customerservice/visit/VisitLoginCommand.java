/*
 * Handles an anonymous visitor's login for a customer service plan. After checking that the plan
 * exists, it loads the persistent Visitor by GUID or creates one, adds one to its visit count, and
 * saves a VisitorLocus row. That row links search engine, keyword and URL records from the check
 * methods with the client IP and its location. It then builds or updates the in-memory VisitorUser
 * with this socket and the visit details, and binds the client to it. The visitor ID, GUID, locus
 * ID and the plan's groups and agents go back to the client, and agents are notified through
 * SendVisitInfoToCustomerService.
 */
package cn.com.midelia.im.command.customerservice.visit;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.csm.model.biz.IVisitorBiz;
import cn.com.midelia.csm.model.biz.IVisitorLocuSearchEngineBiz;
import cn.com.midelia.csm.model.biz.IVisitorLocusBiz;
import cn.com.midelia.csm.model.biz.IVisitorLocusKeywordBiz;
import cn.com.midelia.csm.model.biz.IVisitorLocusURLBiz;
import cn.com.midelia.csm.model.biz.IVisitorRemarkBiz;
import cn.com.midelia.csm.model.po.Visitor;
import cn.com.midelia.csm.model.po.VisitorLocus;
import cn.com.midelia.csm.model.po.VisitorLocusKeyword;
import cn.com.midelia.csm.model.po.VisitorLocusSearchEngine;
import cn.com.midelia.csm.model.po.VisitorLocusURL;
import cn.com.midelia.csm.model.po.VisitorRemark;
import cn.com.midelia.im.cluster.cache.csm.AbstractCustomerServiceInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceGroupInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServicePlanInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceSystem;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.customerservice.CustomerServiceUser;
import cn.com.midelia.im.cluster.customerservice.CustomerServiceUserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUserSocketInfo;
import cn.com.midelia.im.cluster.logic.support.SendVisitInfoToCustomerService;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.CustomerServiceGroupProtocol;
import cn.com.midelia.im.protocol.CustomerServicePlanProtocol;
import cn.com.midelia.im.protocol.CustomerServiceProtocol;
import cn.com.midelia.im.protocol.VisitInfoProtocol;
import cn.com.midelia.im.protocol.VisitLoginProtocol;
import cn.com.midelia.im.protocol.VisitLoginResultProtocol;
import cn.com.midelia.util.EngineInfo;
import cn.com.midelia.util.EscapeUnescape;
import cn.com.midelia.util.IPToAddress;

import com.handsome.ip.IPLocation;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 描述：客服访问回话
 */
@Component
public class VisitLoginCommand extends BaseCommand<AbstractClient, VisitLoginProtocol> {

    /**
     * SimpleDateFormat keeps mutable state and this Spring component is a singleton shared by all
     * handler threads, so every use is wrapped in synchronized.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

    /**
     * 持久化对象
     */
    @Autowired
    private IVisitorBiz visitorBiz;
    @Autowired
    private IVisitorLocusBiz visitorLocusBiz;
    @Autowired
    private IVisitorLocuSearchEngineBiz visitorLocuSearchEngineBiz;
    @Autowired
    private IVisitorLocusKeywordBiz visitorLocusKeywordBiz;
    @Autowired
    private IVisitorLocusURLBiz visitorLocusURLBiz;
    @Autowired
    private IVisitorRemarkBiz visitorRemarkBiz;

    public VisitLoginCommand() {
        //设置所有人都可以执行这个命令
        allAnonymity = true;
    }

    /**
     * 协议ID
     */
    @Override
    public int getProtocolID() {
        return ConProtocol.conVisitLogin;
    }

    @Override
    public VisitLoginProtocol getProtocolObject() {

        VisitLoginProtocol visitLoginProtocol = readProtocolQueue.poll();

        if (visitLoginProtocol == null) {
            visitLoginProtocol = new VisitLoginProtocol();
        }

        return visitLoginProtocol;
    }

    /**
     * A pool of result objects kept apart from readProtocolQueue. An object offered back here goes
     * to the next login, so nothing may hold it after doCommand ends.
     */
    protected Queue<VisitLoginResultProtocol> visitLoginResultProtocolQueue = new LinkedBlockingQueue<VisitLoginResultProtocol>();

    @Override
    public void doCommand(AbstractClient client, VisitLoginProtocol visitLoginProtocol) {

        //判断客服方案是否存在
        CustomerServicePlanInfo customerServicePlanInfo = CustomerServiceSystem.getInstance().getByID(visitLoginProtocol.getCustomerServicePlanID());
        // This early return comes before the try, so the request is not offered back to
        // readProtocolQueue and the client gets no reply.
        if (customerServicePlanInfo == null) {
            log.info("客服方案ID不存在：" + visitLoginProtocol.getCustomerServicePlanID());
            return;
        }

        VisitLoginResultProtocol visitLoginResultProtocol = visitLoginResultProtocolQueue.poll();
        if (visitLoginResultProtocol == null) {
            visitLoginResultProtocol = new VisitLoginResultProtocol();
        }

        try {

            Visitor visitor = null;
            // A null or empty visit ID means a first visit. A non-empty ID that getVisitorByGuid
            // does not find also falls through to a new Visitor with a fresh UUID, so the client
            // gets back a different GUID than it sent.
            if (visitLoginProtocol.getVisitID() != null && !visitLoginProtocol.getVisitID().equals("")) {
                visitor = visitorBiz.getVisitorByGuid(visitLoginProtocol.getVisitID());
            }
            if (visitor == null) {
                visitor = new Visitor(generateVisitorID(), visitLoginProtocol.getCustomerServicePlanID());
            }

            //访问次数+1
            visitor.setFrequency(visitor.getFrequency() + 1);
            // Saved before the locus, which references this visitor through setVisitor.
            visitorBiz.saveOrUpdate(visitor);

            //保存访问足迹和访问统计数据查询

            VisitorLocus visitorLocus = new VisitorLocus();

            VisitorLocusSearchEngine visitorLocuSearchEngine = null;
            //把引用网址进行解码
            String referrer = EscapeUnescape.unescape(visitLoginProtocol.getReferrer());
            // The search engine and keyword are both read from the unescaped referrer. A missing
            // value becomes "未知", so a record is always looked up.
            String searchEngine = EngineInfo.getSearchEngine(referrer);
            if (searchEngine == null || searchEngine.equals("")) {
                searchEngine = "未知";
            }
            visitorLocuSearchEngine = visitorLocuSearchEngineBiz.checkVisitorLocuSearchEngine(searchEngine);

            String keyword = EngineInfo.getKeyword(referrer);
            if (keyword == null || keyword.equals("")) {

                keyword = "未知";
                if (referrer != null && referrer.length() > 0) {

                }
            }
            VisitorLocusKeyword visitorLocusKeyword = visitorLocusKeywordBiz.checkKeyword(keyword);

            // The default applies only when the field is null; an empty string is unescaped and
            // kept as it is.
            String pageUrl = "未知";
            if (visitLoginProtocol.getPageUrl() != null) {
                pageUrl = EscapeUnescape.unescape(visitLoginProtocol.getPageUrl());
            }

            String pageTitle = "未知";
            if (visitLoginProtocol.getPageTitle() != null) {
                pageTitle = EscapeUnescape.unescape(visitLoginProtocol.getPageTitle());
            }

            // URL and title are passed together, so the same URL with a different title is looked
            // up as a distinct pair.
            VisitorLocusURL visitorLocusURL = visitorLocusURLBiz.checkUrlAndTitle(pageUrl, pageTitle);

            visitorLocus.setDeleted(false);
            visitorLocus.setIp(client.getIP());


            IPLocation iplocation = IPToAddress.getLocation(client.getIP());

            if (iplocation != null) {
                // Country and area are joined with no separator, e.g. country "A" and area "B"
                // give "AB".
                visitorLocus.setLocation(iplocation.getCountry() + iplocation.getArea());
            } else {
                visitorLocus.setLocation("未知");
            }

            visitorLocus.setKeyword(visitorLocusKeyword);
            visitorLocus.setPageUrl(visitorLocusURL);
            visitorLocus.setSearchEngine(visitorLocuSearchEngine);
            //设置访客
            visitorLocus.setVisitor(visitor);

            // Visit time is the server clock when the login is handled, not a time sent by the
            // client.
            visitorLocus.setVisitDate(new Timestamp(System.currentTimeMillis()));
            //保存访客足迹
            visitorLocusBiz.saveOrUpdate(visitorLocus);
            //保存访客信息

            VisitorUserManager visitorUserManager = VisitorUserManager.getInstance();
            //访客
            VisitorUser visitorUser = visitorUserManager.getVisitorUser(visitor.getId());

            //访客不存在
            if (visitorUser == null) {
                // A new in-memory user is built only when none is tracked under this visitor's ID.
                // An existing one keeps its name and plan ID and only gains another socket entry
                // below.
                visitorUser = new VisitorUser();
                visitorUser.setId(visitor.getId());
                visitorUser.setGuid(visitor.getGuid());
                visitorUser.setPlanID(visitLoginProtocol.getCustomerServicePlanID());

                //设置访客名字：访客+id
                visitorUser.getVisitInfoProtocol().setName("访客" + String.valueOf(visitor.getId()));

                //判断访客名称是否存在
                VisitorRemark visitorRemark = visitorRemarkBiz.getById(visitor.getId());
                // A saved remark name overrides the default "访客" + id name.
                if (visitorRemark != null) {
                    visitorUser.getVisitInfoProtocol().setName(visitorRemark.getName());
                }
            }

            //设置最后访问ID
            visitorUser.setLastVisitorLocusId(visitorLocus.getId());
            //增加Socket信息
            VisitorUserSocketInfo visitorUserSocketInfo = new VisitorUserSocketInfo();
            // Server ID plus client ID identify this one connection; VisitOutCommand removes the
            // entry by the same pair.
            visitorUserSocketInfo.setServerID(client.getServerID());
            visitorUserSocketInfo.setServerClientID(client.getClientID());
            visitorUserSocketInfo.setSocketType(1);
            visitorUser.addSocketInfo(visitorUserSocketInfo);

            //设置访问信息
            VisitInfoProtocol visitInfoProtocol = visitorUser.getVisitInfoProtocol();
            // Frequency already includes this visit, since it was incremented before the save.
            visitInfoProtocol.setFrequency(visitor.getFrequency());
            visitInfoProtocol.setIp(visitorLocus.getIp());
            visitInfoProtocol.setAddress(visitorLocus.getLocation());
            visitInfoProtocol.setKeywords(keyword);
            String time;
            // Guards the shared formatter described on the field.
            synchronized (formatter) {
                time = formatter.format(new Date());
            }

            visitInfoProtocol.setEnterTime(time);
            visitInfoProtocol.setLastVisitUrl(pageUrl);

            visitorUser.setVisitInfoProtocol(visitInfoProtocol);
            //放入访客管理器
            visitorUserManager.addVisitorUser(visitorUser);

            // Binds the connection to the in-memory visitor.
            client.bindUser(visitorUser);

            visitLoginResultProtocol.setId(visitor.getId());
            visitLoginResultProtocol.setVisitID(visitor.getGuid());
            // Read after the locus has been saved.
            visitLoginResultProtocol.setLocusID(visitorLocus.getId());

            // Looks the plan up a second time; if it disappeared after the check at the top, the
            // plan field is null.
            visitLoginResultProtocol.setCustomerServicePlan(getCustomerServicePlanProtocol(visitLoginProtocol.getCustomerServicePlanID()));

            client.sendProtocol(ConProtocol.conVisitLoginResult, visitLoginResultProtocol);

            //发送给客服，访客上线
            SendVisitInfoToCustomerService.send(visitorUser);

        } finally {
            readProtocolQueue.offer(visitLoginProtocol);
            // Both pooled objects go back even when persistence throws; the result object is
            // offered back even after the early-return check has passed but sending failed.
            visitLoginResultProtocolQueue.offer(visitLoginResultProtocol);
        }
    }

    /**
     * A random UUID string serves as the visitor's GUID and is returned to the client as VisitID.
     */
    public String generateVisitorID() {

        UUID uuid = UUID.randomUUID();

        return uuid.toString();
    }

    /**
     * Builds a snapshot of plan, groups and agents for the login reply, or returns null when
     * planID is unknown. Array indexes match list positions, e.g. group 1's agents go in
     * customerServiceGroupList[1].
     */
    public CustomerServicePlanProtocol getCustomerServicePlanProtocol(int planID)
    {

        CustomerServicePlanProtocol customerServicePlanProtocol = new CustomerServicePlanProtocol();

        CustomerServicePlanInfo customerServicePlanInfo = CustomerServiceSystem.getInstance().getByID(planID);

        if (customerServicePlanInfo == null) {
            return null;
        }

        customerServicePlanProtocol.setId(planID);
        customerServicePlanProtocol.setName(customerServicePlanInfo.getName());
        customerServicePlanProtocol.setTel(customerServicePlanInfo.getTel());

        List<CustomerServiceGroupInfo> list = customerServicePlanInfo.getGroups();

        CustomerServiceGroupProtocol[] customerServiceGroupList = new CustomerServiceGroupProtocol[list.size()];

        for (int i = 0; i < list.size(); i++) {

            CustomerServiceGroupInfo customerServiceGroupInfo = list.get(i);
            customerServiceGroupList[i] = new CustomerServiceGroupProtocol();

            customerServiceGroupList[i].setId(customerServiceGroupInfo.getId());
            customerServiceGroupList[i].setDisplayName(customerServiceGroupInfo.getName());

            List<AbstractCustomerServiceInfo> cList = customerServiceGroupInfo.getCustomerServices();

            CustomerServiceProtocol[] customerServiceList = new CustomerServiceProtocol[cList.size()];

            CustomerServiceUserManager customerServiceUserManager = CustomerServiceUserManager.getInstance();
            UserInfoManager userInfoManager = UserInfoManager.getInstance();

            for (int j = 0; j < cList.size(); j++) {

                AbstractCustomerServiceInfo customerServiceInfo = cList.get(j);
                customerServiceList[j] = new CustomerServiceProtocol();

                // Display names are per plan. When that gives null or empty, the agent's profile
                // name is used, and that profile must exist.
                customerServiceList[j].setDisplayName(customerServiceInfo.getDisplayName(customerServicePlanInfo.getId()));
                if (customerServiceList[j].getDisplayName() == null || customerServiceList[j].getDisplayName().equals("")) {
                    UserInfo userInfo = userInfoManager.getUserInfoAndDB(customerServiceInfo.getUserId());
                    customerServiceList[j].setDisplayName(userInfo.getDisplayName());
                }

                customerServiceList[j].setId(customerServiceInfo.getUserId());

                CustomerServiceUser customerServiceUser = customerServiceUserManager.getCustomerServiceUser(customerServiceInfo.getUserId());
                if (customerServiceUser != null) {
                    customerServiceList[j].setUserState(customerServiceUser.getState());
                } else {
                    // State 0 marks an agent with no entry in CustomerServiceUserManager.
                    customerServiceList[j].setUserState(0);
                }

            }
            // Each group gets its own agent array, sized from its own agent list.
            customerServiceGroupList[i].setCustomerServiceList(customerServiceList);

        }

        customerServicePlanProtocol.setCustomerServiceGroupList(customerServiceGroupList);

        return customerServicePlanProtocol;
    }
}
