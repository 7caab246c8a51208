/*
 * Maps registered-capital tier codes 1 to 9 onto nine shared CorpRegisterCapital instances and
 * acts as a Hibernate UserType that stores the tier in one INTEGER column. Loading runs
 * nullSafeGet into parseRegisterCapital, and saving writes the instance's code with nullSafeSet.
 * Tier one is the fallback for unknown codes, for nulls and for name lookups on unknown codes.
 * Static setters can swap any shared instance at run time, which changes what its getter and
 * parseRegisterCapital return for all callers. Tier names and the parse-error text are read from
 * the shared Constant.properties table.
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
 * 企业注册资本
 */
public class CorpRegisterCapital implements UserType, Serializable {
    private static final long serialVersionUID = -3025049098492526805L;
    /**
     * Tier codes 1 to 9 are contiguous, and each is both the stored column value and the switch
     * label used by parseRegisterCapital and getTypeName.
     */
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;
    
    /**
     * Built once at class load in order ONE to NINE, so index i holds tier i + 1;
     * getRegisterCapitals returns this list itself.
     */
    private static List<CorpRegisterCapital> corpRegisterCapitals = null;

    private static CorpRegisterCapital one;
    private static CorpRegisterCapital two;
    private static CorpRegisterCapital three;
    private static CorpRegisterCapital four;
    private static CorpRegisterCapital five;
    private static CorpRegisterCapital six;
    private static CorpRegisterCapital seven;
    private static CorpRegisterCapital eight;
    private static CorpRegisterCapital nine;

    static {
    	corpRegisterCapitals = new ArrayList<CorpRegisterCapital>();
    	one = new CorpRegisterCapital(ONE);
    	corpRegisterCapitals.add(one);
    	two = new CorpRegisterCapital(TWO);
    	corpRegisterCapitals.add(two);
    	three = new CorpRegisterCapital(THREE);
    	corpRegisterCapitals.add(three);
    	four = new CorpRegisterCapital(FOUR);
    	corpRegisterCapitals.add(four);
    	five = new CorpRegisterCapital(FIVE);
    	corpRegisterCapitals.add(five);
    	six = new CorpRegisterCapital(SIX);
    	corpRegisterCapitals.add(six);
    	seven = new CorpRegisterCapital(SEVEN);
    	corpRegisterCapitals.add(seven);
    	eight = new CorpRegisterCapital(EIGHT);
    	corpRegisterCapitals.add(eight);
    	nine = new CorpRegisterCapital(NINE);
    	corpRegisterCapitals.add(nine);
    }
    
    
    /**
     * The tier code; equals, hashCode, toString and the persisted value come from it alone.
     */
    private int corpRegisterCapital;

	/**
	 * Loaded by its own static block after the instances are built, and read only in
	 * parseRegisterCapital(String) and getTypeName.
	 */
	private static Properties p = null;

	static{
		p = ConfigUtil.getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/enumtype/Constant.properties");
	}
    
    
    
    /**
     * The code stays 0, outside 1..9, so such an instance equals no shared tier and getTypeName
     * reports the tier-one name for it.
     */
    public CorpRegisterCapital() {
        
    }
    
    private CorpRegisterCapital(int corpRegisterCapital) {
        this.corpRegisterCapital = corpRegisterCapital;
    }

    
    public static List<CorpRegisterCapital> getRegisterCapitals() {
        return corpRegisterCapitals;
    }

    public static CorpRegisterCapital getOne() {
		return one;
	}

	/**
	 * The static setters swap out the shared instance returned by the getter and by
	 * parseRegisterCapital. The list corpRegisterCapitals keeps the originals.
	 */
	public static void setOne(CorpRegisterCapital one) {
		CorpRegisterCapital.one = one;
	}

	public static CorpRegisterCapital getTwo() {
		return two;
	}

	public static void setTwo(CorpRegisterCapital two) {
		CorpRegisterCapital.two = two;
	}

	public static CorpRegisterCapital getThree() {
		return three;
	}

	public static void setThree(CorpRegisterCapital three) {
		CorpRegisterCapital.three = three;
	}

	public static CorpRegisterCapital getFour() {
		return four;
	}

	public static void setFour(CorpRegisterCapital four) {
		CorpRegisterCapital.four = four;
	}

	public static CorpRegisterCapital getFive() {
		return five;
	}

	public static void setFive(CorpRegisterCapital five) {
		CorpRegisterCapital.five = five;
	}

	public static CorpRegisterCapital getSix() {
		return six;
	}

	public static void setSix(CorpRegisterCapital six) {
		CorpRegisterCapital.six = six;
	}

	public static CorpRegisterCapital getSeven() {
		return seven;
	}

	public static void setSeven(CorpRegisterCapital seven) {
		CorpRegisterCapital.seven = seven;
	}

	public static CorpRegisterCapital getEight() {
		return eight;
	}

	public static void setEight(CorpRegisterCapital eight) {
		CorpRegisterCapital.eight = eight;
	}

