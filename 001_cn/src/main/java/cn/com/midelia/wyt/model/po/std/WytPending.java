/*
 * Holds one pending item for a user, raised by a WytPendingApp, with a title, content, url and
 * status, two Boolean flags, a creation time and a dispose time. The flags start false and
 * createTime is set at construction, while disposeTime stays null until set. No method here ties
 * isDispose to disposeTime, so setting one leaves the other unchanged.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.Date;

/**
 * 待办事项
 */
public class WytPending implements Serializable {

	private static final long serialVersionUID = 704645216487743173L;

	private Integer id;
	private WytUser wytUser;
	private WytPendingApp wytPendingApp;
	private String title;
	private String content;
	private String url;
	private String status;
	/**
	 * Boxed Booleans defaulting to false; a setter can still store null, and unboxing that null in
	 * a condition throws NullPointerException.
	 */
	private Boolean autoComplete = false;
	private Boolean isDispose = false;
	/**
	 * Stamped with the construction time; setCreateTime replaces it.
	 */
	private Date createTime = new Date();
	private Date disposeTime;

	public WytPending() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public WytPendingApp getWytPendingApp() {
		return wytPendingApp;
	}

	public void setWytPendingApp(WytPendingApp wytPendingApp) {
		this.wytPendingApp = wytPendingApp;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Boolean getAutoComplete() {
		return autoComplete;
	}

	public void setAutoComplete(Boolean autoComplete) {
		this.autoComplete = autoComplete;
	}

	/**
	 * Because the field is a Boolean wrapper, the getter is named getIsDispose rather than
	 * isDispose.
	 */
	public Boolean getIsDispose() {
		return isDispose;
	}

	public void setIsDispose(Boolean isDispose) {
		this.isDispose = isDispose;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getDisposeTime() {
		return disposeTime;
	}

	public void setDisposeTime(Date disposeTime) {
		this.disposeTime = disposeTime;
	}
}
