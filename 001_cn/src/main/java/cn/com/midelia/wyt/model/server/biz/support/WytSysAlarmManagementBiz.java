/*
 * Records system alarms and mails the configured reminder addresses when an alarm recurs too
 * often. In alarmed, it finds or creates the WytSysAlarm for a type and trigger user and stores a
 * WytSysAlarmDetail for the event. Once triggerInterval has passed since lastAlarmTime and enough
 * details have built up, it calls quitUser for type 1, mails through sendRemindMail and restarts
 * the window. The SMS and program-error entry points call alarmed with a fixed type and the stack
 * trace as content. The other methods page alarm records and read or replace the settings behind
 * the thresholds.
 */
package cn.com.midelia.wyt.model.server.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.logic.IUserLogic;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.dto.WytSysAlarmDto;
import cn.com.midelia.wyt.model.po.std.WytSysAlarm;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmDetail;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmRemind;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmType;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz;
import cn.com.midelia.wyt.model.server.dao.IWytSysAlarmDao;
import cn.com.midelia.wyt.model.server.dao.IWytSysAlarmDetailDao;
import cn.com.midelia.wyt.model.server.dao.IWytSysAlarmRemindDao;
import cn.com.midelia.wyt.model.server.dao.IWytSysAlarmTypeDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import com.sun.mail.smtp.SMTPSendFailedException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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

@Transactional
@Service
public class WytSysAlarmManagementBiz implements IWytSysAlarmManagementBiz {

	@Resource
	IWytSysAlarmDao wytSysAlarmDao;
	@Resource
	IWytSysAlarmDetailDao wytSysAlarmDetailDao;
	@Resource
	IWytSysAlarmTypeDao wytSysAlarmTypeDao;
	@Resource
	IWytUserDao wytUserDao;

	@Resource
	IWytSysAlarmRemindDao wytSysAlarmRemindDao;

	/**
	 * Used only to call quitUser for type 1 alarms.
	 */
	@Resource
	IUserLogic logic;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz#alarmDetails
	 * (java.lang.Integer, int, int)
	 */
	@Override
	public Pagination alarmDetails(Integer alarmId, int pno, int psize) {
		// Details of one alarm, newest first, with pno and psize passed straight to the DAO's
		// find.
		Finder finder = Finder
				.create("from WytSysAlarmDetail where alarm.id=:alarmId order by alarmTime desc");
		finder.setParam("alarmId", alarmId);
		return wytSysAlarmDetailDao.find(finder, pno, psize);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void alarmed(Integer type, Integer trigger, String reason,
			String content, Timestamp alarmTime) {
		// 首先判断是否已经存在相应的预警

		WytSysAlarm alarm = null;
		// 首次---记录不存在
		if (!this.wytSysAlarmDao.isAlarmed(type, trigger)) {
			// A new alarm's lastAlarmTime is set to now, so on this first call the elapsed time
			// checked below is near zero and no mail goes out until triggerInterval has passed.
			alarm = new WytSysAlarm();
			WytSysAlarmType alarmType = this.wytSysAlarmTypeDao
					.selectPk(type);
			WytUser user = this.wytUserDao.selectPk(trigger);
			alarm.setTrigger(user);
			alarm.setType(alarmType);
			alarm.setLastAlarmTime(new Timestamp(System.currentTimeMillis()));
			this.wytSysAlarmDao.insert(alarm);
		} else {
			// An existing alarm keeps its lastAlarmTime, which marks the start of the current
			// counting window.
			alarm = this.wytSysAlarmDao.get(type, trigger);
		}
		// 记录明细---记录存在
		WytSysAlarmDetail wytSysAlarmDetail = new WytSysAlarmDetail();
		wytSysAlarmDetail.setAlarm(alarm);
		wytSysAlarmDetail.setAlarmTime(alarmTime);
		wytSysAlarmDetail.setContent(content);
		// 事由为空时，表示不重要，将其设置为WytSysAlarmType的名称
		if (StringUtils.isBlank(reason)) {
			reason = alarm.getType().getName();
		}
		wytSysAlarmDetail.setReason(reason);
		// The detail is stored before the checks below, so triggerCount includes the current
		// event.
		this.wytSysAlarmDetailDao.insert(wytSysAlarmDetail);
		// 发送邮件
		if (System.currentTimeMillis() - alarm.getLastAlarmTime().getTime() > alarm
				.getType().getTriggerInterval()) {
			// Three gates must pass: more than triggerInterval milliseconds since lastAlarmTime,
			// countAlarm above triggerCount, and the details since lastAlarmTime above
			// triggerCount. Example: with interval 60000 and count 3, mail goes out only after
			// over a minute and at least four details in the window.
			if (alarm.countAlarm() > alarm.getType().getTriggerCount()) {
				Integer triggerCount = this.wytSysAlarmDetailDao
						.triggerCount(alarm.getId(), alarm.getLastAlarmTime());
				if (triggerCount > alarm.getType().getTriggerCount()) {
					if (type == 1) {
						// Only type 1 alarms also call quitUser for the trigger, passing the same
						// reason stored on the detail.
						logic.quitUser(trigger, reason);// 踢用户下线
					}
					// The mail reports the span from the previous lastAlarmTime to now, so that
					// time is formatted before it is reset.
					sendRemindMail(type, alarm.getTrigger().getDisplayAccount(),
							triggerCount, new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss").format(alarm
									.getLastAlarmTime()));
					// The reset happens only after sendRemindMail returns; if it throws a
					// RulesException the window is left as it was.
					alarm.setLastAlarmTime(new Timestamp(System
							.currentTimeMillis()));
				}
			}
		}
	}

