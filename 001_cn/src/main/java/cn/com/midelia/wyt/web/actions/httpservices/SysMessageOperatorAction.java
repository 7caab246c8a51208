/*
 * HTTP action that sends system messages, saves corporate announcements and reads them back as
 * JSON. Request parameters fill the write-only fields through the setters, then one action method
 * passes the fields it needs, in the service's positional order, to the message service and hands
 * the result to sendJson. Prototype scope gives each request a fresh instance, so field values do
 * not leak between calls.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.ISysMessageOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 系统消息与企业公告,服务SDK的msg操作(msg-sendMessageToUsers.action ...)
 */
@Scope("prototype")
@Controller
public class SysMessageOperatorAction extends HttpBaseAction {

    private static final long serialVersionUID = 2296620458157447350L;

    @Resource
    private ISysMessageOperator sysMessageOperatorService;

    /**
     * Dates arrive as strings and go to the service unparsed; receivers is likewise passed on as
     * one string.
     */
    private String sender, title, content, receivers, code, url, expiredDate, effectiveDate;
    /**
     * Integer fields stay null when their parameter is absent and are forwarded as null.
     */
    private Integer display, closeDelay, showDelay, announceType, frequency, position, width, height;
    private Integer receiveType, annReceiveType, pageNo, pageSize, type, announceId;
    /**
     * Primitive, so a request without realTime sends false.
     */
    private boolean realTime;

    public String sendMessageToUsers() {
        // Twelve positional arguments in an order unlike the fields; swapping two Integer ones,
        // say position and width, still compiles but sends wrong values.
        return sendJson(sysMessageOperatorService.sendMessageToUsers(sender, closeDelay, showDelay, announceType,
                frequency, receivers, position, width, height, title, content, display));
    }

    public String saveCorpAnnounce() {
        // Eighteen positional arguments; realTime is the only primitive, and expiredDate precedes
        // effectiveDate, both as raw text.
        return sendJson(sysMessageOperatorService.saveCorpAnnounce(code, title, content, display, position,
                closeDelay, showDelay, frequency, receivers, width, height, expiredDate, effectiveDate, receiveType,
                announceType, realTime, url, annReceiveType));
    }

    public String getMessages() {
        // code, pageNo, pageSize and type select the page; none is defaulted here, so missing ones
        // reach the service as null.
        return sendJson(sysMessageOperatorService.getMessages(code, pageNo, pageSize, type));
    }

    public String getCorpAnnounceInfoById() {
        // Looks up one announcement by announceId alone.
        return sendJson(sysMessageOperatorService.getCorpAnnounceInfoById(announceId));
    }

    /**
     * One-line setters with no getters: the fields only carry request values into the action
     * methods.
     */
    public void setSender(String sender) { this.sender = sender; }
    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { this.content = content; }
    public void setReceivers(String receivers) { this.receivers = receivers; }
    public void setCode(String code) { this.code = code; }
    public void setUrl(String url) { this.url = url; }
    public void setExpiredDate(String expiredDate) { this.expiredDate = expiredDate; }
    public void setEffectiveDate(String effectiveDate) { this.effectiveDate = effectiveDate; }
    public void setDisplay(Integer display) { this.display = display; }
    public void setCloseDelay(Integer closeDelay) { this.closeDelay = closeDelay; }
    public void setShowDelay(Integer showDelay) { this.showDelay = showDelay; }
    public void setAnnounceType(Integer announceType) { this.announceType = announceType; }
    public void setFrequency(Integer frequency) { this.frequency = frequency; }
    public void setPosition(Integer position) { this.position = position; }
    public void setWidth(Integer width) { this.width = width; }
    public void setHeight(Integer height) { this.height = height; }
    public void setReceiveType(Integer receiveType) { this.receiveType = receiveType; }
    public void setAnnReceiveType(Integer annReceiveType) { this.annReceiveType = annReceiveType; }
    public void setPageNo(Integer pageNo) { this.pageNo = pageNo; }
    public void setPageSize(Integer pageSize) { this.pageSize = pageSize; }
    public void setType(Integer type) { this.type = type; }
    public void setAnnounceId(Integer announceId) { this.announceId = announceId; }
    public void setRealTime(boolean realTime) { this.realTime = realTime; }
}
