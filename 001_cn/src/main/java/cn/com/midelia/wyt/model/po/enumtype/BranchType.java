/*
 * Maps department-type codes 1 to 4 onto four shared BranchType instances and lets Hibernate store
 * them in one INTEGER column through the UserType callbacks. Loads run from the column through
 * nullSafeGet into parseBranchType, and saves write the instance's code back in nullSafeSet.
 * Unknown codes and nulls fall back to the normal type. The instance list, the four instances and
 * the Constant.properties table are static state built at class load and shared by every caller.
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
 * 部门类型
 *
 */
public class BranchType implements UserType, Serializable {
    private static final long serialVersionUID = 2665480093423822703L;
    public static final int ORG_BRANCH = 1; /** 组织机构型部门*/
    public static final int BIZ_BRANCH = 2; /** 业务功能型部门*/
    public static final int NORMAL_BRANCH = 3; /** 普通部门*/
    public static final int DIRECTORY = 4; /** 目录*/
    
    /**
     * Filled once in the static block in code order 1, 2, 3, 4, and getBranchTypes hands out this
     * list itself, not a copy.
     */
    private static List<BranchType> branchTypes = null;

    private static BranchType orgBranch;
    private static BranchType BizBranch;
    private static BranchType normalBranch;
    private static BranchType directory;

    static {
        branchTypes = new ArrayList<BranchType>();
        orgBranch = new BranchType(ORG_BRANCH);
        branchTypes.add(orgBranch);
        BizBranch = new BranchType(BIZ_BRANCH);
        branchTypes.add(BizBranch);
        normalBranch = new BranchType(NORMAL_BRANCH);
        branchTypes.add(normalBranch);
        directory = new BranchType(DIRECTORY);
        branchTypes.add(directory);
    }
    
    
    /**
     * The numeric code; equals, hashCode, toString and the persisted column value all derive from
     * it alone.
     */
    private int branchType;
    
	/**
	 * Holds the message format used on parse failure and the display names keyed by type.
	 */
	private static Properties p = null;

	static{
		p = ConfigUtil.getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/enumtype/Constant.properties");
	}
    
    /**
     * A no-arg instance carries code 3, so it equals the shared normal-branch instance.
     */
    public BranchType() {
        branchType = NORMAL_BRANCH;
    }
    
    private BranchType(int branchType) {
        this.branchType = branchType;
    }
    
    public static List<BranchType> getBranchTypes() {
        return branchTypes;
    }

    public static BranchType getOrgBranch() {
        return orgBranch;
    }

    public static BranchType getBizBranch() {
        return BizBranch;
    }

    public static BranchType getNormalBranch() {
        return normalBranch;
    }
    
    public static BranchType getDirectory() {
		return directory;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the code feeds the hash, e.g. BIZ_BRANCH gives 31 * 1 + 2 = 33, which keeps it
        // consistent with equals.
        result = prime * result + branchType;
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        BranchType other = (BranchType) obj;
        if (branchType != other.branchType) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Yields the bare decimal code, e.g. "4" for the directory, which parseBranchType(String)
        // turns back into the same shared instance.
        return branchType + "";
    }
    
    /**
     * Any code outside 1..4 returns the normal instance instead of failing, e.g. 0 or 7 both give
     * code 3.
     */
    public static BranchType parseBranchType(int branchType) {
    	switch (branchType) {
    		case ORG_BRANCH:
    			return orgBranch;
    		case BIZ_BRANCH:
    			return BizBranch;
    		case NORMAL_BRANCH:
    			return normalBranch;
    		case DIRECTORY:
    			return directory;
    		default:
    			return normalBranch;
    	}
    }

    public int intValue() {
        return branchType;
    }

    @Override
    public Object assemble(Serializable cached, Object owner) throws HibernateException {
        return null;
    }

    @Override
    public Object deepCopy(Object value) throws HibernateException {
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
    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
        // getInt returns 0 for SQL NULL, and 0 is not a known code, so an empty column loads as
        // the normal branch.
        int value = rs.getInt(names[0]);
        return parseBranchType(value);
        
    }

    @Override
    public void nullSafeSet(PreparedStatement pst, Object value, int index) throws HibernateException, SQLException {
        // A null property is written as code 3, so after a reload it comes back as the normal
        // branch rather than null.
        if(value == null) {
            pst.setInt(index, BranchType.NORMAL_BRANCH);
        } else {
            pst.setInt(index, ((BranchType)value).branchType);
        }
        
    }

    @Override
    public Object replace(Object original, Object target, Object owner) throws HibernateException {
        return original;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class returnedClass() {
        return BranchType.class;
    }

    @Override
    public int[] sqlTypes() {
        return new int[]{Types.INTEGER};
    }
    
    /**
     * Compares codes rather than references, so a deserialized copy with code 2 still counts; a
     * null argument throws NullPointerException because intValue is called on it.
     */
    public static boolean isBizBranch(BranchType branchType) {
    	return BizBranch.intValue() == branchType.intValue();
    }

    public static boolean isOrgBranch(BranchType branchType) {
    	return orgBranch.intValue() == branchType.intValue();
    }
    
    public static boolean isNormalBranch(BranchType branchType) {
    	return normalBranch.intValue() == branchType.intValue();
    }
    
    public static boolean isDirectory(BranchType branchType) {
    	return directory.intValue() == branchType.intValue();
    }
    
    /**
     * Text that is not an integer, null included, is caught and rethrown as RulesException with
     * "BranchType" put into the PARSE_ERROR format; an out-of-range integer such as "9" does not
     * fail but gives the normal branch.
     */
    public static BranchType parseBranchType(String type) {
        try {
			Integer branchType = Integer.parseInt(type);
			return parseBranchType(branchType.intValue());
		} catch (Exception e) {
		    throw new RulesException(String.format(p.getProperty("po.enumtype.PARSE_ERROR"), "BranchType"));
		}
	}
    
    public static String getTypeName(BranchType type) {
	    // Reads type.branchType directly, so a null type throws NullPointerException; unknown
	    // codes get the normal-branch name.
	    switch (type.branchType) {
			case ORG_BRANCH:
				return p.getProperty("po.enumtype.BranchType.ORG_BRANCH");
			case BIZ_BRANCH:
				return p.getProperty("po.enumtype.BranchType.BIZ_BRANCH");
			case NORMAL_BRANCH:
				return p.getProperty("po.enumtype.BranchType.NORMAL_BRANCH");
			case DIRECTORY:
				return p.getProperty("po.enumtype.BranchType.DIRECTORY");
			default:
				return p.getProperty("po.enumtype.BranchType.NORMAL_BRANCH");
		}
	}
    
}
