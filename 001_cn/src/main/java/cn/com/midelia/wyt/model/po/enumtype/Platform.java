/*
 * Represents the client platform as one of four shared instances keyed by an int code from 0 to 3,
 * and also acts as the Hibernate UserType that maps that code to an INTEGER column. A static block
 * builds the instances, lists them in code order and loads the message properties used for parse
 * errors. Reads go through nullSafeGet into parseVType and writes through nullSafeSet, with PC as
 * the fallback for missing or unknown codes.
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

public class Platform implements UserType, Serializable {

    private static final long serialVersionUID = 6721554642968598378L;
    public static final int PC = 0;
    public static final int J2ME = 1;
    public static final int ANDROID = 2;
    public static final int IPHONE = 3;
    /**
     * Holds the shared instances in code order PC, J2ME, ANDROID, IPHONE; getPlatforms returns
     * this same list object.
     */
    private static List<Platform> platforms = null;
    private int vtype;
    private static Platform pc;
    private static Platform j2me;
    private static Platform android;
    private static Platform iphone;

    static {
        platforms = new ArrayList<Platform>();

        pc = new Platform(PC);
        platforms.add(pc);

        j2me = new Platform(J2ME);
        platforms.add(j2me);

        android = new Platform(ANDROID);
        platforms.add(android);

        iphone = new Platform(IPHONE);
        platforms.add(iphone);

        // Assigns the field declared further down, which works because that declaration has no
        // initializer; adding one such as = null would run after this block, reset p and break
        // parseVType(String).
        p = ConfigUtil
                .getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/enumtype/Constant.properties");
    }

    /**
     * Lets a framework create the type reflectively; the result carries code 0, so it equals
     * getPC().
     */
    public Platform() {
        this.vtype = PC;
    }

    private Platform(int vtype) {
        super();
        this.vtype = vtype;
    }

    public static List<Platform> getPlatforms() {
        return platforms;
    }

    public static Platform getPC() {
        return pc;
    }

    public static Platform getJ2ME() {
        return j2me;
    }

    public static Platform getAndroid() {
        return android;
    }

    public static Platform getIPhone() {
        return iphone;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Gives 31 + vtype, so ANDROID (2) hashes to 33, consistent with equals comparing only
        // vtype.
        result = prime * result + vtype;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class check, so a subclass instance never equals a Platform even with the same
        // code.
        if (getClass() != obj.getClass())
            return false;
        Platform other = (Platform) obj;
        if (vtype != other.vtype)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return vtype + "";
    }

    /**
     * Maps a code to its shared instance; a code outside 0 to 3, such as 7, falls back to pc
     * instead of failing.
     */
    public static Platform parseVType(int vType) {
        switch (vType) {
        case PC:
            return pc;
        case J2ME:
            return j2me;
        case ANDROID:
            return android;
        case IPHONE:
            return iphone;
        default:
            return pc;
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
        // Hands back the same object, which matches isMutable reporting false.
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
        // getInt returns 0 for an SQL NULL, so a null column reads back as pc.
        int value = rs.getInt(names[0]);
        return parseVType(value);
    }

    @Override
    public void nullSafeSet(PreparedStatement pst, Object value, int index)
            throws HibernateException, SQLException {
        // A null property is stored as 0, so after saving and reloading it comes back as pc, not
        // null.
        if (value == null) {
            pst.setInt(index, PC);
        }
        else
            pst.setInt(index, ((Platform) value).vtype);
    }

    @Override
    public Object replace(Object original, Object target, Object owner)
            throws HibernateException {
        return original;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class returnedClass() {
        return Platform.class;
    }

    @Override
    public int[] sqlTypes() {
        return new int[] { Types.INTEGER };
    }

    /**
     * Each isX helper calls equals on the shared instance, so a null argument gives false.
     */
    public static boolean isPC(Platform platform) {
        return getPC().equals(platform);
    }

    public static boolean isJ2ME(Platform platform) {
        return getJ2ME().equals(platform);
    }

    public static boolean isAndroid(Platform platform) {
        return getAndroid().equals(platform);
    }

    public static boolean isIPhone(Platform platform) {
        return getIPhone().equals(platform);
    }

    // Message texts, loaded in the static block above
    private static Properties p;

    /**
     * Text such as "2" gives android and an out-of-range number still gives pc; only text
     * Integer.parseInt rejects, null included, becomes a RulesException built from the PARSE_ERROR
     * template with "Platform".
     */
    public static Platform parseVType(String value) {
        try {
            Integer platform = Integer.parseInt(value);
            return parseVType(platform.intValue());
        } catch (Exception e) {
            throw new RulesException(String.format(
                    p.getProperty("po.enumtype.PARSE_ERROR"), "Platform"));
        }
    }

    /**
     * Display names are fixed literals here, not entries read from the loaded properties.
     */
    public static String getTypeName(Platform type) {
        switch (type.vtype) {
        case PC:
            return "PC";
        case J2ME:
            return "J2ME";
        case ANDROID:
            return "Android";
        case IPHONE:
            return "IPhone";
        default:
            return "PC";
        }
    }

    public int getValue() {
        return vtype;
    }
}
