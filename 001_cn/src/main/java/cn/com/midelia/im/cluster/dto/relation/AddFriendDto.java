package cn.com.midelia.im.cluster.dto.relation;

import java.io.Serializable;

/**
 * A friend add: the user, the friend and the user's own group the friend goes into.
 */
public class AddFriendDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer user;
	private Integer friend;
	private Integer selfGroup;

	public AddFriendDto() {
	}

	public AddFriendDto(Integer user, Integer friend) {
		this.user = user;
		this.friend = friend;
	}

	/**
	 * Delegates to the two-argument form. A friend added through that form keeps selfGroup null.
	 */
	public AddFriendDto(Integer user, Integer friend, Integer selfGroup) {
		this(user, friend);
		this.selfGroup = selfGroup;
	}
}
