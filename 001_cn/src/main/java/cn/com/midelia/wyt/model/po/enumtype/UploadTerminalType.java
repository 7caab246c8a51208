/*
 * Models where an upload came from as one of three shared values coded 10, 20 and 30, and maps
 * that code to an INTEGER column as a Hibernate UserType. Reads pass the column value through
 * parse and writes store the held code, with WEB as the fallback both ways. The class does not
 * override equals or hashCode, so equality is object identity.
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

public class UploadTerminalType implements UserType, Serializable {

    private static final long serialVersionUID = 2864801044325460278L;
    public static final int MOBILE = 10;
    public static final int PCCLIENT = 20;
    public static final int WEB = 30;

    public UploadTerminalType(int type) {
        super();
        this.type = type;
    }

    public static List<UploadTerminalType> getTypes() {
        return types;
    }

    public static UploadTerminalType getMobile() {
        return mobile;
    }

    public static UploadTerminalType getPcclient() {
        return pcclient;
    }

    public static UploadTerminalType getWeb() {
        return web;
    }

    /**
     * Must stay declared before web and the static block, since static initializers run in textual
     * order and the block adds to this list; the resulting order is web, mobile, pcclient.
     */
    public static List<UploadTerminalType> types = new ArrayList<UploadTerminalType>();
    private int type;

    static private UploadTerminalType mobile;
    static private UploadTerminalType pcclient;
    /**
     * Created in its own initializer rather than in the block, which makes it the first entry in
     * types.
     */
    static private UploadTerminalType web = new UploadTerminalType(WEB);

    static {
        types.add(web);
        mobile = new UploadTerminalType(MOBILE);
        types.add(mobile);
        pcclient = new UploadTerminalType(PCCLIENT);
        types.add(pcclient);
    }

    public UploadTerminalType() {
        super();
    }

    /**
     * Unknown codes, such as the 0 that getInt returns for a NULL column, resolve to web.
     */
    public static UploadTerminalType parse(int type) {
        switch (type) {
        case MOBILE:
            return mobile;
        case PCCLIENT:
            return pcclient;
        case WEB:
            return web;
        default:
            return web;
        }
    }

    public String toString() {
        return type + "";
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

    /**
     * Without an equals override this compares references, so two values match only when they are
     * the same instance, as the ones parse returns are.
     */
    public boolean equals(Object x, Object y) throws HibernateException {
        return x == null ? y == null : x.equals(y);
    }

    public int hashCode(Object x) throws HibernateException {
        return x.hashCode();
    }

    public boolean isMutable() {
        return false;
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner)
            throws HibernateException, SQLException {
        int value = rs.getInt(names[0]);
        return parse(value);
    }

    public void nullSafeSet(PreparedStatement pst, Object value, int index)
            throws HibernateException, SQLException {
        if (value == null) {
            pst.setInt(index, WEB);
        }
        else
            pst.setInt(index, ((UploadTerminalType) value).type);
    }

    public Object replace(Object original, Object target, Object owner)
            throws HibernateException {
        return original;
    }

    @SuppressWarnings("unchecked")
    public Class returnedClass() {
        return UploadTerminalType.class;
    }

    public int[] sqlTypes() {
        return new int[] { Types.INTEGER };
    }

}
