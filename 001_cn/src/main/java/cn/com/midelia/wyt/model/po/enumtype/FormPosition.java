/*
 * Converts window positions between an integer column and two shared instances, center 0 and left
 * bottom 1; the class is both the Hibernate UserType and the value type. The static block creates
 * both instances, lists them in value order and loads Constant.properties for display names and
 * the parse error message. Reading a row, parsing an int and parsing a string all go through
 * parseFormPosition(int), which maps any value other than 1 to center.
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
 * 窗口位置的 Hibernate 自定义类型，以整数列存储：中间 0，左下角 1。<br>
 * 未知的值按中间处理。
 */
public class FormPosition implements UserType, Serializable {

    private static final long serialVersionUID = 4651078370230633868L;

    // 枚举
    public static final int CENTER = 0; // 窗口的中间位置

    public static final int LEFT_BOTTOM = 1; // 左下角

    // 成员变量
    private static List<FormPosition> positions = null;

    /**
     * The initializer makes a no-argument instance hold CENTER, so it equals the shared center
     * instance.
     */
    private int position = CENTER;

    private static FormPosition center;

    private static FormPosition left_bottom;

    private static Properties properties = null;

    static {
        // The list keeps center at index 0 and left_bottom at index 1; getPositions returns this
        // same list.
        positions = new ArrayList<FormPosition>();
        center = new FormPosition(CENTER);
        positions.add(center);
        left_bottom = new FormPosition(LEFT_BOTTOM);
        positions.add(left_bottom);

        properties = ConfigUtil
                .getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/enumtype/Constant.properties");
    }

    /**
     * Hibernate 使用的无参构造方法
     */
    public FormPosition() {
    }

    /**
     * 按值创建枚举对象
     * 
     * @param pos
     */
    private FormPosition(int pos) {
        this.position = pos;
    }

    /**
     * 获得枚举类型的列表
     * 
     * @return 枚举类型的列表
     */
    public static List<FormPosition> getPositions() {
        return positions;
    }

    /**
     * 获得窗口中间
     * 
     * @return 窗口中间
     */
    public static FormPosition getCenter() {
        return center;
    }

    /**
     * 获得左下角
     * 
     * @return 左下角
     */
    public static FormPosition getLeftBottom() {
        return left_bottom;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash is value based, so center gives 31 and left_bottom gives 32.
        result = prime * result + position;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        FormPosition other = (FormPosition) obj;
        if (position != other.position) return false;
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(position);
    }

    public static FormPosition parseFormPosition(int val) {
        // Any unlisted value, for example 3, returns center.
        switch (val) {
            case CENTER:
                return center;
            case LEFT_BOTTOM:
                return left_bottom;
            default:
                return center;
        }
    }

    public int intValue() {
        return position;
    }

    public Object assemble(Serializable cached, Object owner) throws HibernateException {
        return null;
    }

    public Object deepCopy(Object value) throws HibernateException {
        // Returning the same reference is enough because isMutable is false and position is
        // assigned only in the constructor.
        return value;
    }

    public Serializable disassemble(Object value) throws HibernateException {
        return null;
    }

    public boolean equals(Object x, Object y) throws HibernateException {
        return x == null ? y == null : x.equals(y);
    }

    public int hashCode(Object x) throws HibernateException {
        // A null x throws NullPointerException here, while equals(Object, Object) handles null.
        return x.hashCode();
    }

    public boolean isMutable() {
        return false;
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
        // getInt returns 0 for an SQL NULL, giving center, the same value nullSafeSet writes for a
        // null value.
        int val = rs.getInt(names[0]);
        return parseFormPosition(val);
    }

    public void nullSafeSet(PreparedStatement pst, Object value, int index) throws HibernateException,
            SQLException {
        // 空值按中间位置写入
        if (value == null)
            pst.setInt(index, CENTER);
        else
            pst.setInt(index, ((FormPosition) value).position);
    }

    public Object replace(Object original, Object target, Object owner) throws HibernateException {
        return original;
    }

    public Class returnedClass() {
        return FormPosition.class;
    }

    public int[] sqlTypes() {
        // Declares one INTEGER column, consistent with names[0] in nullSafeGet and the single
        // index in nullSafeSet.
        final int[] sqlTypes = {Types.INTEGER};
        return sqlTypes;
    }

    public static boolean isCenter(FormPosition position) {
        // equals is called on the shared instance, so a null position gives false instead of an
        // exception.
        return getCenter().equals(position);
    }

    public static boolean isLeftBottom(FormPosition position) {
        return getLeftBottom().equals(position);
    }

    public static FormPosition parseFormPosition(String val) {
        try {
            // Null or non-numeric text makes parseInt throw, and the catch rethrows it as
            // RulesException with the PARSE_ERROR text; any other integer string resolves through
            // parseFormPosition(int).
            Integer position = Integer.parseInt(val);
            return parseFormPosition(position);
        } catch (Exception e) {
            throw new RulesException(String.format(properties.getProperty("po.enumtype.PARSE_ERROR"),
                    "FormPosition"));
        }
    }

    /**
     * 获取枚举状态代表的字符
     * 
     * @param type
     * @return 配置文件中该枚举对应的名称
     */
    public static String getTypeName(FormPosition type) {
        // Dereferencing type.position means null throws NullPointerException; unlisted values get
        // the center name.
        switch (type.position) {
            case CENTER:
                return properties.getProperty("po.enumtype.FormPosition.CENTER");
            case LEFT_BOTTOM:
                return properties.getProperty("po.enumtype.FormPosition.LEFT_BOTTOM");
            default:
                return properties.getProperty("po.enumtype.FormPosition.CENTER");
        }
    }

    public int getValue() {
        return position;
    }

}
