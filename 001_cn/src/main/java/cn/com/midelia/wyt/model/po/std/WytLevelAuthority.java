/*
 * Holds the limits granted to a company level: disk and shared disk sizes, whether projects may be
 * created, workspace, branch and layer counts, and which role levels may be assigned. Every limit
 * has a field default, so an object from the no-argument or single-argument constructor already
 * carries values. levelId is stored apart from wytCorpLevel, and no method here copies one into
 * the other.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 企业级别拥有权限实体类
 */
public class WytLevelAuthority implements Serializable {

    private static final long serialVersionUID = -7018057339297630983L;
    
    private Integer     levelId;
    private WytCorpLevel    wytCorpLevel;
    /**
     * Starts at 0; the unit is not fixed by this class.
     */
    private Long        maxDiskSize 		    = 0L;        //网盘容量
    /**
     * Primitive, so it defaults to true and can never be null.
     */
    private boolean     canCreateProject 		= true;     //是否允许创建项目
    private Long        maxSharingDiskSize 	= 0L;       //最大共享盘空间
    private Integer     maxcorpHead            = 0;       //最大工作空间
    /**
     * Branch and layer limits both default to 9 when no constructor sets them.
     */
    private Integer     maxBranch              = 9;        //下级分支机构
    private Integer     maxPlies 				= 9;        //公司层数
    /**
     * Kept as text and defaults to "[]"; this class does not parse it.
     */
    private String      distributeRoleLevel		="[]";      //允许分配的角色级别
    
    public Integer getMaxBranch() {
        return maxBranch;
    }

    public void setMaxBranch(Integer maxBranch) {
        this.maxBranch = maxBranch;
    }
    
    /** 最大层数 */
    public Integer getMaxPlies() {
        return maxPlies;
    }

    public void setMaxPlies(Integer maxPlies) {
        this.maxPlies = maxPlies;
    }

    /** 最大工作空间 */
    public Integer getMaxcorpHead() {
        return maxcorpHead;
    }

    public void setMaxcorpHead(Integer maxcorpHead) {
        this.maxcorpHead = maxcorpHead;
    }

    public WytLevelAuthority() {
        super();
    }
    
    /**
     * Sets only the level object; every limit keeps its field default and levelId stays null.
     */
    public WytLevelAuthority(WytCorpLevel wytCorpLevel) {
        super();
        this.wytCorpLevel = wytCorpLevel;
    }

    /**
     * Overwrites every limit, so passing null for a boxed value replaces its default with null;
     * levelId is still left unset.
     */
    public WytLevelAuthority(WytCorpLevel wytCorpLevel, Long maxDiskSize,
            boolean canCreateProject, Long maxSharingDiskSize,
            Integer maxcorpHead,Integer maxBranch,Integer maxPlies,
            String distributeRoleLevel) {
        super();
        this.wytCorpLevel = wytCorpLevel;
        this.maxDiskSize = maxDiskSize;
        this.canCreateProject = canCreateProject;
        this.maxSharingDiskSize = maxSharingDiskSize;
        this.maxcorpHead = maxcorpHead;
        this.maxBranch = maxBranch;
        this.maxPlies = maxPlies;
        this.distributeRoleLevel = distributeRoleLevel;
    }

    public Integer getLevelId() {
        return levelId;
    }
    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }
    public WytCorpLevel getWytCorpLevel() {
        return wytCorpLevel;
    }
    public void setWytCorpLevel(WytCorpLevel wytCorpLevel) {
        this.wytCorpLevel = wytCorpLevel;
    }
    public Long getMaxDiskSize() {
        return maxDiskSize;
    }
    public void setMaxDiskSize(Long maxDiskSize) {
        this.maxDiskSize = maxDiskSize;
    }
    public boolean isCanCreateProject() {
        return canCreateProject;
    }

    public void setCanCreateProject(boolean canCreateProject) {
        this.canCreateProject = canCreateProject;
    }

    public Long getMaxSharingDiskSize() {
        return maxSharingDiskSize;
    }

    public void setMaxSharingDiskSize(Long maxSharingDiskSize) {
        this.maxSharingDiskSize = maxSharingDiskSize;
    }

    public String getDistributeRoleLevel() {
        return distributeRoleLevel;
    }

    public void setDistributeRoleLevel(String distributeRoleLevel) {
        this.distributeRoleLevel = distributeRoleLevel;
    }

}
