/*
 * Maps an application display position, one of nine kinds coded 0 to 8 and each carrying a short
 * lowercase name, between an integer column and shared instances, as a Hibernate UserType. A
 * static block creates all nine and records them in a list. parseAppsPosition turns an int or
 * numeric string back into the shared instance, the is- predicates test for a kind by value, and
 * getTypeName supplies a Chinese display label. Unknown codes and null values both resolve to top.
 */
package cn.com.midelia.wyt.model.po.enumtype;

import cn.com.midelia.util.RulesException;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

public class AppsPosition implements UserType, Serializable {

	private static final long serialVersionUID = 3868045949485180783L;
	/**
	 * Codes do not follow declaration order: BOTTOM is 1 and LEFT is 2, so compare against the
	 * constants rather than assuming the order in which they are listed.
	 */
	public static final int TOP = 0;
	public static final int LEFT = 2;
	public static final int BOTTOM = 1;
	public static final int MENU = 3;
	public static final int USERCHAT = 4;
	public static final int CENTER = 5;
	public static final int USERCHATTOP = 6;
	public static final int APP_BOX = 7;
	public static final int OA_BOX = 8;

	public static final String PROP_TOP = "top";
	public static final String PROP_LEFT = "left";
	public static final String PROP_BOTTOM = "bottom";
	public static final String PROP_MENU = "menu";
	public static final String PROP_USERCHAT = "userchat";
	public static final String PROP_CENTER = "center";
	public static final String USERCHAT_TOP = "userchattop";
	public static final String PROP_APP_BOX = "appbox";
	public static final String PROP_OA_BOX = "oabox";
	
	/**
	 * Set only by the private constructor; an instance made through the public no-argument
	 * constructor has a null name even though it equals top.
	 */
	private String name;

	private static List<AppsPosition> positions = null;
	private int position;

	private static AppsPosition top;
	private static AppsPosition left;
	private static AppsPosition bottom;
	private static AppsPosition menu;
	private static AppsPosition userChat;
	private static AppsPosition center;
	private static AppsPosition userchattop;
	private static AppsPosition appbox;
	private static AppsPosition oabox;

	static {
		// Instances are added in code order, so each one's index in the list equals its code:
		// getPositions().get(2) is left and get(8) is oabox.
		positions = new ArrayList<AppsPosition>();
		top = new AppsPosition(TOP, PROP_TOP);
		positions.add(top);
		bottom = new AppsPosition(BOTTOM, PROP_BOTTOM);
		positions.add(bottom);
		left = new AppsPosition(LEFT, PROP_LEFT);
		positions.add(left);
		menu = new AppsPosition(MENU, PROP_MENU);
		positions.add(menu);
		userChat = new AppsPosition(USERCHAT, PROP_USERCHAT);
		positions.add(userChat);
		center = new AppsPosition(CENTER, PROP_CENTER);
		positions.add(center);
		userchattop = new AppsPosition(USERCHATTOP, USERCHAT_TOP);
		positions.add(userchattop);
		appbox = new AppsPosition(APP_BOX, PROP_APP_BOX);
		positions.add(appbox);
		oabox = new AppsPosition(OA_BOX, PROP_OA_BOX);
		positions.add(oabox);
	}

	/**
	 * @return the positions
	 */
	public static List<AppsPosition> getPositions() {
		return positions;
	}

	public AppsPosition() {
		this.position = TOP;
	}

	private AppsPosition(int position, String name) {
		this.position = position;
		this.name = name;
	}
	/**
	 * Returns the same instance as getUserchattop; isUserChatTop goes through this one.
	 */
	public static AppsPosition getuserchattop() {
		return userchattop;
	}
	/**
	 * @return the top
	 */
	public static AppsPosition getTop() {
		return top;
	}

	/**
	 * @return the left
	 */
	public static AppsPosition getLeft() {
		return left;
	}

	/**
	 * @return the bottom
	 */
	public static AppsPosition getBottom() {
		return bottom;
	}

	/**
	 * @return the menu
	 */
	public static AppsPosition getMenu() {
		return menu;
	}
	
	public static AppsPosition getUserChat(){
		return userChat;
	}

	/**
	 * @return the center
	 */
	public static AppsPosition getCenter() {
		return center;
	}

	public static AppsPosition getUserchattop() {
		return userchattop;
	}


	public static AppsPosition getAppbox() {
		return appbox;
	}

