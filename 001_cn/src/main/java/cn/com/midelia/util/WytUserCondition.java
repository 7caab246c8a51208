/*
 * WytUser extended with search-filter fields: branch and real name, begin and end times kept as
 * plain strings, travel fields, an online flag, ageLine and a select type. Only ageLine (0) and
 * selectType (1) have defaults; every other added field is null until set.
 */
package cn.com.midelia.util;

import cn.com.midelia.wyt.model.po.std.WytUser;

public class WytUserCondition extends WytUser{
    
    private static final long serialVersionUID = 8959506243566385766L;
    private String branchName;
    private String trueName;
    /**
     * Stored as text, so any date format is left to whoever sets and reads these fields.
     */
    private String beginTime;
    private String endTime;
    private String travelExperiences;// 线路类型
    private String travelPlans; //线路名称
    /**
     * Starts null, unlike the false default in WytCorpCondition, so an unset filter differs from
     * false.
     */
    private Boolean online;
    private int ageLine = 0;
    
    public String getTravelPlans() {
        return travelPlans;
    }

    public void setTravelPlans(String travelPlans) {
        this.travelPlans = travelPlans;
    }

    public int getAgeLine() {
        return ageLine;
    }

    public void setAgeLine(int ageLine) {
        this.ageLine = ageLine;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
    /**
     * Defaults to 1, whereas WytCorpCondition leaves its Integer selectType null.
     */
    private int selectType = 1;

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getTravelExperiences() {
        return travelExperiences;
    }

    public void setTravelExperiences(String travelExperiences) {
        this.travelExperiences = travelExperiences;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }   
    
}
