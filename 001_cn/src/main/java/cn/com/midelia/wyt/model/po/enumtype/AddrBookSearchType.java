/*
 * Models an address book search as one of two fixed shared instances, one for users and one for
 * branches, built during class initialisation and collected in an item list. Parsing from an int
 * or a string maps any unknown or unparsable input to the users instance.
 */
package cn.com.midelia.wyt.model.po.enumtype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddrBookSearchType implements Serializable {

	private static final long serialVersionUID = -6533755282552299812L;

	private static final int FOR_USERS = 1;

	private static final int FOR_BRANCHS = 2;

	/**
	 * @return the items
	 */
	public static List<AddrBookSearchType> getItems() {
		return items;
	}

	/**
	 * @return the forUsers
	 */
	public static AddrBookSearchType getForUsers() {
		return forUsers;
	}

	/**
	 * @return the forBranchs
	 */
	public static AddrBookSearchType getForBranchs() {
		return forBranchs;
	}

	/**
	 * Declared before the static blocks that add to it, since static initialisers run in textual
	 * order; moving it below them would make those add calls fail on a null list.
	 */
	private static List<AddrBookSearchType> items = new ArrayList<AddrBookSearchType>();

	private static AddrBookSearchType forUsers = new AddrBookSearchType(
			FOR_USERS);

	static {
		items.add(forUsers);
	}

	private static AddrBookSearchType forBranchs = new AddrBookSearchType(
			FOR_BRANCHS);

	static {
		items.add(forBranchs);
	}

	private int type;

	private AddrBookSearchType(int type){
		this.type = type;
	}

	private AddrBookSearchType(){

	}

	public static AddrBookSearchType parseAddrBookSearchType(int type) {
		switch (type) {
		case FOR_USERS:
			return forUsers;
		case FOR_BRANCHS:
			return forBranchs;
		default:
			return forUsers;
		}
	}

	/**
	 * A parse failure, including a null string, leaves the default FOR_USERS: "2" gives the
	 * branches instance, while "abc" or "7" give users.
	 */
	public static AddrBookSearchType parseAddrBookSearchType(String typeStr) {
		Integer type = FOR_USERS;
		try {
			type = Integer.parseInt(typeStr);
		} catch (Exception e) {
			
		}

		switch (type) {
		case FOR_USERS:
			return forUsers;
		case FOR_BRANCHS:
			return forBranchs;
		default:
			return forUsers;
		}
	}
	
	@Override
	public String toString() {
		return type + "";
	}
	
	public static boolean isForUsers(AddrBookSearchType type){
		return type.type == FOR_USERS;
	}
	
	public static boolean isForBranchs(AddrBookSearchType type){
		return type.type == FOR_BRANCHS;
	}
	
	public static boolean isForUsers(int type){
		return isForUsers(parseAddrBookSearchType(type));
	}
	
	public static boolean isForBranchs(int type){
		return isForBranchs(parseAddrBookSearchType(type));
	}
}