	public static AppsPosition getOabox() {
		return oabox;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + position;
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AppsPosition other = (AppsPosition) obj;
		if (position != other.position)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return this.position + "";
	}

	/**
	 * Any code outside 0 to 8, such as 42, falls back to top instead of failing.
	 */
	public static AppsPosition parseAppsPosition(int position) {
		switch (position) {
		case TOP:
			return top;

		case BOTTOM:
			return bottom;

		case LEFT:
			return left;

		case MENU:
			return menu;

		case USERCHAT:
			return userChat;

		case CENTER:
			return center;
		case USERCHATTOP:
			return userchattop;

		case APP_BOX:
			return appbox;
		case OA_BOX:
			return oabox;
		default:
			return top;
		}
	}

	public int intValue() {
		return this.position;
	}

	public Object assemble(Serializable cached, Object owner)
			throws HibernateException {
		return null;
	}

	/**
	 * Sharing the value is consistent with isMutable returning false, since position and name have
	 * no setters.
	 */
	public Object deepCopy(Object value) throws HibernateException {
		return value;
	}

	public Serializable disassemble(Object value) throws HibernateException {
		return null;
	}

	public boolean equals(Object x, Object y) throws HibernateException {
		return x == null ? y == null : x.equals(y);
	}

	public int hashCode(Object value) throws HibernateException {
		return value.hashCode();
	}

	public boolean isMutable() {
		return false;
	}

	public int getValue() {
		return position;
	}

	public Object nullSafeGet(ResultSet rs, String[] names, Object owner)
			throws HibernateException, SQLException {
		// JDBC getInt yields 0 for SQL NULL, so a NULL column reads as top, mirroring nullSafeSet,
		// which stores TOP for a null value.
		int value = rs.getInt(names[0]);
		return parseAppsPosition(value);
	}

	public void nullSafeSet(PreparedStatement pst, Object value, int index)
			throws HibernateException, SQLException {
		if (value == null)
			pst.setInt(index, TOP);
		else
			pst.setInt(index, ((AppsPosition) value).position);
	}

	public Object replace(Object original, Object target, Object owner)
			throws HibernateException {
		return original;
	}

	public Class returnedClass() {
		return AppsPosition.class;
	}

	public int[] sqlTypes() {
		int[] type = { Types.INTEGER };
		return type;
	}

	/**
	 * Calling equals on the shared instance means a null argument returns false, and a separately
	 * built instance with the same code returns true.
	 */
	public static boolean isTop(AppsPosition position) {
		return getTop().equals(position);
	}

	public static boolean isLeft(AppsPosition position) {
		return getLeft().equals(position);
	}

	public static boolean isBottom(AppsPosition position) {
		return getBottom().equals(position);
	}

	public static boolean isMenu(AppsPosition position) {
		return getMenu().equals(position);
	}

	public static boolean isUserChat(AppsPosition position) {
		return getUserChat().equals(position);
	}

	public static boolean isCenter(AppsPosition position) {
		return getCenter().equals(position);
	}
	
	public static boolean isUserChatTop(AppsPosition position) {
		return getuserchattop().equals(position);
	}

	/**
	 * Numeric text such as "8" yields oabox and "42" yields top, but non-numeric or null text
	 * throws RulesException instead of defaulting.
	 */
	public static AppsPosition parseAppsPosition(String value) {
		try {
			Integer code = Integer.parseInt(value);
			return parseAppsPosition(code);
		} catch (Exception e) {
			throw new RulesException("转换到AppsPosition类型失败!");
		}
	}
	
	/**
	 * Delegates to the static form with this instance, so the label depends only on the position
	 * code.
	 */
	public String getTypeName(){
		return getTypeName(this);
	}

	public static String getTypeName(AppsPosition type) {
		// A null argument throws NullPointerException when its code is read.
		switch (type.position) {
		case TOP:
			return "顶部";
		case BOTTOM:
			return "底部";
		case LEFT:
			return "左侧";
		case MENU:
			return "菜单";
		case USERCHAT:
			return "个人聊天";
		case CENTER:
			return "中间";
		case USERCHATTOP:
			return "聊天窗体上面";
		case APP_BOX:
			return "应用 盒子";
		case OA_BOX:
			return "办公助手";
		default:
			return "左侧";
		}
	}

	public String getName() {
		return name;
	}

}
