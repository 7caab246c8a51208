/*
 * Handles a visitor's chat request to a customer-service agent when the visitor may not be stored
 * yet. It resolves the agent ID, then loads the Visitor by GUID or creates one. It records a
 * VisitorLocus built from the referrer, the page and the client IP, and opens a VisitorLogon whose
 * ID it keeps on the client under "VisitorLogon" so ChatOutCommand can close it. It then reuses or
 * builds the cached VisitorUser, broadcasts its visit info to agents twice, binds the client to
 * the visitor, and replies with the agent's details and the visitor's GUID. Protocol objects are
 * pooled through readProtocolQueue: getProtocolObject takes one and doCommand always returns it.
 */
package cn.com.midelia.im.command.customerservice.chat;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.csm.model.biz.ICustomerServiceBiz;
import cn.com.midelia.csm.model.biz.IVisitorBiz;
import cn.com.midelia.csm.model.biz.IVisitorLocuSearchEngineBiz;
import cn.com.midelia.csm.model.biz.IVisitorLocusBiz;
import cn.com.midelia.csm.model.biz.IVisitorLocusKeywordBiz;
import cn.com.midelia.csm.model.biz.IVisitorLocusURLBiz;
import cn.com.midelia.csm.model.biz.IVisitorLogonBiz;
import cn.com.midelia.csm.model.biz.IVisitorRemarkBiz;
import cn.com.midelia.csm.model.po.Visitor;
import cn.com.midelia.csm.model.po.VisitorLocus;
import cn.com.midelia.csm.model.po.VisitorLocusKeyword;
import cn.com.midelia.csm.model.po.VisitorLocusSearchEngine;
import cn.com.midelia.csm.model.po.VisitorLocusURL;
import cn.com.midelia.csm.model.po.VisitorLogon;
import cn.com.midelia.csm.model.po.VisitorRemark;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUserSocketInfo;
import cn.com.midelia.im.cluster.logic.support.SendVisitInfoToCustomerService;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.CustomerServiceDetailProtocol;
import cn.com.midelia.im.protocol.VisitChatLogin2Protocol;
import cn.com.midelia.im.protocol.VisitChatLoginResultProtocol;
import cn.com.midelia.im.protocol.VisitInfoProtocol;
import cn.com.midelia.util.EngineInfo;
import cn.com.midelia.util.EscapeUnescape;
import cn.com.midelia.util.IPToAddress;

import com.handsome.ip.IPLocation;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 访客向服务坐席请求会话（之前未记录过访客信息的命令）
 */
@Component
public class ChatLogin2Command extends BaseCommand<AbstractClient, VisitChatLogin2Protocol> {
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
    @Autowired
    private IVisitorLogonBiz visitorLogonBiz;
    @Autowired
    private ICustomerServiceBiz customerServiceBiz;

    /**
     * Sets the inherited allAnonymity flag to true; ChatOutCommand leaves it unset.
     */
    public ChatLogin2Command() {
        super.allAnonymity = true;
    }