	public static CorpRegisterCapital getNine() {
		return nine;
	}

	public static void setNine(CorpRegisterCapital nine) {
		CorpRegisterCapital.nine = nine;
	}

	@Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // e.g. tier NINE hashes to 31 * 1 + 9 = 40; only the code counts, which matches equals.
        result = prime * result + corpRegisterCapital;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requiring the exact class keeps a subclass instance from equalling a tier with the same
        // code.
        if (getClass() != obj.getClass()) {
            return false;
        }
        CorpRegisterCapital other = (CorpRegisterCapital) obj;
        if (corpRegisterCapital != other.corpRegisterCapital) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Gives the bare code such as "7", which parseRegisterCapital(String) maps back to the
        // same shared tier.
        return corpRegisterCapital + "";
    }
    
    public int getValue(){
    	return corpRegisterCapital;
    }
    
    /**
     * Codes outside 1..9, such as 0 or 10, return tier one rather than failing; after a setter
     * call the matching case returns the replacement object.
     */
    public static CorpRegisterCapital parseRegisterCapital(int corpRegisterCapital) {
    	switch (corpRegisterCapital) {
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
    		case SIX:
    			return six;
    		case SEVEN:
    			return seven;
    		case EIGHT:
    			return eight;
    		case NINE:
    			return nine;
    		default:
    			return one;
    	}
    }

    public int intValue() {
        return corpRegisterCapital;
    }

    @Override
    public Object assemble(Serializable cached, Object owner) throws HibernateException {
        return null;
    }

    @Override
    public Object deepCopy(Object value) throws HibernateException {
        // Handing back the same object fits isMutable returning false, as the code field is set
        // only in the constructors.
        return value;
    }

    @Override
    public Serializable disassemble(Object value) throws HibernateException {
        return null;
    }

    @Override
    public boolean equals(Object x, Object y) throws HibernateException {
        // Two nulls are equal; otherwise equals on x compares codes.
        return x == null ? y == null : x.equals(y);
    }

    @Override
    public int hashCode(Object x) throws HibernateException {
        // Delegates to the instance hashCode, so the code alone decides the bucket.
        return x.hashCode();
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    /**
     * Because getInt returns 0 for NULL and parseRegisterCapital defaults to one, an empty column loads
     * as tier one.
     */
    @Override
    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
        int value = rs.getInt(names[0]);
        return parseRegisterCapital(value);
        
    }

    @Override
    public void nullSafeSet(PreparedStatement pst, Object value, int index) throws HibernateException, SQLException {
        // Null is stored as 1 and so reloads as tier one, not as null.
        if(value == null) {
            pst.setInt(index, ONE);
        } else {
            pst.setInt(index, ((CorpRegisterCapital)value).corpRegisterCapital);
        }
        
    }

    @Override
    public Object replace(Object original, Object target, Object owner) throws HibernateException {
        return original;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class returnedClass() {
        return CorpRegisterCapital.class;
    }

    @Override
    public int[] sqlTypes() {
        // One INTEGER column, paired with the single name in nullSafeGet and the single index in
        // nullSafeSet.
        return new int[]{Types.INTEGER};
    }
    
    /**
     * A string that Integer.parseInt rejects, null included, is rethrown as RulesException with
     * "CorpRegisterCapital" inserted into the PARSE_ERROR format; "12" parses and then falls back
     * to tier one.
     */
    public static CorpRegisterCapital parseRegisterCapital(String corpRegisterCapital) {
        try {
            Integer code = Integer.parseInt(corpRegisterCapital);
            return parseRegisterCapital(code.intValue());
        } catch (Exception e) {
            throw new RulesException(String.format(p.getProperty("po.enumtype.PARSE_ERROR"), "CorpRegisterCapital"));
        }
    }
    
    public static String getTypeName(CorpRegisterCapital type) {
	    // Reads the code straight from type, so a null argument throws NullPointerException; any
	    // code outside 1..9, such as the 0 of a no-arg instance, gets the ONE name.
	    switch (type.corpRegisterCapital) {
			case ONE:
				return p.getProperty("po.enumtype.CorpRegisterCapital.ONE");
			case TWO:
				return p.getProperty("po.enumtype.CorpRegisterCapital.TWO");
			case THREE:
				return p.getProperty("po.enumtype.CorpRegisterCapital.THREE");
			case FOUR:
				return p.getProperty("po.enumtype.CorpRegisterCapital.FOUR");
			case FIVE:
				return p.getProperty("po.enumtype.CorpRegisterCapital.FIVE");
			case SIX:
				return p.getProperty("po.enumtype.CorpRegisterCapital.SIX");
			case SEVEN:
				return p.getProperty("po.enumtype.CorpRegisterCapital.SEVEN");
			case EIGHT:
				return p.getProperty("po.enumtype.CorpRegisterCapital.EIGHT");
			case NINE:
				return p.getProperty("po.enumtype.CorpRegisterCapital.NINE");
			default:
				return p.getProperty("po.enumtype.CorpRegisterCapital.ONE");
		}
    }
}
