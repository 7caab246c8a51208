/*
 * Fixed set of four add-friend policies, built once in a static block. They are looked up by
 * static getters or by number through parse, and intValue gives the number back.
 */
package cn.com.midelia.im.cluster.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddFriendTypeEnum implements Serializable{
	private static final long serialVersionUID = 3999034519541488219L;
	private static final int ALLOW = 0;
	private static final int VALIDATE = 1;
	private static final int NOT_ALLOW = 2;
	private static final int QUESTION = 3;

	private static AddFriendTypeEnum allow = null;
	private static AddFriendTypeEnum validate = null;
	private static AddFriendTypeEnum notAllow = null;
	private static AddFriendTypeEnum question = null;

	public static AddFriendTypeEnum isAllow() {
		return allow;
	}

	public static AddFriendTypeEnum isValidate() {
		return validate;
	}

	public static AddFriendTypeEnum isNotAllow() {
		return notAllow;
	}

	public static AddFriendTypeEnum isQuestion() {
		return question;
	}

	/**
	 * Returns the live public list, so any change a caller makes is seen by every later caller.
	 */
	public static List<AddFriendTypeEnum> getTypes() {
		return types;
	}

	private AddFriendTypeEnum(int type) {
		this.type = type;
	}

	/**
	 * Must stay declared above the static block: static initializers run in text order, and the
	 * block adds to this list in number order 0 to 3.
	 */
	public static List<AddFriendTypeEnum> types = new ArrayList<AddFriendTypeEnum>();

	static {
		allow = new AddFriendTypeEnum(ALLOW);
		types.add(allow);
		validate = new AddFriendTypeEnum(VALIDATE);
		types.add(validate);
		notAllow = new AddFriendTypeEnum(NOT_ALLOW);
		types.add(notAllow);
		question = new AddFriendTypeEnum(QUESTION);
		types.add(question);
	}

	/**
	 * Unknown numbers fall back to allow, so parse(7) returns the same instance as parse(0).
	 */
	public static AddFriendTypeEnum parse(int type) {
		AddFriendTypeEnum lite;
		switch (type) {
		case ALLOW:
			lite = allow;
			break;
		case VALIDATE:
			lite = validate;
			break;
		case NOT_ALLOW:
			lite = notAllow;
			break;
		case QUESTION:
			lite = question;
			break;
		default:
			lite = allow;
		}
		return lite;
	}

	private int type;

	public int intValue() {
		return this.type;
	}
}