	/**
	 * 功能：发送提醒邮件
	 * 
	 * @param type
	 *            预警类型：1：系统预警|2：接口异常|3：程序运行异常|4：其他
	 * @param account
	 *            用户账户
	 * @param triggerCount
	 *            从上一次发送邮件到本次发送邮件用户存在的包含敏感字符的消息量
	 * @param triggerTime
	 *            上一次发送邮件的时间
	 */
	private void sendRemindMail(Integer type, String account, int triggerCount,
			String triggerTime) {
		// Nothing is sent when no reminder addresses are stored.
		List<WytSysAlarmRemind> reminds = this.wytSysAlarmRemindDao.select();
		if (reminds.size() == 0) {
			return;
		}

		List<String> remindMails = new ArrayList<String>();

		for (int i = 0; i < reminds.size(); i++) {
			remindMails.add(reminds.get(i).getMail());
		}

		/******************************
		 * 发送邮件
		 */
		ConfigurationManager manager = ConfigurationManager.getInstance();
		String host = manager.getString("MailHost");
		// Mail settings are read from ConfigurationManager on each call, with port 25 and timeout
		// 60000 as the defaults passed in.
		Integer port = manager.integer("MailPort", 25);
		// 测试用邮箱uname,pwd
		String username = manager.getString("MailTestUName");
		String password = manager.getString("MailTestPwd");
		Integer timeout = manager.integer("MailTimeout", 60000);
		String encode = manager.getString("MailEncode");
		Boolean auth = manager.is("MailAuth");
		// Addresses are joined with commas here and split back into InternetAddress entries by
		// InternetAddress.parse.
		String to = StringUtils.join(remindMails, ",");
		StringBuffer stringBuffer = new StringBuffer(500);
		// Only types 1 and 2 build a body; any other type, including type 3 program errors, leaves
		// it empty and returns before a sender is created.
		switch (type) {
		case 1:
			stringBuffer.append("帐号[");
			stringBuffer.append(account);
			stringBuffer.append("]在[");
			stringBuffer.append(triggerTime);
			stringBuffer.append("]至[");
			stringBuffer.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date()));
			stringBuffer.append("]发送了");
			stringBuffer.append(triggerCount);
			stringBuffer.append("条包含敏感文字的消息！");
			break;
		case 2:
			stringBuffer
					.append("管理员：<br/>&nbsp;&nbsp;&nbsp;&nbsp;您好!当你收到该邮件，表明即时通讯系统服务端中的短信接口出现异常，为保证用户正常使用，请尽快解决该问题!");
			break;
		default:
			break;
		}

		if (StringUtils.isBlank(stringBuffer.toString())) {
			return;
		}

		JavaMailSenderImpl senderImpl = new JavaMailSenderImpl();

		// Failures map to RulesException codes: 555 for SMTP send failures, 333 for other
		// MessagingException and 444 for authentication. SMTPSendFailedException is a
		// MessagingException subclass, so its catch must stay first.
		try {
			// 设定mail server
			senderImpl.setHost(host);
			senderImpl.setPort(port);

			// 根据cnf文件配置smtp认证
			Properties p = new Properties();
			if (auth) {
				p.put("mail.smtp.auth", "true");
			} else {
				p.put("mail.smtp.auth", "false");
			}
			p.put("mail.smtp.timeout", timeout);
			senderImpl.setJavaMailProperties(p);

			senderImpl.setUsername(username);
			senderImpl.setPassword(password);

			MimeMessage msg = senderImpl.createMimeMessage();
			// The body is sent as HTML, which is why type 2 uses <br/> and &nbsp;.
			MimeMessageHelper helper = new MimeMessageHelper(msg, true, encode);
			InternetAddress[] iaToList = InternetAddress.parse(to);
			msg.setRecipients(Message.RecipientType.TO, iaToList);
			helper.setFrom(username);
			helper.setSubject("即时通讯系统报警通知");
			helper.setText(stringBuffer.toString(), true);
			senderImpl.send(msg);
		} catch (SMTPSendFailedException e) {
			throw new RulesException(555);
		} catch (MessagingException e) {
			throw new RulesException(333);
		} catch (MailAuthenticationException e) {// 邮箱认证异常
			throw new RulesException(444);
		} catch (Exception e) {
			// Spring's send reports failures as MailException subclasses whose message embeds the
			// nested exception, so the text is searched for SMTPSendFailedException to raise 555.
			// Any other failure is only printed and the method returns normally.
			e.printStackTrace();
			// e.getMessage如:Could not send email; nested exception is
			// javax.mail.SendFailedException: Send failed;
			// nested exception is:
			// class javax.mail.SendFailedException: 550 Must issue a
			// STARTTLS command first.

			if (e.getMessage() != null
					&& e.getMessage().indexOf("SMTPSendFailedException") != -1) {
				throw new RulesException(555);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz#alarms(java.lang.Integer,
	 * int, int)
	 */
	@Override
	@Transactional(readOnly = true)
	public Pagination alarms(Integer alarmType, int pno, int psize) {
		// A null or 0 type lists alarms of every type.
		Finder finder = Finder.create("from WytSysAlarm where 1=1");
		if (alarmType != null && alarmType != 0) {
			finder.append(" and type.id=:tid").setParam("tid", alarmType);
		}
		return this.wytSysAlarmDao.find(finder, pno, psize);
	}

	@Override
	@Transactional(readOnly = true)
	public WytSysAlarmType getAlarmType(Integer typeId) {
		return this.wytSysAlarmTypeDao.selectPk(typeId);
	}

	@Override
	@Transactional(readOnly = true)
	public List<WytSysAlarmRemind> getAllReminds() {
		return this.wytSysAlarmRemindDao.select();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz#modifyAlarmSettings
	 * (cn.com.midelia.wyt.dto.WytSysAlarmDto)
	 */
	@Override
	public void modifyAlarmSettings(WytSysAlarmDto wytSysAlarmDto) {
		// Replaces the reminder list wholesale: every stored address is deleted, then one row is
		// inserted per comma-separated entry, so a,b gives two reminders.
		String[] remindArray = wytSysAlarmDto.getReminds().split(",");
		List<WytSysAlarmRemind> remindDBs = this.wytSysAlarmRemindDao
				.select();
		for (int i = 0; i < remindDBs.size(); i++) {
			this.wytSysAlarmRemindDao.delete(remindDBs.get(i).getId());
		}
		for (int i = 0; i < remindArray.length; i++) {
			WytSysAlarmRemind alarmRemind = new WytSysAlarmRemind();
			alarmRemind.setMail(remindArray[i]);
			this.wytSysAlarmRemindDao.insert(alarmRemind);
		}
		// The new count and interval are set on the type loaded here; these are the thresholds
		// alarmed compares against.
		WytSysAlarmType t = this.wytSysAlarmTypeDao
				.selectPk(wytSysAlarmDto.getAlarmTypeId());
		t.setTriggerCount(wytSysAlarmDto.getTriggerCount());
		t.setTriggerInterval(wytSysAlarmDto.getTriggerInterval());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz#alarmedForSMSInterface
	 * (java.lang.Integer, java.lang.Exception)
	 */
	@Override
	public void alarmedForSMSInterface(Integer trigger, Exception e) {
		// SMS interface failures use type 2, whose mail is the fixed administrator notice.
		alarmed(2, trigger, "短信接口异常!", getStackTraceInfo(e),
				new Timestamp(System.currentTimeMillis()));
	}

	/**
	 * 功能：获取异常的详细堆栈信息
	 * 
	 * @param e
	 * @return
	 */
	private String getStackTraceInfo(Throwable e) {
		// A null exception gives empty content.
		if (e == null) {
			return "";
		}
		StringWriter writer = new StringWriter();
		// Captures the full trace as text to store as the detail's content.
		e.printStackTrace(new PrintWriter(writer, true));
		return writer.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz#alarmedForProgrameRunning
	 * (int, java.lang.Exception)
	 */
	@Override
	public void alarmedForProgrameRunning(int trigger, Exception e) {
		// Program errors use type 3, for which sendRemindMail builds no body, so they are recorded
		// as details but never mailed.
		alarmed(3, trigger, "程序运行异常!", getStackTraceInfo(e),
				new Timestamp(System.currentTimeMillis()));

	}
}
