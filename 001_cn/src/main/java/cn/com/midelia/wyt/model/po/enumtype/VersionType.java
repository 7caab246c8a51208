/*
 * Represents a release stage as one of two shared values, BETA (0) and STABLE (1), and serves as
 * the Hibernate UserType for an INTEGER column holding that code. A static block creates both
 * values, lists them and loads the message properties that parse errors and display names come
 * from. Column reads go through parseVType and writes through nullSafeSet, with BETA as the
 * fallback for missing or unknown codes. Equality and hashing use only the code.
 */
package cn.com.midelia.wyt.model.po.enumtype;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;
import cn.com.midelia.util.RulesException;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

public class VersionType implements UserType, Serializable {
    private static final long serialVersionUID = 983784007826563981L;
    public static final int BETA = 0;
    public static final int STABLE = 1;
    private static List<VersionType> vTypes = null;
    private int vtype;
    private static VersionType beta;
    private static VersionType stable;

    static {
        vTypes = new ArrayList<VersionType>();

        beta = new VersionType(BETA);
        vTypes.add(beta);

        stable = new VersionType(STABLE);
        vTypes.add(stable);

        // Sets p, declared lower down without an initializer; giving that declaration one would
        // run after this block and discard the loaded properties.
        p = ConfigUtil
                .getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/enumtype/Constant.properties");
    }

    /**
     * Reflective construction yields code 0, which equals the shared beta instance.
     */
    public VersionType() {
        this.vtype = BETA;
    }

    private VersionType(int vtype) {
        super();
        this.vtype = vtype;
    }

    public static List<VersionType> getVTypes() {
        return vTypes;
    }

    public static VersionType getBeta() {
        return beta;
    }

    public static VersionType getStable() {
        return stable;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Gives 31 + vtype: beta hashes to 31 and stable to 32, consistent with equals.
        result = prime * result + vtype;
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
        VersionType other = (VersionType) obj;
        if (vtype != other.vtype)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return vtype + "";
    }

    /**
     * Any code other than 1, such as -1 or 2, resolves to beta.
     */
    public static VersionType parseVType(int vType) {
        switch (vType) {
        case BETA:
            return beta;
        case STABLE:
            return stable;
        default:
            return beta;
        }
    }

    public int intValue() {
        return vtype;
    }

    @Override
    public Object assemble(Serializable cached, Object owner)
            throws HibernateException {
        return null;
    }

    @Override
    public Object deepCopy(Object value) throws HibernateException {
        // Hands back the same object; isMutable reports false, so Hibernate is told no copying is
        // needed.
        return value;
    }

    @Override
    public Serializable disassemble(Object value) throws HibernateException {
        return null;
    }

    @Override
    public boolean equals(Object x, Object y) throws HibernateException {
        return x == null ? y == null : x.equals(y);
    }

    @Override
    public int hashCode(Object x) throws HibernateException {
        return x.hashCode();
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    @Override
    public Object nullSafeGet(ResultSet rs, String[] names, Object owner)
            throws HibernateException, SQLException {
        // A NULL column comes back from getInt as 0 and so maps to beta.
        int value = rs.getInt(names[0]);
        return parseVType(value);
    }

    @Override
    public void nullSafeSet(PreparedStatement pst, Object value, int index)
            throws HibernateException, SQLException {
        // Null is persisted as 0, so it reloads as beta rather than null.
        if (value == null) {
            pst.setInt(index, BETA);
        }
        else
            pst.setInt(index, ((VersionType) value).vtype);
    }

    @Override
    public Object replace(Object original, Object target, Object owner)
            throws HibernateException {
        return original;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class returnedClass() {
        return VersionType.class;
    }

    @Override
    public int[] sqlTypes() {
        return new int[] { Types.INTEGER };
    }

    /**
     * Compares through the shared instance's equals, so null yields false.
     */
    public static boolean isBeta(VersionType versionType) {
        return getBeta().equals(versionType);
    }

    public static boolean isStable(VersionType versionType) {
        return getStable().equals(versionType);
    }

    // Message texts, loaded in the static block above
    private static Properties p;

    /**
     * Numeric text outside the range still yields beta; only text Integer.parseInt rejects, null
     * included, becomes a RulesException whose message is the PARSE_ERROR template formatted with
     * "VersionType".
     */
    public static VersionType parseVType(String value) {
        try {
            Integer code = Integer.parseInt(value);
            return parseVType(code.intValue());
        } catch (Exception e) {
            throw new RulesException(String.format(
                    p.getProperty("po.enumtype.PARSE_ERROR"), "VersionType"));
        }
    }

    /**
     * Display names come from the properties file rather than literals, so a missing key makes
     * this return null.
     */
    public static String getTypeName(VersionType type) {
        switch (type.vtype) {
        case BETA:
            return p.getProperty("po.enumtype.VersionType.BETA");
        case STABLE:
            return p.getProperty("po.enumtype.VersionType.STABLE");
        default:
            return p.getProperty("po.enumtype.VersionType.BETA");
        }
    }

    public int getValue() {
        return vtype;
    }
}
