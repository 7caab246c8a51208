/*
 * Serves as the abstract serializable base for persistent objects, holding a numeric id, a UUID,
 * creation and last-modified timestamps, an enable flag, a description, an ordering value, a
 * deleted flag and the lft/rgt pair. The no-argument constructor fills in the timestamps and a
 * random UUID, and the id-based and enable-based constructors chain to it. The constructors that
 * take explicit timestamps set only what they are given, and the zorder constructor calls super()
 * instead, so those can leave uuid or the timestamps null. Equality and hashing compare every one
 * of these fields.
 */
package cn.com.midelia.wyt.model.po.base;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public abstract class Base implements Serializable {
	private static final long serialVersionUID = -439681681809654390L;
	/**
	 * Defaults to 0 rather than null, so a freshly built object already has an id value;
	 * constructors given an explicit Integer can still set it to null.
	 */
	private Integer id = 0;
	private UUID uuid;
	private Date createTime;
    private Date lastModify;
    private boolean enable = true;
    private String descn;
    private int zorder = 0;
    private boolean deleted = false;

    private long lft;
    private long rgt;
	
	public long getLft() {
		return lft;
	}

	public void setLft(long lft) {
		this.lft = lft;
	}

	public long getRgt() {
		return rgt;
	}

	public void setRgt(long rgt) {
		this.rgt = rgt;
	}
	/**
     * 用于子类部分字段默认赋true
     * @param enable
     */
    public Base(boolean enable){
    	// this() must come first, so the default timestamps and UUID are set before the enable
    	// flag is overwritten.
    	this();
    	this.enable=enable;
    }
    
	public Base() {
		// The chained assignment makes createTime and lastModify refer to the same Date instance,
		// so mutating that Date through one getter changes the other as well; calling
		// setLastModify with a new Date separates them.
		createTime = lastModify = new Date();
		uuid = UUID.randomUUID();
	}

	/**
	 * @param id
	 * @param uuid
	 * @param createTime
	 * @param lastModify
	 * @param enable
	 * @param descn
	 */
	public Base(Integer id, UUID uuid, Date createTime, Date lastModify, boolean enable, String descn) {
		this.id = id;
		this.uuid = uuid;
		this.createTime = createTime;
		this.lastModify = lastModify;
		this.enable = enable;
		this.descn = descn;
	}
	/**
	 * @param id
	 * @param createTime
	 * @param lastModify
	 * @param enable
	 */
	public Base(Integer id, Date createTime, Date lastModify, boolean enable) {
		this.id = id;
		this.createTime = createTime;
		this.lastModify = lastModify;
		this.enable = enable;
	}

	/**
	 * @param id
	 * @param createTime
	 * @param lastModify
	 */
	public Base(Integer id, Date createTime, Date lastModify ) {
		this.id = id;
		this.createTime = createTime;
		this.lastModify = lastModify;
	}
	
	/**
	 * Because Base(int zorder) also exists, a call with a plain int such as 5 binds to the zorder
	 * constructor, since Java picks the exact primitive match before boxing; only an Integer
	 * argument reaches this one.
	 */
	public Base(Integer id) {
		this();
		this.id = id;
	}
	
	public Base(Integer id, boolean enable) {
		this();
		this.id = id;
		this.enable = enable;
	}


	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the createTime
	 */
	public Date getCreateTime() {
		return createTime;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}


	/**
	 * @return the lastModify
	 */
	public Date getLastModify() {
		return lastModify;
	}
	/**
	 * @param lastModify the lastModify to set
	 */
	public void setLastModify(Date lastModify) {
		this.lastModify = lastModify;
	}
	
	/**
	 * @return the enable
	 */
	public boolean isEnable() {
		return enable;
	}
	/**
	 * @param enable the enable to set
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public UUID getUuid() {
		return uuid;
	}
	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}
	public String getDescn() {
		return descn;
	}
	public void setDescn(String descn) {
		this.descn = descn;
	}
	public int getZorder() {
		return zorder;
	}
	public void setZorder(int order) {
		this.zorder = order;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((createTime == null) ? 0 : createTime.hashCode());
		// Booleans hash to 1231 or 1237, the values Boolean.hashCode uses, and lft and rgt are
		// folded with the high-xor-low formula of Long.hashCode. Every mutable field takes part,
		// so changing any of them moves an object that is already in a hash-based collection.
		result = prime * result + (deleted ? 1231 : 1237);
		result = prime * result + ((descn == null) ? 0 : descn.hashCode());
		result = prime * result + (enable ? 1231 : 1237);
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result
				+ ((lastModify == null) ? 0 : lastModify.hashCode());
		result = prime * result + (int) (lft ^ (lft >>> 32));
		result = prime * result + (int) (rgt ^ (rgt >>> 32));
		result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
		result = prime * result + zorder;
		return result;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass() means instances of two different subclasses are never equal, even
		// with identical field values.
		if (getClass() != obj.getClass())
			return false;
		Base other = (Base) obj;
		if (createTime == null) {
			if (other.createTime != null)
				return false;
		} else if (!createTime.equals(other.createTime))
			return false;
		if (deleted != other.deleted)
			return false;
		if (descn == null) {
			if (other.descn != null)
				return false;
		} else if (!descn.equals(other.descn))
			return false;
		if (enable != other.enable)
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (lastModify == null) {
			if (other.lastModify != null)
				return false;
		} else if (!lastModify.equals(other.lastModify))
			return false;
		if (lft != other.lft)
			return false;
		if (rgt != other.rgt)
			return false;
		if (uuid == null) {
			if (other.uuid != null)
				return false;
		} else if (!uuid.equals(other.uuid))
			return false;
		if (zorder != other.zorder)
			return false;
		return true;
	}
	/**
	 * @param zorder
	 */
	public Base(int zorder) {
		// Calls super() rather than this(), so no UUID or timestamps are set here; enable stays
		// true and deleted stays false from their field initialisers.
		super();
		this.zorder = zorder;
	}
	public boolean isDeleted() {
		return deleted;
	}
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
}
