/*
 * Supports reporting another user. It loads chat history with a named user or that user's group
 * messages, strips HTML tags and swaps custom-emoticon codes for an image placeholder, then files
 * a report built from chosen chat log ids. The reported user's name comes in through
 * User_UserName, and the reporter is the current user.
 */
package cn.com.midelia.wyt.web.actions.pc.report;

import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytReport;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.report.biz.IWytReportBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytReportJsonFactory;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class WytReportAction extends BaseAction {
	private static final long serialVersionUID = -1465349874266096639L;
	@Resource
	private IWytReportBiz reportBiz;
	private WytReport report = new WytReport();
	private String User_UserName;
	private String evidences;
	private Integer groupId;

	
	public String getEvidences() {
		return evidences;
	}
	
	public void setEvidences(String evidences) {
		this.evidences = evidences;
	}

	public String getUser_UserName() {
		return User_UserName;
	}

	public void setUser_UserName(String user_UserName) {
		User_UserName = user_UserName;
	}

	public WytReport getReport() {
		// The reported user is rebuilt from User_UserName on each call, replacing whatever report
		// held.
		report.setWasReportUser(new WytUser(getUser_UserName()));
		return report;
	}

	public void setReport(WytReport report) {
		this.report = report;
	}
	public String add() throws Exception {
		// evidences is a comma-separated list of chat log ids, e.g. "12,15" becomes {12, 15}; any
		// non-numeric piece makes parseInt throw and no report is saved.
		String [] eds=getEvidences().split(",");
		Integer [] evidens = new Integer[eds.length];
		for(int i=0;i<eds.length;i++){
			evidens[i]=Integer.parseInt(eds[i]);
		}
		List<WytChatLogs> cLogs=reportBiz.getCheckLogs(evidens);
		report.setReportUser(getCurrentUser());
		report.setEvidence(WytReportJsonFactory.getChatEvidence(cLogs));
		reportBiz.addReport(report);
		return sendSuccess();
	}
	
	public String getReportChat() throws Exception {
		List<WytChatLogs> list = reportBiz.getChatLogEvidence(getCurrentUser().getId(), getUser_UserName());
		
		//添加内容检索
		String regEx = "\\*\\*;\\*[A-Za-z0-9]{32}#;##";
		Pattern p = Pattern.compile(regEx);
		for (WytChatLogs logs: list) {
			logs.setContent(parseHTML(logs.getContent()));
			logs.setContent(convertMessage(p, logs.getContent()));
		}
		
		return sendJson(WytReportJsonFactory.getChatEvidence(list));
	}
	
	// 将自定义表情替换为[图片]
	private String convertMessage(Pattern p, String m) {
		// The matcher keeps scanning the original text, so replacing into m does not disturb it,
		// and String.replace swaps every copy of the matched code at once.
		Matcher mc = p.matcher(m);
		while (mc.find()) {
			String x = mc.group();
			Matcher  m1 = Pattern.compile("[A-Za-z0-9]{32}").matcher(x);
			if (m1.find())
				m = m.replace(x, "[图片]");
		}
		return m;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getGroupUsers() throws Exception {
		// Group members are fetched for groupId together with the current user's id.
		return sendJson(WytReportJsonFactory.getWytGroupUsers(reportBiz.getGroupUsers(groupId,getCurrentUser().getId())));
	}
	
	public String getGroupMessage() throws Exception {
		// The reported user is read from the report field, not through getReport, so it must
		// already be set when this runs.
		List<WytGroupMessageLogs> list = reportBiz.getGroupMessage(report.getWasReportUser().getLoginName(), groupId);
		String regEx = "\\*\\*;\\*[A-Za-z0-9]{32}#;##";
		Pattern p = Pattern.compile(regEx);
		for (WytGroupMessageLogs logs: list) {
			logs.setContent(parseHTML(logs.getContent()));
			logs.setContent(convertMessage(p, logs.getContent()));
		}
		
		return sendJson(WytReportJsonFactory.getGroupMessage(list));
	}
	private String parseHTML(String htmlStr) {
		String textStr = htmlStr;
		try {
         String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
             // Anything from '<' to the next '>' is removed, e.g. "<b>hi</b>" becomes "hi".
             Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
             Matcher m_html = p_html.matcher(htmlStr);
             htmlStr = m_html.replaceAll(""); //过滤html标签
             textStr = htmlStr;
      } catch (Exception e) {
         // On any exception the text is returned unchanged.
         System.err.println("parseHTML: " + e.getMessage());
      }
      return textStr;
    }
}
