/*
 * Extends the chat message record of its parent class with the ID of the receiving user.
 */
package cn.com.midelia.im.cluster.database;

public class FriendChatMessageDatabase extends ChatMessageDatabase {

	private static final long serialVersionUID = -233695006428564753L;

	private Integer receUserID;

	public Integer getReceUserID() {
		return receUserID;
	}

	public void setReceUserID(Integer receUserID) {
		this.receUserID = receUserID;
	}
}
