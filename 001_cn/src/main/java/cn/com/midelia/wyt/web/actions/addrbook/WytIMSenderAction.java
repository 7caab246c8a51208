/*
 * Web action that sends a short message, a mail, a corp announcement or a friend request on behalf
 * of the logged-in user, and answers each call with JSON. The action methods read the request
 * fields (receiver, receiverType, subject, contents, attach and the mail settings), so these must
 * be set through the setters before the method runs. Being prototype-scoped, each Spring lookup
 * gets a new instance, so the fields hold only one call's input. Mail calls that fail for
 * mail-account reasons answer with the mail configuration, which the client can change through
 * changeMailConfig.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.im.cluster.logic.IAddFriendLogic;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.announce.biz.IWytCorpAnnounceBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IShortMessageBiz;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.enumtype.AnnouncementType;
import cn.com.midelia.wyt.model.po.enumtype.DisplayType;
import cn.com.midelia.wyt.model.po.enumtype.FormPosition;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytIMSenderAction extends CorpBaseAction {
	private static final long serialVersionUID = 3548440893008375669L;
	/**
	 * Id of a user or a branch, depending on receiverType; addFriend always treats it as a user id
	 * and sendAnno always as a branch id.
	 */
	private Integer receiver;
	/**
	 * Session attribute name under which the uploaded attachment's info map is stored.
	 */
	private String attach;

	private String subject;
	private Integer receiverType;	// receiverType=0, 为wytUser; receiverType=1, 为branch

	private String contents;
	@Resource
	private IConfigBiz configBiz;
	@Resource
	IShortMessageBiz shortMessageBiz;
	@Resource
	IWytUserCardBiz wytUserCardBiz;
	/**
	 * host, mailUName and mailPwd are read only by changeMailConfig.
	 */
	private String host;
	private String mailUName;
	private String mailPwd;

	private boolean useTest;

	@Resource
	private IWytCorpAnnounceBiz wytCorpAnnounceBiz;
	@Resource
	private IWytUserRelationsBiz wytUserRelationsBiz;
	@Resource
	private IAddFriendLogic addFriendLogic;

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public Integer getReceiver() {
		return receiver;
	}

	public void setReceiver(Integer receiver) {
		this.receiver = receiver;
	}

	public Integer getReceiverType() {
		return receiverType;
	}

	public void setReceiverType(Integer receiverType) {
		this.receiverType = receiverType;
	}

	public String sendSMS() throws Exception {
		try {
			// A null receiverType throws here and is caught below as error 10; any value other
			// than 1 takes the user path.
			if (receiverType.equals(1)) {
				shortMessageBiz.sendToBranch(getCurrentUser(), receiver,contents);
			} else {
				try {
					shortMessageBiz.sendToUser(getCurrentUser(), receiver,contents);
				} catch (RulesException e) {
					// A RulesException from the user send answers with its own error id; any other
					// exception, including every failure of the branch send, answers with error
					// 10.
					if (e.getErrorID() == 0) {
						return sendErrorJson(0);
					}
					return sendErrorJson(e.getErrorID());
				}
			}
			return sendSuccess();
		} catch (Exception e) {
			return sendErrorJson(10);
		}
	}

	public String sendMail() throws Exception {
		try {
			@SuppressWarnings("unchecked")
			Map<String, String> fileInfo = (Map<String, String>) getRequest().getSession().getAttribute(attach);
			if (receiverType.equals(1)) {
				shortMessageBiz.sendMailToBranch(currentUser(), receiver,subject, contents, fileInfo);
			} else {
				shortMessageBiz.sendMailToUser(currentUser(), receiver,subject, contents, fileInfo);
			}
			// The uploaded file is deleted only after a successful send; if sending throws, the
			// file stays on disk.
			if(fileInfo != null){
				File f = new File(fileInfo.get("filePath"));
				if(f.exists()){
					f.delete();
				}
			}
			return sendSuccess();
		} catch (RulesException e) {
			// Error ids 333, 444 and 555 are all reported to the client as 444, together with the
			// current mail settings.
			switch(e.getErrorID()){
			 case 333:
			 case 444:
			 case 555:
				 // With corp mail, the host comes from the config; the user's address and
				 // credentials are added only when the test account is off. Otherwise, every field
				 // is left null and appears in the JSON as the text null.
				 boolean useCorpMail = configBiz.is("useCorpMail");
				 boolean useTestAccount = configBiz.is("MailTest");
				 String host = null,username=null,password=null,mail=null;
				 if(useCorpMail){
					 host = configBiz.get("MailHost");
					 if(!useTestAccount){
						 mail = getCurrentUser().getUserDetails().getEmail();
						 username = getCurrentUser().getUserDetails().getMailUName();
						 password = getCurrentUser().getUserDetails().getMailPwd();
					 }
				 }else{
					 // Without corp mail, the host, address and credentials all come from the
					 // current user's details.
					 mail = getCurrentUser().getUserDetails().getEmail();
					 host = getCurrentUser().getUserDetails().getHost();username = getCurrentUser().getUserDetails().getMailUName();
					 password = getCurrentUser().getUserDetails().getMailPwd();
				 }

				 // The password is never echoed and is always sent empty.
				 return sendJson("{success:false,error:444"+
						 ",mailConfig:{corp:"+useCorpMail+",test:"+useTestAccount+",host:\""+host+
						 "\",username:\""+username+"\",password:\"\",mail:\""+mail+"\"}}");
			 default:
				return sendErrorJson(e.getErrorID());
			}
		} catch (Exception e) {
			return sendErrorJson(10);
		}
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getMailUName() {
		return mailUName;
	}

	public void setMailUName(String mailUName) {
		this.mailUName = mailUName;
	}

	public String getMailPwd() {
		return mailPwd;
	}

	public void setMailPwd(String mailPwd) {
		this.mailPwd = mailPwd;
	}

	public boolean isUseTest() {
		return useTest;
	}

	public void setUseTest(boolean useTest) {
		this.useTest = useTest;
	}

	public String changeMailConfig() throws Exception {
		shortMessageBiz.changeMail(getCurrentUser(), host, mailUName, mailPwd);
		return sendSuccess();
	}

	/**
	 * Uses the same corp/test choice as the sendMail error path. Here the values come from the
	 * user card stored with type 2, not from the session user's details. In the non-corp branch, a
	 * blank host is sent as an empty string.
	 */
	public String getMailConfig() throws Exception {
		boolean useCorpMail = configBiz.is("useCorpMail");
		 boolean useTestAccount = configBiz.is("MailTest");
		 String host = null,username=null,password=null,mail=null;
		 if(useCorpMail){
			 host = configBiz.get("MailHost");
			 if(!useTestAccount){
				 WytUserCard card = wytUserCardBiz.findByUserId(getCurrentUser().getId(), 2);
				 mail = card.getEmail();
				 username = card.getMailUName();
				 password = card.getMailPwd();
			 }
		 }else{
			 WytUserCard card = wytUserCardBiz.findByUserId(getCurrentUser().getId(), 2);
			 mail = card.getEmail();
			 host = StringUtils.isBlank(card.getHost())? "":card.getHost();
			 username = card.getMailUName();
			 password = card.getMailPwd();
		 }
		 return sendJson("{success:true,corp:"+useCorpMail+",test:"+useTestAccount+",host:\""+host+
				 "\",username:\""+username+"\",password:\"\",mail:\""+mail+"\"}");
	}

	/**
	 * Builds a direct-display announcement in a 400x300 window at the center of the screen, with
	 * closeDelay 30, titled "<sender name>:<subject>". It takes effect now and expires one
	 * calendar month later.
	 */
	public String sendAnno() throws Exception {
		WytCorpAnnouncement announce = new WytCorpAnnouncement();

		announce.setCorpInfo(Server.currentLoginUserInCorp());
		announce.setTitle(currentUser().getDisplayName() + ":" + subject);
		announce.setContent(contents);
		announce.setCloseDelay(30);
		announce.setSender(getCurrentUser().getId());
		announce.setDisplay(DisplayType.getDirectDisplay());
		announce.setFrequency(1);
		announce.setAnnounceType(AnnouncementType.getAnnouncement());

		announce.setHeight(300);
		announce.setWidth(400);
		announce.setPosition(FormPosition.getCenter());
		announce.setShowDelay(0);

		announce.setAnnReceiveType(AnnounceReceiveType.getHistory());
		announce.setRealTime(true);
		announce.setReceiveType(2);

		announce.setEffectiveDate(new Date());

		Calendar c = Calendar.getInstance();
		c.setTime(announce.getEffectiveDate());
		// Calendar clamps the day, so an effective date of January 31 expires on the last day of
		// February.
		c.add(Calendar.MONTH,1);
		announce.setExpiredDate(c.getTime());

		// The receiver is always addressed as a branch, whatever receiverType holds. For example,
		// receiver 12 becomes the target "B-12".
		wytCorpAnnounceBiz.send(announce, new String[] {"B-" + receiver});
		return sendSuccess();
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String addFriend() throws Exception {
		// An exception from the friendship check is not caught and leaves the method.
		boolean isFriend = wytUserRelationsBiz.isMyFriend(getCurrentUser().getId(), receiver);

		// If the receiver is already a friend, the method answers error 10. If adding the friend
		// throws, the inner catch answers error 0. Otherwise, it answers success.
		if (!isFriend) {
			try {
				try {
					addFriendLogic.addFriend(getCurrentUser().getId(), receiver, 0, null);
				} catch (Exception e) {
					return sendErrorJson(0);
				}
			} catch (Exception e) {
				return sendErrorJson(20);
			}
		} else {
			return sendErrorJson(10);
		}
		return sendSuccess();
	}
}
