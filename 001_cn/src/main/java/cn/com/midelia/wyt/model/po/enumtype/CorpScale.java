/*
 * Maps company scale values 1 to 5 between an integer database column and five shared instances;
 * the class is both the Hibernate UserType that converts the column and the value type itself. The
 * static block builds the five instances in value order, collects them in a list, and loads
 * Constant.properties, which supplies the display names and the parse error message. Reading a
 * row, parsing an int and parsing a string all end in parseCorpScale(int), so each conversion
 * returns one of the shared instances. Any value outside 1 to 5 falls back to ONE.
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
 * 企业规模的 Hibernate 自定义类型，以整数列存储，取值为 1 到 5。<br>
 * 未知的值按 ONE 处理。
 */
public class CorpScale implements UserType, Serializable {

    private static final long serialVersionUID = 1043747729373196409L;

    // 枚举
    public static final int ONE = 1;

    public static final int TWO = 2;

    public static final int THREE = 3;

    public static final int FOUR = 4;

    public static final int FIVE = 5;

    /**
     * Holds the five shared instances in ascending order from ONE to FIVE. getCorpScales hands
     * callers this same list object.
     */
    private static List<CorpScale> corpScales = null;

    /**
     * The scale value, 1 to 5, for instances built by the private constructor. An instance from
     * the public no-argument constructor keeps the int default 0, so under equals it matches none
     * of the shared instances.
     */
    private int corpScale;

    private static CorpScale one;

    private static CorpScale two;

    private static CorpScale three;

    private static CorpScale four;

    private static CorpScale five;

    private static Properties properties = null;

    static {
        corpScales = new ArrayList<CorpScale>();
        one = new CorpScale(ONE);
        corpScales.add(one);
        two = new CorpScale(TWO);
        corpScales.add(two);
        three = new CorpScale(THREE);
        corpScales.add(three);
        four = new CorpScale(FOUR);
        corpScales.add(four);
        five = new CorpScale(FIVE);
        corpScales.add(five);

        // Loaded once, after the instances exist; getTypeName and the string parser both read
        // names and messages from this shared Properties object.
        properties = ConfigUtil
                .getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/enumtype/Constant.properties");
    }

    /**
     * Hibernate 使用的无参构造方法
     */
    public CorpScale() {
    }

    /**
     * 按值创建枚举对象
     * 
     * @param val
     */
    private CorpScale(int val) {
        this.corpScale = val;
    }

    /**
     * 获得枚举类型的列表
     * 
     * @return 枚举类型的列表
     */
    public static List<CorpScale> getCorpScales() {
        return corpScales;
    }

    /**
     * 获得 type = 1 的对象
     * 
     * @return type = 1 的对象
     */
    public static CorpScale getOne() {
        return one;
    }

    /**
     * 设置 type = 1 的对象
     * 
     * @param one
     *            type = 1 的对象
     */
    public static void setOne(CorpScale one) {
        // Replacing a shared instance changes what getOne, parseCorpScale and nullSafeGet return
        // from then on, but the corpScales list still holds the instance built in the static
        // block.
        CorpScale.one = one;
    }

    /**
     * 获得 type = 2 的对象
     * 
     * @return type = 2 的对象
     */
    public static CorpScale getTwo() {
        return two;
    }

    /**
     * 设置 type = 2 的对象
     * 
     * @param two
     *            type = 2 的对象
     */
    public static void setTwo(CorpScale two) {
        CorpScale.two = two;
    }

    /**
     * 获得 type = 3 的对象
     * 
     * @return type = 3 的对象
     */
    public static CorpScale getThree() {
        return three;
    }

    /**
     * 设置 type = 3 的对象
     * 
     * @param three
     *            type = 3 的对象
     */
    public static void setThree(CorpScale three) {
        CorpScale.three = three;
    }

    /**
     * 获得 type = 4 的对象
     * 
     * @return type = 4 的对象
     */
    public static CorpScale getFour() {
        return four;
    }

    /**
     * 设置 type = 4 的对象
     * 
     * @param four
     *            type = 4 的对象
     */
    public static void setFour(CorpScale four) {
        CorpScale.four = four;
    }

    /**
     * 获得 type = 5 的对象
     * 
     * @return type = 5 的对象
     */
    public static CorpScale getFive() {
        return five;
    }

