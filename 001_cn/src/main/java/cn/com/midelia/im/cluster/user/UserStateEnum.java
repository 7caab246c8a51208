/*
 * Hand-built enumeration of eight user presence states, each a single shared instance created in
 * the static block and numbered 0 to 7. Callers get them through named getters, through parse for
 * a number, or through getStatus for all of them in number order. intValue and toString give the
 * number back.
 */
package cn.com.midelia.im.cluster.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserStateEnum implements Serializable {

	private static final long serialVersionUID = 7334156419761233540L;

	private static final int OFF_LINE = 0;
	private static final int ON_LINE = 1;

	private static final int LEAVE = 2;
	private static final int STEALTH = 3;
	private static final int BUSY = 4;
	private static final int DONT_DISTURB = 5;
	private static final int OTHER = 6;
	private static final int CHATME = 7;
	
	private static UserStateEnum offline = null;
	private static UserStateEnum online = null;
	
	private static UserStateEnum leave = null;
	private static UserStateEnum stealth = null;
	private static UserStateEnum busy = null;
	private static UserStateEnum dontDisturb = null;
	private static UserStateEnum other = null;
	private static UserStateEnum chatMe = null;
	
	public static UserStateEnum getOffline() {
		return offline;
	}

	public static UserStateEnum getOnline() {
		return online;
	}


	public static UserStateEnum getLeave() {
		return leave;
	}

	public static UserStateEnum getStealth() {
		return stealth;
	}

	public static UserStateEnum getBusy() {
		return busy;
	}

	public static UserStateEnum getDontDisturb() {
		return dontDisturb;
	}

	public static UserStateEnum getOther() {
		return other;
	}

	public static List<UserStateEnum> getStatus() {
		return status;
	}
	
	/**
	 * Must stay above the static block: static initializers run top to bottom, so below it this
	 * would be null when the block adds to it.
	 */
	private static List<UserStateEnum> status = new ArrayList<UserStateEnum>();

	private int state;

	static {
		offline = new UserStateEnum(OFF_LINE);
		status.add(offline);
		online = new UserStateEnum(ON_LINE);
		status.add(online);
		leave = new UserStateEnum(LEAVE);
		status.add(leave);
		stealth = new UserStateEnum(STEALTH);
		status.add(stealth);
		busy = new UserStateEnum(BUSY);
		status.add(busy);
		dontDisturb = new UserStateEnum(DONT_DISTURB);
		status.add(dontDisturb);
		other = new UserStateEnum(OTHER);
		status.add(other);
		chatMe = new UserStateEnum(CHATME);
		status.add(chatMe);
	}

	private UserStateEnum(int state) {
		this.state = state;
	}

	/**
	 * Numbers outside 0 to 7 map to other, so parse(9) returns the same instance as parse(6).
	 * chatMe has no getter and is reachable only here with 7, or through getStatus.
	 */
	public static UserStateEnum parse(int state) {
		UserStateEnum lite;
		switch (state) {
		case OFF_LINE:
			lite = offline;
			break;
		case ON_LINE:
			lite = online;
			break;
		case LEAVE:
			lite = leave;
			break;
		case STEALTH:
			lite = stealth;
			break;
		case BUSY:
			lite = busy;
			break;
		case DONT_DISTURB:
			lite = dontDisturb;
			break;
		case OTHER:
			lite = other;
			break;
		case CHATME:
			lite = chatMe;
			break;
		default:
			lite = other;
		}
		return lite;
	}
	
	@Override
	public String toString() {
		// Gives the number as text, for example "3" for stealth.
		return this.state+"";
	}

	/**
	 * Compare by this value rather than ==, since an instance restored by Java serialization is a
	 * new object, not one of these constants.
	 */
	public int intValue() {
		return this.state;
	}
}
