/*
 * Serializable carrier pairing a subscription id with the ids of the users authorized on it; the
 * no-arg constructor and setters let it be filled field by field.
 */
package cn.com.midelia.im.client.service.app.entity;

import java.io.Serializable;

public class AppCorpSubscribeOperator implements Serializable {
	
	private static final long serialVersionUID = -2747543379791890045L;

	private Integer subscribeId;
	
	private Integer[] authedUsers;

	public AppCorpSubscribeOperator() {}
	
	/**
	 * Varargs: passing only subscribeId stores an empty array, not null. The array is kept as
	 * given, so later changes by the caller show through.
	 */
	public AppCorpSubscribeOperator(Integer subscribeId, Integer... authedUsers) {
		this.subscribeId = subscribeId;
		this.authedUsers = authedUsers;
	}
	
	public Integer getSubscribeId() {
		return subscribeId;
	}

	public void setSubscribeId(Integer subscribeId) {
		this.subscribeId = subscribeId;
	}

	public Integer[] getAuthedUsers() {
		return authedUsers;
	}

	public void setAuthedUsers(Integer[] authedUsers) {
		this.authedUsers = authedUsers;
	}
}
