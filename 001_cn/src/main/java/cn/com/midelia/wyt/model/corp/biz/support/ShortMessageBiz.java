/*
 * Queues text messages and sends mail to a single user or to everyone in a branch and its
 * descendant branches. Addresses come from the mobile or email column of type 2 user cards, which
 * is the card type used by every card lookup here. Each text message becomes a ShortMessage row,
 * one per recipient; getUnSents and changeState read and update those rows. Mail is sent
 * immediately through a JavaMailSenderImpl that is built on each call. Its host and credentials
 * come either from the system configuration or from the sender's own card, and changeMail edits
 * the card values.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.config.biz.IWytSysConfigurationBiz;
import cn.com.midelia.wyt.model.corp.biz.IShortMessageBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.dao.IShortMessageDao;
import cn.com.midelia.wyt.model.po.std.ShortMessage;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import com.sun.mail.smtp.SMTPSendFailedException;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.Resource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang.StringUtils;
import org.springframework.mail.MailAuthenticationException;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;


/**
 * 短信Biz实现类
 */
@Transactional
@Service
public class ShortMessageBiz implements IShortMessageBiz {
	@Resource IWytCorpBranchsBiz wytCorpBranchsBiz;
	@Resource IWytCorpInfoBiz wytCorpInfoBiz;
	@Resource IWytSysConfigurationBiz wytSysConfigurationBiz;
	@Resource IShortMessageDao shortMessageDao;
	@Resource IWytUserCardDao wytUserCardDao;
	@Resource IWytUserDao wytUserDao;
	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public List<ShortMessage> getUnSents() {
		return shortMessageDao.getUnSents();
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void changeState(ShortMessage sm) {
		shortMessageDao.changeState(sm);
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void sendToBranch(WytUser currentUser, Integer branchId, String contents) {
		// An empty address list returns without inserting anything.
		List<String> phones = this.getAddress(branchId, "mobile");
		if (phones == null || phones.size() <= 0) {
			return;
		}
		int count = 0;
		for (String phone : phones) {
			ShortMessage sm = new ShortMessage();
			sm.setReceivers(phone);
			sm.setContents(contents);
			sm.setUser(currentUser);
			
			shortMessageDao.insert(sm);
			// count starts at 0, so a flush follows the 1st insert and then every 5th one. For
			// example, 12 phones flush after inserts 1, 6 and 11.
			if (count%5==0) {
				//对大批数据每保存5条数据刷新一次
				shortMessageDao.flushAll();
			}
			count++;
		}
	}
	
	/**
	 * 获取指定部门下及其所有子孙部门人员的联系方式
	 * 
	 * @param branchId 部门ID
	 * @param col 要获取的联系方式类型
	 * @return 地址集合
	 */
	private List<String> getAddress(Integer branchId, String col) {
		//获取部门LR属性
		Integer corpId = wytCorpInfoBiz.getCorpIdByBranchId(branchId);
		// The LRValue and corpId are passed to getChildBranchs, which returns the branch id
		// together with its descendant branch ids.
		LRValue lr = wytCorpBranchsBiz.getLRValue(branchId, corpId);
		//获取指定部门及其所有子孙部门
		List<Integer> ids = wytCorpBranchsBiz.getChildBranchs(branchId, lr, corpId);
		// The ids become one comma list for the DAO, so [3,7,9] becomes "3,7,9".
		String idstr = StringUtils.join(ids, ",");
		List<String> address = wytUserCardDao.getByColumnForBranchs(col, idstr, 2);
		//最终的地址集合
		List<String> addrs = new ArrayList<String>();
		// Blank or null column values are dropped, so a branch whose cards lack the field yields
		// an empty list.
		for (String addr : address) {
			if (StringUtils.isNotBlank(addr)) {
				addrs.add(addr);
			}
		}
		return addrs;
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void sendToUser(WytUser currentUser, Integer receiver, String contents) {
		// getSingleAddress throws RulesException(0) when the address is missing or blank, so no
		// row is inserted in that case.
		String phone = this.getSingleAddress(receiver, "mobile");
		ShortMessage sm = new ShortMessage();
		sm.setReceivers(phone.toString());
		sm.setContents(contents);
		sm.setUser(currentUser);
		
		shortMessageDao.insert(sm);
	}
	
	/**
	 * 获取指定用户地址 
	 * 
	 * @param uid 用户ID
	 * @param col 字段名
	 * @return 指定用户地址
	 */
	private String getSingleAddress(Integer uid, String col) {
		// The DAO returns an Object. A null value and a blank text value both raise
		// RulesException(0).
		Object address = wytUserCardDao.getByColumnForUser(col, uid, 2);
		if (address == null) {
			throw new RulesException(0);
		}
		if (StringUtils.isBlank(address.toString())) {
			throw new RulesException(0);
		}
		return address.toString();
	}
	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public void sendMailToBranch(
			WytUser currentUser, 
			Integer branchId, 
			String subject, 
			String contents, 
			Map<String, String> fileInfo) {
		List<String> emails = this.getAddress(branchId, "email");
		// Joined with commas, the list is split back into recipients by InternetAddress.parse in
		// sendMail.
		String to = StringUtils.join(emails, ",");
		if (StringUtils.isBlank(to)) {
			return;
		}
		// The user is reloaded by id, and sendMail sets card details on this reloaded instance.
		currentUser = wytUserDao.selectPk(currentUser.getId());
		this.sendMail(currentUser, subject, contents, to, true, fileInfo);
	}
	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public void sendMailToUser(
			WytUser currentUser, 
			Integer receiver, 
			String subject, 
			String contents, 
			Map<String, String> fileInfo) {
		String email = this.getSingleAddress(receiver, "email");
		if (StringUtils.isBlank(email)) {
			throw new RulesException(0);
		}
		currentUser = wytUserDao.selectPk(currentUser.getId());
		this.sendMail(currentUser, subject, contents, email, true, fileInfo);
	}
	
	/**
	 * 发送邮件
	 * 
	 * @param currentUser 当前用户
	 * @param subject 邮件主题
	 * @param content 邮件内容
	 * @param to 收件地址
	 * @param html 是否为HTML格式
	 * @param fileInfo 附件信息，null表示无附件；fileName 文件名；filePath 文件全路径
	 */
	private void sendMail(WytUser currentUser, 
			String subject, 
			String content, 
			String to, 
			boolean html, 
			Map<String, String> fileInfo) {
		// The test flag only matters when company-wide mail is in use. It then swaps in the test
		// user name and password but keeps the configured host.
		boolean test = wytSysConfigurationBiz.getMailTest();
		JavaMailSenderImpl senderImpl = new JavaMailSenderImpl(); 
		//用户名 
		String userName = null;
		//密码 
		String password = null;
		//邮件服务器 
		String host = null;
		
		//取当前用户的名片，没有则新建一张
		WytUserCard ucard = this.wytUserCardDao.findByUserId(currentUser.getId(), 2);
		// A sender without a type 2 card gets one built from their id, display name and sex, and
		// it is saved before its mail fields are read.
		if (ucard == null) {
			ucard = new WytUserCard(currentUser.getId(), currentUser.getDisplayName(), currentUser.getSex(), 2);
			this.wytUserCardDao.saveOrUpdate(ucard);
		}
		currentUser.setUserDetails(ucard);
		
		//如果使用统一邮箱
		if (this.wytSysConfigurationBiz.useCorpMail()) {
			// With company mail on and test on, the test account is used on the system host. With
			// test off, the card's account is used on the system host. With company mail off, the
			// card's own host and account are used whatever the test flag.
			userName = test ? this.wytSysConfigurationBiz.getMailTestUName() : ucard.getMailUName();
			password = test ? this.wytSysConfigurationBiz.getMailTestPwd() : ucard.getMailPwd();
			host = this.wytSysConfigurationBiz.getMailHost();
		} else {
			userName = ucard.getMailUName();
			password = ucard.getMailPwd();
			host = ucard.getHost();
		}
		
		// A blank host, user name or password raises RulesException(444), the same code used for
		// an authentication failure.
		if (!(StringUtils.isBlank(host) || StringUtils.isBlank(userName) || StringUtils.isBlank(password))) {
			try{
				senderImpl.setHost(host);
				senderImpl.setPort(this.wytSysConfigurationBiz.getMailPort());
				//设置新属性
				Properties p = new Properties();
				// SMTP authentication is always switched on, and the timeout comes from the
				// configuration.
				p.put("mail.smtp.auth", "true");
				p.put("mail.smtp.timeout", this.wytSysConfigurationBiz.getMailTimeout());
				senderImpl.setJavaMailProperties(p);
				senderImpl.setUsername(userName);
				senderImpl.setPassword(password);
				
				//建立邮件消息 
				MimeMessage msg = senderImpl.createMimeMessage();
				//true表示建创建一个multipart message multipart 消息 
				MimeMessageHelper helper = new MimeMessageHelper(msg, true,	this.wytSysConfigurationBiz.getMailEncode());
				//解析发往地址 
				InternetAddress[] iaToList = InternetAddress.parse(to);
				msg.setRecipients(Message.RecipientType.TO, iaToList);
				//FROM
				helper.setFrom(userName);
				//Subject
				helper.setSubject(subject);
				//邮件内容，第二个参数指定发送的是HTML格式,true为HTML格式 
				helper.setText(content, html);
				//附件
				if (fileInfo != null) {
					// When fileInfo is present it must hold both "fileName" and "filePath". The
					// name is sent as an RFC 2047 encoded-word labelled GBK, wrapping the Base64
					// of its bytes in the platform default charset.
					String fileName = "=?GBK?B?" + Base64.getEncoder().encodeToString(fileInfo.get("fileName").getBytes()) + "?=";
					helper.addAttachment(fileName, new File(fileInfo.get("filePath")));
				}
				senderImpl.send(msg);
			} catch (SMTPSendFailedException e) {
				throw new RulesException(555);
			} catch (MessagingException e) {
				throw new RulesException(333);
			} catch (MailAuthenticationException e) {
				throw new RulesException(444);
			} catch (Exception e) {
				//异常信息中包含SMTPSendFailedException时按发送失败处理
				if (e.getMessage() != null && e.getMessage().indexOf("SMTPSendFailedException") != -1) {
					throw new RulesException(555);
				}
				throw new RuntimeException(e);
			}
		} else {
			throw new RulesException(444);
		}
	}
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void changeMail(WytUser u, String host, String uname, String pwd) {
		// The card key is card type 2, id2 0 and the user's id.
		WytUserCardId wytUserCardId = new WytUserCardId();
		wytUserCardId.setCardType(2);
		wytUserCardId.setId2(0);
		wytUserCardId.setId(u.getId());
		WytUserCard card = this.wytUserCardDao.selectPk(wytUserCardId);
		card.setHost(host);
		card.setMailUName(uname);
		// 邮件配置不回传密码，留空时沿用原密码
		if (StringUtils.isNotEmpty(pwd)) {
			card.setMailPwd(pwd);
		}
	}
}
