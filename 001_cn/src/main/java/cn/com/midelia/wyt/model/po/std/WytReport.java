/*
 * Holds one report between two users: the reporting user, the reported user, a type, evidence
 * text, a remark, a state that starts at 0 and a report time, all with plain getters and setters.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 举报
 */
public class WytReport implements Serializable {

	private static final long serialVersionUID = 519830415041862689L;

	private Integer id;
	/**
	 * Two separate WytUser links; nothing here stops both from naming the same user.
	 */
	private WytUser reportUser;
	private WytUser wasReportUser;
	private String reportType;
	private String evidence;
	private String reportRemark;
	/**
	 * Starts at 0 for every new instance; the meaning of other values is not defined in this
	 * class.
	 */
	private Integer state = 0;
	/**
	 * A java.sql.Timestamp rather than java.util.Date, and null by default, unlike the createTime
	 * fields that other classes stamp at construction.
	 */
	private Timestamp reportTime;

	public WytReport() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytUser getReportUser() {
		return reportUser;
	}

	public void setReportUser(WytUser reportUser) {
		this.reportUser = reportUser;
	}

	public WytUser getWasReportUser() {
		return wasReportUser;
	}

	public void setWasReportUser(WytUser wasReportUser) {
		this.wasReportUser = wasReportUser;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public String getEvidence() {
		return evidence;
	}

	public void setEvidence(String evidence) {
		this.evidence = evidence;
	}

	public String getReportRemark() {
		return reportRemark;
	}

	public void setReportRemark(String reportRemark) {
		this.reportRemark = reportRemark;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Timestamp getReportTime() {
		return reportTime;
	}

	public void setReportTime(Timestamp reportTime) {
		this.reportTime = reportTime;
	}
}