    @Override
    public void doCommand(AbstractClient client, VisitChatLogin2Protocol protocol) {
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        // An ID of 0 means only the agent's login name was sent, so the ID is resolved from the
        // user cache; if no user matches, it stays 0 and the plan IDs derived below become -0,
        // that is 0.
        if (protocol.getCustomerServiceID() == 0) {
            UserInfo customerServiceUserInfo = userInfoManager.getUserInfo(protocol.getCustomerServiceLoginName());
            if (customerServiceUserInfo != null) {
                protocol.setCustomerServiceID(customerServiceUserInfo.getId());
            }
        }
        try {
            Visitor visitor = null;
            // A null or empty visit ID skips the lookup, so such a request always creates a new
            // Visitor.
            if (protocol.getVisitID() != null && !protocol.getVisitID().equals("")) {
                visitor = visitorBiz.getVisitorByGuid(protocol.getVisitID());
            }
            if (visitor == null) {
                // A new visitor gets a random UUID as GUID and the negated agent ID, e.g. -42 for
                // agent 42, the same negation later used for a new VisitorUser's plan ID.
                visitor = new Visitor(generateVisitorID(), -protocol.getCustomerServiceID());
            }
            // The visit count grows by one on each request, so a returning visitor stored with 3
            // is saved with 4; it is saved before the locus and logon that reference it.
            visitor.setFrequency(visitor.getFrequency() + 1);
            visitorBiz.saveOrUpdate(visitor);
            VisitorLocus visitorLocus = new VisitorLocus();
            // The referrer arrives escaped and must be unescaped before EngineInfo can parse the
            // engine and keyword from it.
            String referrer = EscapeUnescape.unescape(protocol.getReferrer());
            // 得到搜索引擎信息
            String strSearchEngine = EngineInfo.getSearchEngine(referrer);
            // A null or blank engine name is replaced by the placeholder "未知", so the lookup
            // always gets a non-empty name; the keyword below is handled the same way.
            if (strSearchEngine == null || strSearchEngine.equals("")) {
                strSearchEngine = "未知";
            }
            VisitorLocusSearchEngine visitorLocuSearchEngine = visitorLocuSearchEngineBiz
                    .checkVisitorLocuSearchEngine(strSearchEngine);
            // 得到搜索关键词信息
            String strKeyWord = EngineInfo.getKeyword(referrer);
            if (strKeyWord == null || strKeyWord.equals("")) {
                strKeyWord = "未知";
            }
            VisitorLocusKeyword visitorLocusKeyword = visitorLocusKeywordBiz.checkKeyword(strKeyWord);

            // URL and title fall back to "未知" only when null; an empty string is unescaped and
            // kept.
            String pageUrl = "未知";
            if (protocol.getPageUrl() != null) {
                pageUrl = EscapeUnescape.unescape(protocol.getPageUrl());
            }
            String pageTitle = "未知";
            if (protocol.getPageTitle() != null) {
                pageTitle = EscapeUnescape.unescape(protocol.getPageTitle());
            }
            VisitorLocusURL visitorLocusURL = visitorLocusURLBiz.checkUrlAndTitle(pageUrl, pageTitle);
            visitorLocus.setDeleted(false);
            visitorLocus.setIp(client.getIP());
            // The location is country and area joined without a separator, or "未知" when the IP
            // resolves to no location.
            IPLocation myIPLcation = IPToAddress.getLocation(client.getIP());
            if (myIPLcation != null) {
                visitorLocus.setLocation(myIPLcation.getCountry() + myIPLcation.getArea());
            } else {
                visitorLocus.setLocation("未知");
            }
            visitorLocus.setKeyword(visitorLocusKeyword);
            visitorLocus.setPageUrl(visitorLocusURL);
            visitorLocus.setSearchEngine(visitorLocuSearchEngine);
            visitorLocus.setVisitor(visitor);
            visitorLocus.setVisitDate(new Timestamp(System.currentTimeMillis()));
            visitorLocusBiz.saveOrUpdate(visitorLocus);

            VisitorLogon visitorLogon = new VisitorLogon();
            // Start and end are both set to now; ChatOutCommand later overwrites the end time when
            // the visitor leaves.
            visitorLogon.setEndTime(new Timestamp(System.currentTimeMillis()));
            visitorLogon.setStartTime(new Timestamp(System.currentTimeMillis()));
            visitorLogon.setService(customerServiceBiz.getCustomerService(protocol.getCustomerServiceID()));
            visitorLogon.setVisitorLocus(visitorLocus);
            visitorLogon.setVisitor(visitor);
            visitorLogonBiz.saveOrUpdate(visitorLogon);
            // ChatOutCommand reads this key back, accepting only an Integer, to close the logon
            // record.
            client.setData("VisitorLogon", visitorLogon.getId());

            // An existing VisitorUser, keyed by visitor ID, is reused with its socket infos and
            // data; otherwise one is built named "访客" plus the ID, e.g. "访客7", and renamed if a
            // remark is stored.
            VisitorUser visitorUser = VisitorUserManager.getInstance().getVisitorUser(visitor.getId());
            if (visitorUser == null) {
                visitorUser = new VisitorUser();
                visitorUser.setId(visitor.getId());
                visitorUser.setGuid(visitor.getGuid());
                visitorUser.setPlanID(-protocol.getCustomerServiceID());
                visitorUser.getVisitInfoProtocol().setName("访客" + String.valueOf(visitor.getId()));
                VisitorRemark visitorRemark = visitorRemarkBiz.getById(visitor.getId());
                if (visitorRemark != null) {
                    visitorUser.getVisitInfoProtocol().setName(visitorRemark.getName());
                }
            }
            // The agent ID as a string maps to this logon ID, so one visitor keeps a separate
            // logon per agent.
            visitorUser.setData(String.valueOf(protocol.getCustomerServiceID()), visitorLogon.getId());
            VisitInfoProtocol visitInfoProtocol = visitorUser.getVisitInfoProtocol();
            // ChatOutCommand adds a visitor back to the manager only while this state is above 0.
            visitInfoProtocol.setState(2);
            visitInfoProtocol.setIp(visitorLocus.getIp());
            visitInfoProtocol.setAddress(visitorLocus.getLocation());
            visitInfoProtocol.setKeywords(strKeyWord);
            // Times keep only hour, minute and second, e.g. "14:05:09", dropping the date; the
            // same formatter supplies the last message time below.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            visitInfoProtocol.setEnterTime(simpleDateFormat.format(new Date()));
            visitInfoProtocol.setLastVisitUrl(pageUrl);
            visitInfoProtocol.setFrequency(visitor.getFrequency());
            visitorUser.setVisitInfoProtocol(visitInfoProtocol);
            // This first add and broadcast publish the visit info before the agent name and the
            // new socket info are set; the second pair further down publishes the completed state.
            VisitorUserManager.getInstance().addVisitorUser(visitorUser);
            SendVisitInfoToCustomerService.send(visitorUser);
            VisitChatLoginResultProtocol visitChatLoginResultProtocol = new VisitChatLoginResultProtocol();
            if (visitorUser != null) {
                CustomerServiceDetailProtocol customerServiceDetailProtocol = visitChatLoginResultProtocol
                        .getCustomerServiceDetailProtocol();
                visitChatLoginResultProtocol.setCustomerserviceplanID(visitorUser.getPlanID());
                customerServiceDetailProtocol.setId(protocol.getCustomerServiceID());
                // The detail's display name, ID, login name and sex come from this lookup; its ID
                // overwrites the one taken from the request just above.
                UserInfo userInfo = userInfoManager.getUserInfoAndDB(protocol.getCustomerServiceID());
                customerServiceDetailProtocol.setDisplayName(userInfo.getDisplayName());
                customerServiceDetailProtocol.setId(userInfo.getId());
                customerServiceDetailProtocol.setLoginName(userInfo.getLoginName());
                customerServiceDetailProtocol.setSex(userInfo.getSex());

                // The online state is copied only when the agent's User is found; otherwise the
                // detail keeps its default state.
                User customerServiceUser = UserManager.getUser(protocol.getCustomerServiceID());
                if (customerServiceUser != null) {
                    customerServiceDetailProtocol.setUserState(customerServiceUser.getUserState().getUserStateEnum()
                            .intValue());
                }
                visitInfoProtocol.setCustomerServiceName(userInfo.getDisplayName());

                visitChatLoginResultProtocol.setCustomerServiceDetailProtocol(customerServiceDetailProtocol);

                // Records which server and connection carry this chat, with socket type 2 and the
                // agent ID; ChatOutCommand removes it again by the same server and client IDs.
                VisitorUserSocketInfo visitorUserSocketInfo = new VisitorUserSocketInfo();
                visitorUserSocketInfo.setServerID(client.getServerID());
                visitorUserSocketInfo.setServerClientID(client.getClientID());
                visitorUserSocketInfo.setSocketType(2);
                visitorUserSocketInfo.setCustomerServiceID(protocol.getCustomerServiceID());
                visitorUser.addSocketInfo(visitorUserSocketInfo);
                // ChatOutCommand later finds the visitor through client.getUserID() on this
                // connection.
                client.bindUser(visitorUser);
                VisitorUserManager visitorUserManager = VisitorUserManager.getInstance();
                visitInfoProtocol.setCustomerServiceID(String.valueOf(protocol.getCustomerServiceID()));
                visitInfoProtocol.setLastMessageTime(simpleDateFormat.format(new Date()));
                visitorUser.setVisitInfoProtocol(visitInfoProtocol);
                visitorUserManager.addVisitorUser(visitorUser);

                SendVisitInfoToCustomerService.send(visitorUser);
                // A later request can send this GUID as its visit ID, which the lookup at the
                // start matches to the same stored Visitor.
                visitChatLoginResultProtocol.setVisitID(visitorUser.getGuid());
            }
            client.sendProtocol(ConProtocol.conVisitChatLoginResult, visitChatLoginResultProtocol);
        } finally {
            // The protocol returns to the pool even when a step throws, so getProtocolObject can
            // hand it out again.
            readProtocolQueue.offer(protocol);
        }
    }

    /**
     * Builds the GUID of a new Visitor as a random UUID in its 36-character text form.
     */
    public String generateVisitorID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    @Override
    public int getProtocolID() {
        return ConProtocol.conVisitChatLogin2;
    }

    @Override
    public VisitChatLogin2Protocol getProtocolObject() {
        // Takes a pooled protocol when one is queued and allocates a new one only when the pool is
        // empty.
        VisitChatLogin2Protocol visitChatLoginProtocol = readProtocolQueue.poll();
        if (visitChatLoginProtocol == null) {
            visitChatLoginProtocol = new VisitChatLogin2Protocol();
        }
        return visitChatLoginProtocol;
    }
}
