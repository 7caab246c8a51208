/*
 * Abstract serializable grant of access, holding read, write and special-use flags, the user who
 * granted them and the time of the grant; subclasses attach the directory or file the grant
 * applies to.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public abstract class SharingDiskAuthority implements Serializable{
    // 是否可读
    private boolean canRead;
    // 是否可写
    private boolean canWrite;
    // 是否拥有特殊使用权
    private boolean canSpecial;
    // 授权日期
    private long grantTime = System.currentTimeMillis();
    // 授权人
    private WytUser granter;
    
    /**
     * grantTime is not a parameter: the field initializer stamps the construction time in epoch
     * milliseconds for this and the no-argument constructor, and setGrantTime replaces it.
     */
    public SharingDiskAuthority(boolean canRead, boolean canWrite, boolean canSpecial, WytUser granter) {
        this.canRead = canRead;
        this.canWrite = canWrite;
        this.canSpecial = canSpecial;
        this.granter = granter;
    }
    
    /**
     * Leaves every flag false and granter null.
     */
    public SharingDiskAuthority() {
    }

    public boolean isCanRead() {
        return canRead;
    }
    public void setCanRead(boolean canRead) {
        this.canRead = canRead;
    }
    public boolean isCanWrite() {
        return canWrite;
    }
    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }
    public boolean isCanSpecial() {
        return canSpecial;
    }
    public void setCanSpecial(boolean canSpecial) {
        this.canSpecial = canSpecial;
    }
    public long getGrantTime() {
        return grantTime;
    }
    public void setGrantTime(long grantTime) {
        this.grantTime = grantTime;
    }
    public WytUser getGranter() {
        return granter;
    }
    public void setGranter(WytUser granter) {
        this.granter = granter;
    }
}
