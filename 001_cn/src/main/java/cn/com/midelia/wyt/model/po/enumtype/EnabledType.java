/*
 * Converts enabled state between an integer column and two shared instances: ENABLED 0, held in
 * radio, and NOT_ENABLED 1, held in enabled. The class is both the Hibernate UserType and the
 * value type. The static block creates both instances, lists them in value order and loads
 * Constant.properties for display names and the parse error message. Reading a row, parsing an int
 * and parsing a string all go through parseAnnouncementType(int), which maps any value other than
 * 1 to the ENABLED instance.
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

/**
 * 启用状态的 Hibernate 自定义类型，以整数列存储：启用 0，未启用 1。<br>
 * 未知的值按启用处理。
 */
public class EnabledType implements UserType, Serializable {

    private static final long serialVersionUID = 2567515430138452726L;

    // 枚举 
    public static final int ENABLED = 0; // 启用

    public static final int NOT_ENABLED = 1; // 未启用

    // 成员变量
    private static List<EnabledType> enableds = null;

    /**
     * The initializer gives an instance from the no-argument constructor the value ENABLED (0), so
     * it equals radio.
     */
    private int annou = ENABLED;

    /**
     * Holds the NOT_ENABLED (1) instance, which getAnnouncement returns and isAnnouncement tests
     * against.
     */
    private static EnabledType enabled;

    /**
     * Holds the ENABLED (0) instance, which getRadio returns and which is the fallback for unknown
     * values.
     */
    private static EnabledType radio;

    private static Properties properties = null;

    static {
        enableds = new ArrayList<EnabledType>();
        // radio is created and added first, so list index 0 holds value 0 and index 1 holds value
        // 1.
        radio = new EnabledType(ENABLED);
        enableds.add(radio);
        enabled = new EnabledType(NOT_ENABLED);
        enableds.add(enabled);

        properties = ConfigUtil
                .getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/enumtype/Constant.properties");
    }

    /**
     * Hibernate 使用的无参构造方法
     */
    public EnabledType() {
    }

    /**
     * 按值创建枚举对象
     * 
     * @param val
     */
    private EnabledType(int val) {
        this.annou = val;
    }

    /**
     * 获得枚举类型的列表
     * 
     * @return 枚举类型的列表
     */
    public static List<EnabledType> getEnableds() {
        return enableds;
    }

    /**
     * 获得值为 NOT_ENABLED 的对象
     * 
     * @return 值为 NOT_ENABLED 的对象
     */
    public static EnabledType getAnnouncement() {
        return enabled;
    }

    /**
     * 获得值为 ENABLED 的对象
     * 
     * @return 值为 ENABLED 的对象
     */
    public static EnabledType getRadio() {
        return radio;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash comes from the value alone: radio gives 31 and enabled gives 32.
        result = prime * result + annou;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        EnabledType other = (EnabledType) obj;
        if (annou != other.annou) return false;
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(annou);
    }

    public int getValue() {
        return annou;
    }

    /**
     * 根据值解析出相应的枚举
     * 
     * @param val
     *            值
     * @return 枚举
     */
    public static EnabledType parseAnnouncementType(int val) {
        // For example, 2 or -1 reaches the default branch and returns radio, the ENABLED instance.
        switch (val) {
            case ENABLED:
                return radio;
            case NOT_ENABLED:
                return enabled;
            default:
                return radio;
        }
    }

    public int intValue() {
        return annou;
    }

    public Object assemble(Serializable cached, Object owner) throws HibernateException {
        return null;
    }

    public Object deepCopy(Object value) throws HibernateException {
        // Sharing the reference is enough because isMutable is false and annou is set only in the
        // constructor.
        return value;
    }

    public Serializable disassemble(Object value) throws HibernateException {
        return null;
    }

    public boolean equals(Object x, Object y) throws HibernateException {
        return x == null ? y == null : x.equals(y);
    }

    public int hashCode(Object x) throws HibernateException {
        return x.hashCode();
    }

    public boolean isMutable() {
        return false;
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
        // An SQL NULL reads as 0 through getInt and becomes radio, the same ENABLED value that
        // nullSafeSet writes for null.
        int val = rs.getInt(names[0]);
        return parseAnnouncementType(val);
    }

    public void nullSafeSet(PreparedStatement pst, Object value, int index) throws HibernateException,
            SQLException {
        // 空值按启用写入
        if (value == null)
            pst.setInt(index, ENABLED);
        else
            pst.setInt(index, ((EnabledType) value).annou);
    }

    public Object replace(Object original, Object target, Object owner) throws HibernateException {
        return original;
    }

    public Class returnedClass() {
        return EnabledType.class;
    }

    public int[] sqlTypes() {
        // Declares one INTEGER column, matching names[0] here and the single index in nullSafeSet.
        final int[] sqlTypes = {Types.INTEGER};
        return sqlTypes;
    }

    public static boolean isAnnouncement(EnabledType type) {
        // This is true only for an instance with value 1; a null argument returns false because
        // equals rejects null.
        return getAnnouncement().equals(type);
    }

    public static boolean isRadio(EnabledType type) {
        return getRadio().equals(type);
    }

    public static EnabledType parseAnnouncementType(String valString) {
        try {
            // parseInt failures on null or non-numeric text become a RulesException carrying the
            // formatted PARSE_ERROR message; numbers other than 1, such as "3", give radio.
            Integer val = Integer.parseInt(valString);
            return parseAnnouncementType(val);
        } catch (Exception e) {
            throw new RulesException(String.format(properties.getProperty("po.enumtype.PARSE_ERROR"),
                    "EnabledType"));
        }
    }

    /**
     * 获取枚举状态代表的字符
     * 
     * @param enabledType
     * @return 配置文件中该枚举对应的名称
     */
    public static String getTypeName(EnabledType enabledType) {
        // A null argument throws NullPointerException here; unlisted values get the ENABLED name.
        switch (enabledType.annou) {
            case ENABLED:
                return properties.getProperty("po.enumtype.EnabledType.ENABLED");
            case NOT_ENABLED:
                return properties.getProperty("po.enumtype.EnabledType.NOT_ENABLED");
            default:
                return properties.getProperty("po.enumtype.EnabledType.ENABLED");
        }
    }

}
