/*
 * Serializable cache record for a corp that includes a structure version counter. refreshCorpInfo
 * writes this object into the CorpInfoManager cluster map. refreshStructureUser first bumps the
 * in-memory version, then queues a database update setting that version, then writes the object to
 * the cache. The static helpers queue SQL updates through DatabaseManager.addDataUrgency: one sets
 * a given version, one adds one for a corp, and one adds one for every corp linked to a user.
 * equals and hashCode cover all nine fields, structureVersion included.
 */
package cn.com.midelia.im.cluster.cache.corp;

import cn.com.midelia.im.cluster.database.DatabaseManager;
import cn.com.midelia.im.cluster.database.SqlDataBase;

import java.io.Serializable;

public class CorpInfo implements Serializable {

    private static final long serialVersionUID = 948345048202650311L;

    private Integer id;

    /**
     * Starts at 0 with the no-arg constructor. The full constructor may set it to null, so it must
     * be non-null before refreshStructureUser, because the increment unboxes it.
     */
    private Integer structureVersion = 0;

    private Integer creater;

    private String corpCode;

    private String corpAccount;

    private String logo;

    private String corpName;

    private String shortName;

    private int materialPerfectDegree;

    
    /**
     * Overwrites the cached entry for this id with this object. Changes made through the setters
     * stay local until this or refreshStructureUser runs.
     */
    public void refreshCorpInfo(){
        CorpInfoManager.getInstance().addCorpInfo(this);
    }
    
    /**
     * The version is bumped and its update queued before the cache write, so the cached copy
     * carries the new number. For example, version 7 becomes 8, an update setting
     * structureVersion=8 for this id is queued, and the object holding 8 is put.
     */
    public void refreshStructureUser() {
        refreshStructureUserVersion();
        CorpInfoManager.getInstance().addCorpInfo(this);
    }
    
    private void refreshStructureUserVersion(){
        this.structureVersion ++;
        refreshStructureUserVersion(this.getId(),this.structureVersion);
    }
    
    /**
     * Writes an absolute value supplied by the caller. The two overloads below instead increment
     * inside SQL.
     */
    public static void refreshStructureUserVersion(int corpId, int structureVersion){
        DatabaseManager.getInstance().addDataUrgency(new SqlDataBase("update WytCorpInfo set structureVersion=? where id=?", structureVersion,corpId));
    }
    
    /**
     * Adds one in the database only. Any cached CorpInfo keeps its old structureVersion until it
     * is reloaded or written again.
     */
    public static void refreshStructureUserVersion(int corpId){
        DatabaseManager.getInstance().addDataUrgency(new SqlDataBase("update WytCorpInfo set structureVersion=structureVersion+1 where id=?",corpId));
    }
    
    /**
     * Bumps every corp the user belongs to, selected by a subquery on WytCorpUser. As in the
     * overload above, cached CorpInfo objects are not touched.
     */
    public static void refreshStructureUserVersionByUserId(int userId){
        DatabaseManager.getInstance().addDataUrgency(new SqlDataBase("update WytCorpInfo set structureVersion=structureVersion+1  where id in (select wytCorpInfo.id from WytCorpUser where  id.userId=?)",userId));
    }

    /**
     * Leaves structureVersion at 0, materialPerfectDegree at 0 and every other field null.
     */
    public CorpInfo() {
    }

    public CorpInfo(Integer id, Integer creater, Integer structureVersion, String corpCode, String corpName,
            String shortName, String logo, String corpAccount, int materialPerfectDegree) {
        this.id = id;
        this.creater = creater;
        this.structureVersion = structureVersion;
        this.corpCode = corpCode;
        this.corpName = corpName;
        this.shortName = shortName;
        this.logo = logo;
        this.corpAccount = corpAccount;
        this.materialPerfectDegree = materialPerfectDegree;
    }

    public Integer getId() {
        return id;
    }

    public Integer getCreater() {
        return creater;
    }

    public Integer getStructureVersion() {
        return structureVersion;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCorpAccount() {
        return corpAccount;
    }

    public void setCorpAccount(String corpAccount) {
        this.corpAccount = corpAccount;
    }

    public int getMaterialPerfectDegree() {
        return materialPerfectDegree;
    }

    public void setMaterialPerfectDegree(int materialPerfectDegree) {
        this.materialPerfectDegree = materialPerfectDegree;
    }

    /**
     * Hashes the same nine fields that equals compares, so the two stay consistent. Changing
     * structureVersion changes the hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((corpAccount == null) ? 0 : corpAccount.hashCode());
        result = prime * result + ((corpCode == null) ? 0 : corpCode.hashCode());
        result = prime * result + ((corpName == null) ? 0 : corpName.hashCode());
        result = prime * result + ((creater == null) ? 0 : creater.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((logo == null) ? 0 : logo.hashCode());
        result = prime * result + materialPerfectDegree;
        result = prime * result + ((shortName == null) ? 0 : shortName.hashCode());
        result = prime * result + ((structureVersion == null) ? 0 : structureVersion.hashCode());
        return result;
    }

    /**
     * Requires the exact same class, so an instance of a subclass never equals a CorpInfo. A null
     * field is equal only to a null field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CorpInfo other = (CorpInfo) obj;
        if (corpAccount == null) {
            if (other.corpAccount != null)
                return false;
        } else if (!corpAccount.equals(other.corpAccount))
            return false;
        if (corpCode == null) {
            if (other.corpCode != null)
                return false;
        } else if (!corpCode.equals(other.corpCode))
            return false;
        if (corpName == null) {
            if (other.corpName != null)
                return false;
        } else if (!corpName.equals(other.corpName))
            return false;
        if (creater == null) {
            if (other.creater != null)
                return false;
        } else if (!creater.equals(other.creater))
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (logo == null) {
            if (other.logo != null)
                return false;
        } else if (!logo.equals(other.logo))
            return false;
        if (materialPerfectDegree != other.materialPerfectDegree)
            return false;
        if (shortName == null) {
            if (other.shortName != null)
                return false;
        } else if (!shortName.equals(other.shortName))
            return false;
        if (structureVersion == null) {
            if (other.structureVersion != null)
                return false;
        } else if (!structureVersion.equals(other.structureVersion))
            return false;
        return true;
    }
}
