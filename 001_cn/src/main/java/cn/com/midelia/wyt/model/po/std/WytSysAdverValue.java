/*
 * Holds one ad value: its text, a URL, a click count and a link to a WytSysAdvertisingClick
 * object, all stored and returned as given.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 广告取值
 */
public class WytSysAdverValue implements Serializable {

	private static final long serialVersionUID = 85712336745540228L;

	private Integer id;
	private String val;
	private String url;
	/**
	 * Starts at 0 rather than null, so a new value reports zero clicks until it is set; nothing in
	 * this class updates it or ties it to wytSysAdvertisingClick.
	 */
	private Integer clickCount = 0;
	private WytSysAdvertisingClick wytSysAdvertisingClick;

	public WytSysAdverValue() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getClickCount() {
		return clickCount;
	}

	public void setClickCount(Integer clickCount) {
		this.clickCount = clickCount;
	}

	public WytSysAdvertisingClick getWytSysAdvertisingClick() {
		return wytSysAdvertisingClick;
	}

	public void setWytSysAdvertisingClick(WytSysAdvertisingClick wytSysAdvertisingClick) {
		this.wytSysAdvertisingClick = wytSysAdvertisingClick;
	}
}
