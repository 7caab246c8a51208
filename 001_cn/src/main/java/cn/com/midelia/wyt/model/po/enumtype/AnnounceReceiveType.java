/*
 * Maps an announcement receive kind (history, settings or timer, stored as codes 0, 1 and 2)
 * between a single integer column and shared instances, acting as a Hibernate UserType. A static
 * block builds the three instances and their list. Reads parse the column value back to one of
 * these instances, and writes store the code. Unknown codes fall back to history, and so does a
 * null value on write.
 */
package cn.com.midelia.wyt.model.po.enumtype;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

public class AnnounceReceiveType implements UserType, Serializable {

	private static final long serialVersionUID = 9170325852423227260L;
	
	public static final int HISTORY = 0;
	public static final int SETTINGS = 1;
	public static final int TIMER = 2;

	/**
	 * The explicit null runs before the static block further down, which then assigns the list;
	 * placing that block above this line would let this initialiser wipe it out.
	 */
	private static List<AnnounceReceiveType> announceReceiveTypes = null;
	private int annou;

	private static AnnounceReceiveType history;
	private static AnnounceReceiveType settings;
	private static AnnounceReceiveType timer;

	/**
	 * Creates a separate HISTORY instance that equals the shared history one by value but is not
	 * the same object.
	 */
	public AnnounceReceiveType() {
		this.annou = HISTORY;
	}

	private AnnounceReceiveType(int annou) {
		this.annou = annou;
	}

	public static List<AnnounceReceiveType> getAnnounceReceiveTypes() {
		return announceReceiveTypes;
	}

	public static AnnounceReceiveType getHistory() {
		return history;
	}

	public static AnnounceReceiveType getSettings() {
		return settings;
	}

	public static AnnounceReceiveType getTimer() {
		return timer;
	}

	@Override
	public String toString() {
		return this.annou + "";
	}

	public int getValue() {
		return this.annou;
	}

	public static AnnounceReceiveType parseAnnounceReceiveType(int annou) {
		switch (annou) {
		case HISTORY:
			return history;

		case SETTINGS:
			return settings;

		case TIMER:
			return timer;

		default:
			return history;
		}
	}

	public int intValue() {
		return this.annou;
	}

	static {
		announceReceiveTypes = new ArrayList<AnnounceReceiveType>();
		history = new AnnounceReceiveType(HISTORY);
		announceReceiveTypes.add(history);

		settings = new AnnounceReceiveType(SETTINGS);
		announceReceiveTypes.add(settings);

		timer = new AnnounceReceiveType(TIMER);
		announceReceiveTypes.add(timer);
	}

	public Object assemble(Serializable cached, Object owner)
			throws HibernateException {
		return null;
	}

	/**
	 * Returning the same object matches isMutable reporting false: instances have no setter and
	 * never change their code after construction.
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

	public Object nullSafeGet(ResultSet rs, String[] names, Object owner)
			throws HibernateException, SQLException {
		// JDBC getInt returns 0 for SQL NULL, so a NULL column comes back as history, matching
		// what nullSafeSet writes for a null value.
		int value = rs.getInt(names[0]);
		return parseAnnounceReceiveType(value);
	}

	public void nullSafeSet(PreparedStatement pst, Object value, int index)
			throws HibernateException, SQLException {
		if (value == null)
			pst.setInt(index, HISTORY);
		else
			pst.setInt(index, ((AnnounceReceiveType) value).intValue());
	}

	public Object replace(Object original, Object target, Object owner)
			throws HibernateException {
		return original;
	}

	public Class returnedClass() {
		return AnnounceReceiveType.class;
	}

	public int[] sqlTypes() {
		int[] type={Types.INTEGER};
		return type;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + annou;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AnnounceReceiveType other = (AnnounceReceiveType) obj;
		if (annou != other.annou)
			return false;
		return true;
	}

	

}
