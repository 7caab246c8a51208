/*
 * Maps an announcement kind, radio (code 0) or announcement (code 1), between an integer column
 * and two shared instances, as a Hibernate UserType. A static block builds both instances and
 * their list. Integer parsing falls back to radio for unknown codes, whereas string parsing throws
 * RulesException when the text is not a number. Equality and hashing depend only on the code, and
 * getTypeName gives a Chinese display label for each kind.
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

public class AnnouncementType implements UserType, Serializable {

	private static final long serialVersionUID = -6800312871535149947L;
	
	public static final int RADIO = 0;
	public static final int ANNOUNCEMENT = 1;

	/**
	 * This null initialiser runs before the static block below, which then assigns the list, so
	 * the block must stay after it.
	 */
	private static List<AnnouncementType> announcements = null;
	private int annou;

	private static AnnouncementType announcement;
	private static AnnouncementType radio;

	public AnnouncementType() {
		this.annou = RADIO;
	}

	private AnnouncementType(int annou) {
		this.annou = annou;
	}

	public static List<AnnouncementType> getAnnouncements() {
		return announcements;
	}

	public static AnnouncementType getAnnouncement() {
		return announcement;
	}

	public static AnnouncementType getRadio() {
		return radio;
	}

	static {
		announcements = new ArrayList<AnnouncementType>();
		radio = new AnnouncementType(RADIO);
		announcements.add(radio);
		announcement = new AnnouncementType(ANNOUNCEMENT);
		announcements.add(announcement);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + annou;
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
		AnnouncementType other = (AnnouncementType) obj;
		if (annou != other.annou)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return this.annou + "";
	}

	public int getValue() {
		return this.annou;
	}

	public static AnnouncementType parseAnnouncementType(int annou) {
		switch (annou) {
		case RADIO:
			return radio;

		case ANNOUNCEMENT:
			return announcement;

		default:
			return radio;
		}
	}

	public int intValue() {
		return this.annou;
	}

	public Object assemble(Serializable cached, Object owner)
			throws HibernateException {
		return null;
	}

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

	public Object nullSafeGet(ResultSet rs, String[] names, Object owner)
			throws HibernateException, SQLException {
		int value = rs.getInt(names[0]);
		return parseAnnouncementType(value);
	}

	public void nullSafeSet(PreparedStatement pst, Object value, int index)
			throws HibernateException, SQLException {
		// A null value is written as RADIO, and a NULL column reads back as 0, so null round-trips
		// to the radio instance.
		if (value == null)
			pst.setInt(index, RADIO);
		else
			pst.setInt(index, ((AnnouncementType) value).annou);
	}

	public Object replace(Object original, Object target, Object owner)
			throws HibernateException {
		return original;
	}

	public Class returnedClass() {
		return AnnouncementType.class;
	}

	public int[] sqlTypes() {
		int[] type={Types.INTEGER};
		return type;
	}

	public static boolean isAnnouncement(AnnouncementType annou) {
		// Calling equals on the shared instance keeps a null argument harmless:
		// isAnnouncement(null) and isRadio(null) both return false.
		return getAnnouncement().equals(annou);
	}

	public static boolean isRadio(AnnouncementType annou) {
		return getRadio().equals(annou);
	}
	
	public static AnnouncementType parseAnnouncementType(String value) {
		// Only Integer.parseInt can throw here. "1" gives announcement and "9" falls back to
		// radio, but "x" or null ends in RulesException rather than a default.
		try {
			Integer code = Integer.parseInt(value);
			return parseAnnouncementType(code);
		} catch (Exception e) {
			throw new RulesException("转换到AnnouncementType类型失败!");
		}
	}
	
	public static String getTypeName(AnnouncementType type){
		// A null type throws NullPointerException on the field access, and any code other than
		// ANNOUNCEMENT gets the radio label.
		switch (type.annou) {
		case RADIO:
			return "广播";
		case ANNOUNCEMENT:
			return "公告";
		default:
			return "广播";
		}
	}

}
