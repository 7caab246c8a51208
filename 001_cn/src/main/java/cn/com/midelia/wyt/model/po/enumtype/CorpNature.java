/*
 * Maps company-nature codes 1 to 4 onto four shared CorpNature instances and gives Hibernate a
 * UserType that stores them in one INTEGER column. Column values are read with nullSafeGet and
 * resolved by parseCorpNature, and nullSafeSet writes the code back, storing null as the state
 * code. The static setters can replace the shared instances at run time, which changes what the
 * getters and parseCorpNature hand out to every caller. Name lookups and the parse-error message
 * use the shared Constant.properties table.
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
 * 企业性质
 */
public class CorpNature implements UserType, Serializable {
    private static final long serialVersionUID = -3924879261516092160L;
    public static final int STATE = 1; /** 国有*/
    public static final int PRIVATE = 2; /** 民营*/
    public static final int JOINT = 3; /** 合资*/
    public static final int FOREIGN = 4; /** 外资*/
    
    /**
     * Filled once in code order 1 to 4 and returned as is by getCorpNatures.
     */
    private static List<CorpNature> corpNatures = null;

    private static CorpNature state;
    private static CorpNature _private;
    private static CorpNature joint;
    private static CorpNature foreign;

    static {
    	corpNatures = new ArrayList<CorpNature>();
    	state = new CorpNature(STATE);
    	corpNatures.add(state);
    	_private = new CorpNature(PRIVATE);
    	corpNatures.add(_private);
    	joint = new CorpNature(JOINT);
    	corpNatures.add(joint);
    	foreign = new CorpNature(FOREIGN);
    	corpNatures.add(foreign);
    }
    
    
    /**
     * The nature code; equals, hashCode, toString and the stored value depend on it alone.
     */
    private int corpNature;

	private static Properties p = null;

	static{
		p = ConfigUtil.getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/enumtype/Constant.properties");
	}
    
    /**
     * Leaves the code at 0, which matches none of the four constants, so this instance equals no
     * shared one and getTypeName falls to its default branch.
     */
    public CorpNature() {
        
    }
    
    private CorpNature(int corpNature) {
        this.corpNature = corpNature;
    }

    
    public static List<CorpNature> getCorpNatures() {
        return corpNatures;
    }    
    
    public static CorpNature getState() {
		return state;
	}

	/**
	 * The static setters replace the shared instances. Afterwards getters and parseCorpNature
	 * return the replacements, but corpNatures still holds the originals.
	 */
	public static void setState(CorpNature state) {
		CorpNature.state = state;
	}

	public static CorpNature get_private() {
		return _private;
	}

	public static void set_private(CorpNature private1) {
		_private = private1;
	}

	public static CorpNature getJoint() {
		return joint;
	}

	public static void setJoint(CorpNature joint) {
		CorpNature.joint = joint;
	}

	public static CorpNature getForeign() {
		return foreign;
	}

	public static void setForeign(CorpNature foreign) {
		CorpNature.foreign = foreign;
	}

	@Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // e.g. JOINT gives 31 * 1 + 3 = 34; only the code is hashed, which matches equals.
        result = prime * result + corpNature;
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
        // Exact-class comparison keeps subclass instances from equalling a CorpNature with the
        // same code.
        if (getClass() != obj.getClass()) {
            return false;
        }
        CorpNature other = (CorpNature) obj;
        if (corpNature != other.corpNature) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return corpNature + "";
    }
    
    public int getValue() {
    	return corpNature;
    }
    
    
    /**
     * Maps corporate-nature codes. Values outside 1..4, including 0 from
     * SQL NULL, become state.
     */
    public static CorpNature parseCorpNature(int corpNature) {
    	switch (corpNature) {
    		case STATE:
    			return state;
    		case PRIVATE:
    			return _private;
    		case JOINT:
    			return joint;
    		case FOREIGN:
    			return foreign;
    		default:
    			return state;
    	}
    }

    public int intValue() {
        return corpNature;
    }

    @Override
    public Object assemble(Serializable cached, Object owner) throws HibernateException {
        return null;
    }

    @Override
    public Object deepCopy(Object value) throws HibernateException {
        // Returning the value itself fits isMutable returning false, since the code field is set
        // only in the constructors.
        return value;
    }

    @Override
    public Serializable disassemble(Object value) throws HibernateException {
        return null;
    }

    @Override
    public boolean equals(Object x, Object y) throws HibernateException {
        // Two nulls count as equal; otherwise the code comparison in equals decides.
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
    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
        int value = rs.getInt(names[0]);
        return parseCorpNature(value);
        
    }

    @Override
    public void nullSafeSet(PreparedStatement pst, Object value, int index) throws HibernateException, SQLException {
        // Null is written as 1, so it reloads as the state instance rather than null.
        if(value == null) {
            pst.setInt(index, STATE); 
        } else {
            pst.setInt(index, ((CorpNature)value).corpNature);
        }
        
    }

    @Override
    public Object replace(Object original, Object target, Object owner) throws HibernateException {
        return original;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class returnedClass() {
        return CorpNature.class;
    }

    @Override
    public int[] sqlTypes() {
        // A single INTEGER column, matching the one name read in nullSafeGet and the one index
        // written in nullSafeSet.
        return new int[]{Types.INTEGER};
    }
    
    /**
     * Text that Integer.parseInt rejects, null included, becomes a RulesException naming
     * "CorpNature" through the PARSE_ERROR format; valid integers outside 1..4 resolve like the
     * int overload.
     */
    public static CorpNature parseCorpNature(String corpNature) {
        try {
			Integer code = Integer.parseInt(corpNature);
			return parseCorpNature(code.intValue());
		} catch (Exception e) {
		    throw new RulesException(String.format(p.getProperty("po.enumtype.PARSE_ERROR"), "CorpNature"));
		}
	}
    
    public static String getTypeName(CorpNature type) {
	    // Dereferences type directly, so a null argument throws NullPointerException; the FOREIGN
	    // case reads the OTHER_GROUP key, and codes outside 1..4 get the STATE name.
	    switch (type.corpNature) {
			case  STATE:
				return p.getProperty("po.enumtype.CorpNature.STATE");
			case PRIVATE:
				return p.getProperty("po.enumtype.CorpNature.PRIVATE");
			case JOINT:
				return p.getProperty("po.enumtype.CorpNature.JOINT");
			case FOREIGN:
				return p.getProperty("po.enumtype.CorpNature.OTHER_GROUP");
			default:
				return p.getProperty("po.enumtype.CorpNature.STATE");
		}
	}
}
