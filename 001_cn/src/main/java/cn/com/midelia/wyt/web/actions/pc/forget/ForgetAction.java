/*
 * Handles password recovery in three steps. doForget checks the session verification code and
 * matches account and email. It then saves a new WytAccountVerify record and mails its verify
 * string. verify accepts the mailed key k when its record is valid and stores it in the session.
 * reset looks the key up again, changes the password and disables the record. isAccountExists
 * separately reports whether an account name is known.
 */
package cn.com.midelia.wyt.web.actions.pc.forget;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.util.MyMail;
import cn.com.midelia.util.TemplateUtil;
import cn.com.midelia.wyt.model.po.std.WytAccountVerify;
import cn.com.midelia.wyt.model.user.biz.IWytAccountVerifyBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.text.SimpleDateFormat;
import java.util.Properties;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 密码找回
 */
@Scope("prototype")
@Controller
public class ForgetAction extends BaseAction {

    private static final long serialVersionUID = 5650965310372802476L;
    
    /** 帐号 */
    private String account;
    /** 电子邮件地址 */
    private String email;
    /** 验证Key */
    private String k;
    /** 账户验证Biz */  
    @Resource
    private IWytAccountVerifyBiz wytAccountVerifyBiz;
    /** 密码 */
    private String password;
    /** 用户Biz */ 
    @Resource
    private IWytUserBiz wytUserBiz;

    /**
     * 帐号
     */
    public String getAccount() {
        return account;
    }

    /**
     *  帐号
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * 电子邮件地址
     */
    public String getEmail() {
        return email;
    }

    /**
     * 电子邮件地址
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 验证帐号是否存在
     */
    public String isAccountExists() throws Exception {
        // Looks the account up in the cluster's user info cache and answers with a boolean
        // success.
        UserInfo uinfo = UserInfoManager.getInstance().getUserInfo(account);
            if (uinfo != null)
                return sendSuccess(true);
            else
                return sendSuccess(false);
    }

    /**
     * 验证Key
     */
    public String getK() {
        return k;
    }

    /**
     * 验证Key
     */
    public void setK(String k) {
        this.k = k;
    }

    /**
     * 执行找回密码
     */
    public String doForget() throws Exception {
        // The code is removed from the session before it is compared, so each code works for one
        // attempt only; a missing or wrong code gives error 3.
        Object o = ServletActionContext.getRequest().getSession().getAttribute(getVertifyKey());
        ServletActionContext.getRequest().getSession().removeAttribute(getVertifyKey());

        if (o == null || !getVertifyCode().equals(o))
            return sendErrorJson(3);
        //验证用户帐号，电子邮件地址
        UserInfo uinfo = UserInfoManager.getInstance().getUserInfo(account);

        // Error codes: -2 when the account has no email on file, -3 when the given email differs
        // ignoring case, 0 when the account is unknown.
        if (uinfo != null) {
             if (StringUtils.isBlank(uinfo.getEmail()))
                 return sendErrorJson(-2);
             else if (!uinfo.getEmail().equalsIgnoreCase(email))
                 return sendErrorJson(-3);
            /**
             * 保存验证Key
             */
             WytAccountVerify accountVerify = new WytAccountVerify(uinfo.getLoginNumber());
             wytAccountVerifyBiz.save(accountVerify);
            /**
             * 电子邮件服务器
             */
            Properties p = ConfigUtil.getPropertiesForClassPathOrJarFile("mail.properties");

            MyMail mail = new MyMail();
            mail.setFrom(p.getProperty("mail.smtp.username", "noreply@mail.example"));
            mail.setPassword(p.getProperty("mail.smtp.password", "CHANGE_ME"));
            mail.setMailServer(p.getProperty("mail.smtp.host", "smtp.163.com"));
            mail.setSubject(p.getProperty("mail.register.info", "找回密码"));
            mail.setDisplayName(p.getProperty("mail.register.displayname", "叮当在线"));
            mail.setTo(new String[]{uinfo.getEmail()});
            /**
             * 电子邮件内容参数
             */
            JSONObject data = new JSONObject();
            data.put("email", uinfo.getEmail());
            data.put("account", uinfo.getLoginNumber());
            data.put("vk", accountVerify.getVerifyStr());
            // The expiry is shown in the mail as year-month-day hour:minute:second.
            data.put("effective", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(accountVerify.getEffectiveDate()));
            /**
             * 设置电子邮件内容
             */
            mail.setContent(TemplateUtil.getForgetVerifyMail(data));

            // An invalid sender address ends the request with a failure after the verify record
            // has already been saved.
            if (!mail.validFromAddress()) {
                return sendFailure();
            }
            mail.sendMail(false);
            // The verify string is dropped before the data is returned, so the key reaches the
            // user only through the mail.
            data.remove("vk");
            return sendSuccess(data);
        } else {
            return sendErrorJson(0);
        }
      }

    /**
     * 验证，设置密码
     */
    public String verify() throws Exception {
        WytAccountVerify accountVerify = wytAccountVerifyBiz.getByVerifyStr(k);
        // Only an existing record reporting isValid is accepted; its key is kept in the session
        // under "k". Otherwise the response is a script that alerts and sends the browser back to
        // the forget page.
        if(accountVerify != null && accountVerify.isValid()) {
            // 设置Session 
            ServletActionContext.getRequest().getSession().setAttribute("k", k);
            return "success";
        } else
            return sendJson("<script>alert('您访问的链接地址已失效，请重新申请找回密码！');window.location.href='" + getCurrentURL() + "s/p/forget/index.html';</script>");
    }

    /**
     * 密码
     */
    public String getPassword() {
        return password;
    }

    /**
     * 密码
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 重置密码
     */
    public String reset() throws Exception {
        // reset reads k from the request parameter again and repeats the validity check made in
        // verify.
        WytAccountVerify accountVerify = wytAccountVerifyBiz.getByVerifyStr(k);
        if(accountVerify != null && accountVerify.isValid()) {
            UserInfo u = UserInfoManager.getInstance().getUserInfo(accountVerify.getLoginName());
            wytUserBiz.changePassword(u.getId(), password);

            // 将验证标志设置为无效
            accountVerify.setEnabled(false);
            wytAccountVerifyBiz.update(accountVerify);

            return sendSuccess();
        } else
            return sendErrorJson(0);
    }

}
