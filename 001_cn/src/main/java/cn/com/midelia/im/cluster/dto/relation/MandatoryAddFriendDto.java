/*
 * Subtype of AddFriendDto that adds no state. Its constructors pass the user, the friend and,
 * where given, the group straight to the parent.
 */
package cn.com.midelia.im.cluster.dto.relation;

public class MandatoryAddFriendDto extends AddFriendDto {

	private static final long serialVersionUID = 4311541367446019223L;

	public MandatoryAddFriendDto() {
	}

	public MandatoryAddFriendDto(Integer user, Integer friend, Integer selfGroup) {
		super(user, friend, selfGroup);
	}

	public MandatoryAddFriendDto(Integer user, Integer friend) {
		super(user, friend);
	}
}
