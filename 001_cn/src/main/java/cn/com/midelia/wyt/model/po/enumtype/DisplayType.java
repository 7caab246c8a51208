/*
 * Converts display modes between an integer column and two shared instances, direct display 0 and
 * pallet list 1; the class is both the Hibernate UserType and the value type. The static block
 * creates both instances, lists them in value order and loads Constant.properties for display
 * names and the parse error message. Reading a row, parsing an int and parsing a string all go
 * through parseDisplayType(int), which returns a shared instance and maps any other value to
 * direct display.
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
 * 显示方式的 Hibernate 自定义类型，以整数列存储：直接显示 0，托盘列表 1。<br>
 * 未知的值按直接显示处理。
 */
public class DisplayType implements UserType, Serializable {

    private static final long serialVersionUID = -5902932649511359300L;

    // 枚举
    public static final int Direct_DISPLAY = 0; // 直接显示

    public static final int PALLET_DISPLAY = 1; // 托盘列表

    private static List<DisplayType> displayTypes = null;

    /**
     * Because of this initializer, an instance from the public no-argument constructor also has
     * value 0 and so equals directDisplay.
     */
    private int displayType = Direct_DISPLAY; // 默认状态为 直接显示

    private static DisplayType directDisplay;

    private static DisplayType palletDisplay;

    private static Properties properties;

    static {
        // The list holds exactly the two shared instances, direct display first, and
        // getDisplayTypes returns this same list.
        displayTypes = new ArrayList<DisplayType>();
        directDisplay = new DisplayType(Direct_DISPLAY);
        displayTypes.add(directDisplay);
        palletDisplay = new DisplayType(PALLET_DISPLAY);
        displayTypes.add(palletDisplay);

        properties = ConfigUtil
                .getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/enumtype/Constant.properties");
    }

    /**
     * Hibernate 使用的无参构造方法
     */
    public DisplayType() {
    }

    /**
     * 按值创建枚举对象
     * 
     * @param val
     */
    private DisplayType(int val) {
        this.displayType = val;
    }

    /**
     * 获得枚举类型的列表
     * 
     * @return 枚举类型的列表
     */
    public static List<DisplayType> getDisplayTypes() {
        return displayTypes;
    }

    /**
     * 获得 直接显示
     * 
     * @return 直接显示
     */
    public static DisplayType getDirectDisplay() {
        return directDisplay;
    }

    /**
     * 获得 托盘列表
     * 
     * @return 托盘列表
     */
    public static DisplayType getPalletDisplay() {
        return palletDisplay;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the value feeds the hash: direct display gives 31 and pallet list gives 32.
        result = prime * result + displayType;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        DisplayType other = (DisplayType) obj;
        if (displayType != other.displayType) return false;
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(displayType);
    }

    /**
     * 根据值解析出相应的枚举
     * 
     * @param val
     *            值
     * @return 枚举
     */
    public static DisplayType parseDisplayType(int val) {
        // Any value other than 0 or 1, such as 2 or -1, returns directDisplay.
        switch (val) {
            case Direct_DISPLAY:
                return directDisplay;
            case PALLET_DISPLAY:
                return palletDisplay;
            default:
                return directDisplay;
        }
    }

    public int intValue() {
        return displayType;
    }

    public Object assemble(Serializable cached, Object owner) throws HibernateException {
        return null;
    }

    public Object deepCopy(Object value) throws HibernateException {
        // Returning the same reference is enough because isMutable reports false and displayType
        // is assigned only at construction.
        return value;
    }

    public Serializable disassemble(Object value) throws HibernateException {
        return null;
    }

    public boolean equals(Object x, Object y) throws HibernateException {
        return x == null ? y == null : x.equals(y);
    }

    public int hashCode(Object x) throws HibernateException {
        // A null x throws NullPointerException here, unlike the null handling in equals(Object,
        // Object).
        return x.hashCode();
    }

    public boolean isMutable() {
        return false;
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
        // getInt yields 0 for an SQL NULL, which parses to direct display, matching the 0 that
        // nullSafeSet writes for a null value.
        int val = rs.getInt(names[0]);
        return parseDisplayType(val);
    }

    public void nullSafeSet(PreparedStatement pst, Object value, int index) throws HibernateException,
            SQLException {
        // 空值按直接显示写入
        if (value == null)
            pst.setInt(index, Direct_DISPLAY);
        else
            pst.setInt(index, ((DisplayType) value).displayType);
    }

    public Object replace(Object original, Object target, Object owner) throws HibernateException {
        return original;
    }

    public Class returnedClass() {
        return DisplayType.class;
    }

    public int[] sqlTypes() {
        // Declares one INTEGER column, which matches names[0] in nullSafeGet and the single index
        // in nullSafeSet.
        final int[] sqlTypes = {Types.INTEGER};
        return sqlTypes;
    }

    public static boolean isDirectDisplay(DisplayType type) {
        // Calling equals on the shared instance means a null argument returns false instead of
        // throwing.
        return getDirectDisplay().equals(type);
    }

    public static boolean isPalletDisplay(DisplayType type) {
        return getPalletDisplay().equals(type);
    }

    /**
     * 根据字符串解析出相应枚举
     * 
     * @param value
     *            字符串值
     * @return 枚举
     */
    public static DisplayType parseDisplayType(String value) {
        try {
            // Non-numeric or null text fails in parseInt and is rethrown as RulesException with
            // the PARSE_ERROR message; an unlisted number such as "5" parses and becomes direct
            // display.
            Integer val = Integer.parseInt(value);
            return parseDisplayType(val);
        } catch (Exception e) {
            throw new RulesException(String.format(properties.getProperty("po.enumtype.PARSE_ERROR"),
                    "DisplayType"));
        }
    }

    /**
     * 获取枚举状态代表的字符
     * 
     * @param displayType
     * @return 配置文件中该枚举对应的名称
     */
    public static String getTypeName(DisplayType displayType) {
        // A null argument throws NullPointerException on this field access. Unlisted values get
        // the direct display name.
        switch (displayType.displayType) {
            case Direct_DISPLAY:
                return properties.getProperty("po.enumtype.DisplayType.Direct_DISPLAY");
            case PALLET_DISPLAY:
                return properties.getProperty("po.enumtype.DisplayType.PALLET_DISPLAY");
            default:
                return properties.getProperty("po.enumtype.DisplayType.Direct_DISPLAY");
        }
    }

    public int getValue() {
        return displayType;
    }

}