    /**
     * 设置 type = 5 的对象
     * 
     * @param five
     *            type = 5 的对象
     */
    public static void setFive(CorpScale five) {
        CorpScale.five = five;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash depends only on the value, so equal instances hash alike; for example, value 3
        // gives 31 * 1 + 3 = 34.
        result = prime * result + corpScale;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The exact class comparison means a subclass instance with the same value is not equal.
        if (getClass() != obj.getClass()) return false;
        CorpScale other = (CorpScale) obj;
        if (corpScale != other.corpScale) return false;
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(corpScale);
    }

    public int getValue() {
        return corpScale;
    }

    /**
     * 根据值解析出相应的枚举
     * 
     * @param val
     *            值
     * @return 枚举
     */
    public static CorpScale parseCorpScale(int val) {
        // Values outside 1 to 5, such as 0 or 9, reach the default branch and return the ONE
        // instance instead of failing.
        switch (val) {
            case ONE:
                return one;
            case TWO:
                return two;
            case THREE:
                return three;
            case FOUR:
                return four;
            case FIVE:
                return five;
            default:
                return one;
        }
    }

    public int intValue() {
        return corpScale;
    }

    public Object assemble(Serializable cached, Object owner) throws HibernateException {
        return null;
    }

    public Object deepCopy(Object value) throws HibernateException {
        // Returning the same reference is enough here because isMutable reports false and the
        // value field is assigned only in the constructor.
        return value;
    }

    public Serializable disassemble(Object value) throws HibernateException {
        return null;
    }

    public boolean equals(Object x, Object y) throws HibernateException {
        return x == null ? y == null : x.equals(y);
    }

    public int hashCode(Object x) throws HibernateException {
        // A null x throws NullPointerException here, while equals(Object, Object) above treats two
        // nulls as equal.
        return x.hashCode();
    }

    public boolean isMutable() {
        return false;
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
        // JDBC getInt returns 0 for an SQL NULL, and parseCorpScale maps 0 to ONE, so a NULL
        // column is read back as ONE.
        int val = rs.getInt(names[0]);
        return parseCorpScale(val);
    }

    public void nullSafeSet(PreparedStatement pst, Object value, int index) throws HibernateException,
            SQLException {
        // 空值按 ONE 写入
        if (value == null)
            pst.setInt(index, ONE);
        else
            pst.setInt(index, ((CorpScale) value).corpScale);
    }

    public Object replace(Object original, Object target, Object owner) throws HibernateException {
        return original;
    }

    public Class returnedClass() {
        return CorpScale.class;
    }

    public int[] sqlTypes() {
        // Declares one INTEGER column, which matches the single name nullSafeGet reads from
        // names[0] and the single index nullSafeSet writes.
        final int[] sqlTypes = {Types.INTEGER};
        return sqlTypes;
    }

    public static CorpScale parseCorpScale(String valString) {
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text
            // such as "abc"; the catch turns that into a RulesException whose message is the
            // PARSE_ERROR property formatted with the class name. A numeric string outside the
            // range, such as "7", parses without error and yields ONE.
            Integer val = Integer.parseInt(valString);
            return parseCorpScale(val);
        } catch (Exception e) {
            throw new RulesException(String.format(properties.getProperty("po.enumtype.PARSE_ERROR"), "CorpScale"));
        }
    }

    /**
     * 获取枚举状态代表的字符
     * 
     * @param scale
     * @return 配置文件中该枚举对应的名称
     */
    public static String getTypeName(CorpScale scale) {
        // Reading scale.corpScale means a null argument throws NullPointerException. The default
        // branch, reached by the 0 of a no-argument instance or any other unlisted value, returns
        // the same name as ONE.
        switch (scale.corpScale) {
            case ONE:
                return properties.getProperty("po.enumtype.CorpScale.ONE ");
            case TWO:
                return properties.getProperty("po.enumtype.CorpScale.TWO ");
            case THREE:
                return properties.getProperty("po.enumtype.CorpScale.THREE ");
            case FOUR:
                return properties.getProperty("po.enumtype.CorpScale.FOUR");
            case FIVE:
                return properties.getProperty("po.enumtype.CorpScale.FIVE");
            default:
                return properties.getProperty("po.enumtype.CorpScale.ONE ");
        }
    }

}
