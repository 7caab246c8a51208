/*
 * Serializable holder for a support widget's look: an id and three icon strings, set together by
 * the full constructor or one at a time by setters.
 */
package cn.com.midelia.csm.model.po;

import java.io.Serializable;

/**
 * 客服样式
 */
public class CustomerServiceStyle implements Serializable {
	private static final long serialVersionUID = 4975301897182305153L;

	private Integer id;
	private String scaleIcon;
	private String onlineIcon;
	private String offlineIcon;

	public CustomerServiceStyle() {
		super();
	}

	/**
	 * Takes the icons in scale, online, offline order, which differs from the getter order below,
	 * so positional callers must follow this signature.
	 */
	public CustomerServiceStyle(Integer id, String scaleIcon, String onlineIcon, String offlineIcon) {
		super();
		this.id = id;
		this.scaleIcon = scaleIcon;
		this.onlineIcon = onlineIcon;
		this.offlineIcon = offlineIcon;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOnlineIcon() {
		return onlineIcon;
	}

	public void setOnlineIcon(String onlineIcon) {
		this.onlineIcon = onlineIcon;
	}

	public String getOfflineIcon() {
		return offlineIcon;
	}

	public void setOfflineIcon(String offlineIcon) {
		this.offlineIcon = offlineIcon;
	}

	public String getScaleIcon() {
		return scaleIcon;
	}

	public void setScaleIcon(String scaleIcon) {
		this.scaleIcon = scaleIcon;
	}

}
