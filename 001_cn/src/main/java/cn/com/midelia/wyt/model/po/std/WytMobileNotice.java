package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.Date;

/**
 * 手机通知
 */
public class WytMobileNotice implements Serializable {

	private static final long serialVersionUID = 86232128359190954L;

	private Integer id;
	private String title;
	private String content;
	private Date createTime = new Date();

	public WytMobileNotice() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
