/*
 * Maps client action codes 0 (download), 1 (install) and 2 (uninstall) onto three shared instances
 * and lets Hibernate persist them in one INTEGER column through the UserType callbacks. Loads pass
 * the column value through nullSafeGet into parseVType, and saves write the instance's code back
 * out. Download is the fallback for unknown codes, for SQL NULL, for null properties and in the
 * no-arg constructor. Name strings and the parse-error message come from the shared
 * Constant.properties table.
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
 * 客户端操作类型
 *
 */
public class ClientActionType implements UserType, Serializable {
    private static final long serialVersionUID = 983784007826563981L;
    public static final int DOWNLOAD = 0; 	//下载
    public static final int INSTALL = 1; 	//安装
    public static final int UNINSTALL = 2; 	//卸载
    
    /**
     * Built once at class load in code order 0, 1, 2; getVTypes returns this list itself.
     */
    private static List<ClientActionType> vTypes = null;

    private static ClientActionType download;
    private static ClientActionType install;
    private static ClientActionType uninstall;

    static {
    	vTypes = new ArrayList<ClientActionType>();
    	download = new ClientActionType(DOWNLOAD);
    	vTypes.add(download);
    	install = new ClientActionType(INSTALL);
    	vTypes.add(install);
    	uninstall = new ClientActionType(UNINSTALL);
    	vTypes.add(uninstall);

    }
    
    /**
     * The action code; equality, hashing, toString and the stored column value all come from it.
     */
    private int vtype;

	private static Properties p = null;

	static{
		p = ConfigUtil.getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/enumtype/Constant.properties");
	}
    
    public ClientActionType() {
    	vtype = DOWNLOAD;
    }
    
    private ClientActionType(int vtype) {
        this.vtype = vtype;
    }
    
    public static List<ClientActionType> getVTypes() {
        return vTypes;
    }

    public static ClientActionType getDownload() {
		return download;
	}

	public static ClientActionType getInstall() {
		return install;
	}
	public static ClientActionType getUnInstall() {
		return uninstall;
	}

	@Override
    public String toString() {
        return vtype + "";
    }
    
    /**
     * Unknown codes such as -1 or 5 map to download rather than failing.
     */
    public static ClientActionType parseVType(int vType) {
    	switch (vType) {
			case DOWNLOAD:
				return download;
			case INSTALL:
				return install;
			case UNINSTALL:
				return uninstall;
			default:
				return download;
    	}
    }

    public int intValue() {
        return vtype;
    }
    
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the code is hashed, e.g. install gives 31 + 1 = 32, which matches equals.
		result = prime * result + vtype;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ClientActionType other = (ClientActionType) obj;
		if (vtype != other.vtype)
			return false;
		return true;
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
        // getInt gives 0 for SQL NULL, which is the download code itself, so an empty column and a
        // stored download load the same way.
        int value = rs.getInt(names[0]);
        return parseVType(value);
        
    }

    @Override
    public void nullSafeSet(PreparedStatement pst, Object value, int index) throws HibernateException, SQLException {
        if(value == null) {
            // A null property is stored as 0 and therefore reloads as download, not null.
            pst.setInt(index, DOWNLOAD);
        } else {
            pst.setInt(index, ((ClientActionType)value).vtype);
        }
        
    }

    @Override
    public Object replace(Object original, Object target, Object owner) throws HibernateException {
        return original;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class returnedClass() {
        return ClientActionType.class;
    }

    @Override
    public int[] sqlTypes() {
        return new int[]{Types.INTEGER};
    }
    
    /**
     * Uses equals on the shared instance, so a null argument yields false instead of throwing, and
     * any instance with code 0 matches.
     */
    public static boolean isDownload(ClientActionType actionType) {
    	return getDownload().equals(actionType);
    }

    public static boolean isInstall(ClientActionType actionType) {
    	return getInstall().equals(actionType);
    }
    
    public static boolean isUnInstall(ClientActionType actionType) {
    	return getUnInstall().equals(actionType);
    }
    
    /**
     * Non-numeric or null text is rethrown as RulesException with "ClientActionType" in the
     * PARSE_ERROR message; numbers out of range still map to download, e.g. "7".
     */
    public static ClientActionType parseVType(String type) {
        try {
        	Integer code = Integer.parseInt(type);
			return parseVType(code.intValue());
		} catch (Exception e) {
		    throw new RulesException(String.format(p.getProperty("po.enumtype.PARSE_ERROR"), "ClientActionType"));
		}
	}
    
    /**
     * The int overload does the lookup, and the instance method and the static overload pass vtype
     * to it, so a null instance in the static form throws NullPointerException.
     */
    public static String getTypeName(int type) {
	    switch (type) {
			case DOWNLOAD:
				return p.getProperty("po.enumtype.ClientActionType.DOWNLOAD");
			case INSTALL:
				return p.getProperty("po.enumtype.ClientActionType.INSTALL");
			case UNINSTALL:
				return p.getProperty("po.enumtype.ClientActionType.UNINSTALL");
			default:
				return p.getProperty("po.enumtype.ClientActionType.DOWNLOAD");
		}
	}
    
    public String getTypeName() {
    	return getTypeName(vtype);
    }
    
    public static String getTypeName(ClientActionType type) {
    	return getTypeName(type.vtype);
    }
    
    /**
     * Returns the same code as intValue.
     */
    public int getValue(){
    	return vtype;
    }
}
