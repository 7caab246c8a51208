/*
 * Converts group kinds between an integer column and four shared instances: normal 1, temporary 2,
 * system 3 and other 4. The class is both the Hibernate UserType and the value type. The static
 * block creates the instances in value order, lists them, and loads Constant.properties for
 * display names and the parse error message. Reading a row, parsing an int and parsing a string
 * all go through parseGroupType(int), which returns a shared instance and maps any value outside 1
 * to 4 to the normal group.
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
 * 组类型的 Hibernate 自定义类型，以整数列存储：普通组 1，临时组 2，系统组 3，其他组 4。<br>
 * 未知的值按普通组处理。
 */
public class GroupType implements UserType, Serializable {

    private static final long serialVersionUID = -7956828272878180163L;

    // 枚举
    public static final int NORMAL_GROUP = 1; // 普通组 

    public static final int TEMP_GROUP = 2; // 临时组

    public static final int SYS_GROUP = 3; // 系统的

    public static final int OTHRE_GROUP = 4; // 其他组

    private static List<GroupType> groupTypes = null;

    /**
     * The initializer makes a no-argument instance hold NORMAL_GROUP, so it equals normalGroup.
     */
    private int groupType = NORMAL_GROUP;

    private static GroupType normalGroup;

    private static GroupType tempGroup;

    private static GroupType sysGroup;

    private static GroupType otherGroup;

    private static Properties properties = null;

    static {
        // The list holds the four instances in ascending value order, so index i holds value i +
        // 1; getGroupTypes returns this same list.
        groupTypes = new ArrayList<GroupType>();
        normalGroup = new GroupType(NORMAL_GROUP);
        groupTypes.add(normalGroup);
        tempGroup = new GroupType(TEMP_GROUP);
        groupTypes.add(tempGroup);
        sysGroup = new GroupType(SYS_GROUP);
        groupTypes.add(sysGroup);
        otherGroup = new GroupType(OTHRE_GROUP);
        groupTypes.add(otherGroup);

        properties = ConfigUtil
                .getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/enumtype/Constant.properties");
    }

    /**
     * Hibernate 使用的无参构造方法
     */
    public GroupType() {
    }

    /**
     * 按值创建枚举对象
     * 
     * @param val
     */
    private GroupType(int val) {
        this.groupType = val;
    }

    /**
     * 获得枚举类型的列表
     * 
     * @return 枚举类型的列表
     */
    public static List<GroupType> getGroupTypes() {
        return groupTypes;
    }

    /**
     * 获得普通组
     * 
     * @return 普通组
     */
    public static GroupType getNormalGroup() {
        return normalGroup;
    }

    /**
     * 获得临时组
     * 
     * @return 临时组
     */
    public static GroupType getTempGroup() {
        return tempGroup;
    }

    /**
     * 获得系统的
     * 
     * @return 系统的
     */
    public static GroupType getSysGroup() {
        return sysGroup;
    }

    /**
     * 获得其他组
     * 
     * @return 其他组
     */
    public static GroupType getOtherGroup() {
        return otherGroup;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash is value based: for example, otherGroup with value 4 gives 31 * 1 + 4 = 35.
        result = prime * result + groupType;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        GroupType other = (GroupType) obj;
        if (groupType != other.groupType) return false;
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(groupType);
    }

    public int getValue() {
        return groupType;
    }

    /**
     * 根据值解析出相应的枚举
     * 
     * @param val
     *            值
     * @return 枚举
     */
    public static GroupType parseGroupType(int val) {
        // Values such as 0 or 5 fall to the default branch and return normalGroup.
        switch (val) {
            case NORMAL_GROUP:
                return normalGroup;
            case TEMP_GROUP:
                return tempGroup;
            case SYS_GROUP:
                return sysGroup;
            case OTHRE_GROUP:
                return otherGroup;
            default:
                return normalGroup;
        }
    }

    public int intValue() {
        return groupType;
    }

    public Object assemble(Serializable cached, Object owner) throws HibernateException {
        return null;
    }

    public Object deepCopy(Object value) throws HibernateException {
        // Returning the same reference is enough because isMutable is false and groupType changes
        // only in the constructor.
        return value;
    }

    public Serializable disassemble(Object value) throws HibernateException {
        return null;
    }

    public boolean equals(Object x, Object y) throws HibernateException {
        return x == null ? y == null : x.equals(y);
    }

    public int hashCode(Object x) throws HibernateException {
        // A null x throws NullPointerException here, unlike equals(Object, Object).
        return x.hashCode();
    }

    public boolean isMutable() {
        return false;
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
        // getInt yields 0 for an SQL NULL, and 0 maps to normalGroup, the same value nullSafeSet
        // writes for null.
        int val = rs.getInt(names[0]);
        return parseGroupType(val);
    }

    public void nullSafeSet(PreparedStatement pst, Object value, int index) throws HibernateException,
            SQLException {
        // 空值按普通组写入
        if (value == null)
            pst.setInt(index, NORMAL_GROUP);
        else
            pst.setInt(index, ((GroupType) value).groupType);
    }

    public Object replace(Object original, Object target, Object owner) throws HibernateException {
        return original;
    }

    public Class returnedClass() {
        return GroupType.class;
    }

    public int[] sqlTypes() {
        // Declares one INTEGER column, matching names[0] in nullSafeGet and the single index in
        // nullSafeSet.
        final int[] sqlTypes = {Types.INTEGER};
        return sqlTypes;
    }

    public static boolean isNormalGroup(GroupType group) {
        // Each of these checks calls equals on the shared instance, so a null group returns false
        // and only an equal value returns true.
        return getNormalGroup().equals(group);
    }

    public static boolean isTempGroup(GroupType group) {
        return getTempGroup().equals(group);
    }

    public static boolean isSysGroup(GroupType group) {
        return getSysGroup().equals(group);
    }

    public static boolean isOtherGroup(GroupType group) {
        return getOtherGroup().equals(group);
    }

    public static GroupType parseGroupType(String valString) {
        try {
            // parseInt throws on null or non-numeric input, and the catch turns that into
            // RulesException with the PARSE_ERROR message; a numeric string outside 1 to 4 gives
            // normalGroup.
            Integer val = Integer.parseInt(valString);
            return parseGroupType(val);
        } catch (Exception e) {
            throw new RulesException(String.format(properties.getProperty("po.enumtype.PARSE_ERROR"),
                    "GroupType"));
        }
    }

    /**
     * 获取枚举状态代表的字符
     * 
     * @param type
     * @return 配置文件中该枚举对应的名称
     */
    public static String getTypeName(GroupType type) {
        // Accessing type.groupType throws NullPointerException for a null argument. The
        // OTHRE_GROUP case reads the key po.enumtype.GroupType.OTHER_GROUP, and unlisted values
        // get the normal group name.
        switch (type.groupType) {
            case NORMAL_GROUP:
                return properties.getProperty("po.enumtype.GroupType.NORMAL_GROUP");
            case TEMP_GROUP:
                return properties.getProperty("po.enumtype.GroupType.TEMP_GROUP");
            case SYS_GROUP:
                return properties.getProperty("po.enumtype.GroupType.SYS_GROUP");
            case OTHRE_GROUP:
                return properties.getProperty("po.enumtype.GroupType.OTHER_GROUP");
            default:
                return properties.getProperty("po.enumtype.GroupType.NORMAL_GROUP");
        }
    }

}
