/*
 * Links one enterprise to one user under a composite WytCorpCustomerId, holding both the key and
 * the two related objects.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytCorpCustomer implements Serializable {

	private static final long serialVersionUID = -5711115208756616680L;

	private WytCorpCustomerId id;
	private WytCorpInfo wytCorpInfo = new WytCorpInfo();
	private WytUser wytUser = new WytUser();

	public WytCorpCustomer() {
	}

	public WytCorpCustomer(WytCorpCustomerId id, WytCorpInfo wytCorpInfo, WytUser wytUser) {
		this.id = id;
		this.wytCorpInfo = wytCorpInfo;
		this.wytUser = wytUser;
	}

	/**
	 * Builds the key from the two ids and writes the same ids into the default WytCorpInfo and
	 * WytUser objects, so key and associations agree; for example (5, 9) gives corp id 5 and user
	 * id 9 on both sides.
	 */
	public WytCorpCustomer(Integer corpId, Integer userId) {
		id = new WytCorpCustomerId(corpId, userId);
		wytCorpInfo.setId(corpId);
		wytUser.setId(userId);
	}

	public WytCorpCustomerId getId() {
		return id;
	}

	/**
	 * Replaces only the key; the ids on wytCorpInfo and wytUser are not updated to match.
	 */
	public void setId(WytCorpCustomerId id) {
		this.id = id;
	}

	public WytCorpInfo getWytCorpInfo() {
		return wytCorpInfo;
	}

	public void setWytCorpInfo(WytCorpInfo wytCorpInfo) {
		this.wytCorpInfo = wytCorpInfo;
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}
}
