/*
 * Holds one text message waiting to be sent: the user it belongs to, the receivers and the
 * contents as single strings, a sent flag, and its per-receiver results.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 待发送的短信（表 WYT_ShortMessages）
 */
public class ShortMessage implements Serializable {

	private static final long serialVersionUID = 228896297364234073L;

	private Long id;
	private WytUser user;
	private String receivers;
	private String contents;
	/**
	 * False until setSend(true), so a new message counts as not yet sent.
	 */
	private boolean send;
	/**
	 * Starts as an empty list, so results can be added at once; adding one here does not set that
	 * result's shortMessage back-reference.
	 */
	private List<ShortMessageResult> results = new ArrayList<ShortMessageResult>(); //发送结果，由 DAO 单独保存

	public ShortMessage() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public WytUser getUser() {
		return user;
	}

	public void setUser(WytUser user) {
		this.user = user;
	}

	public String getReceivers() {
		return receivers;
	}

	public void setReceivers(String receivers) {
		this.receivers = receivers;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public boolean isSend() {
		return send;
	}

	public void setSend(boolean send) {
		this.send = send;
	}

	public List<ShortMessageResult> getResults() {
		return results;
	}

	public void setResults(List<ShortMessageResult> results) {
		this.results = results;
	}
}
