/*
 * Serializable advertising record that holds a linked configuration URL entry, a display flag, a
 * start and end time, a style template and a list of values. Reading the linked entry or either
 * time can change the object, because those getters fill in missing data and store it. A missing
 * or blank linked configuration takes this object's own configuration string. Unset times become
 * the current moment. The link, template and value list start as fresh objects, so they read as
 * non-null unless a setter stores null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 广告
 * 
 */
public class WytSysAdvertisingClick implements Serializable {
	private static final long serialVersionUID = 6803125218297222850L;
	private Integer id;
	private String configuration;//所配置URL对应的配置表的configuration字段
	/**
	 * Starts as an empty entry so the getter has something to copy configuration into; the
	 * one-argument constructor replaces it with the caller's entry.
	 */
	private WytSysConfigurationUrl wytSysConfigurationUrl=new WytSysConfigurationUrl();//外键关联
	private Boolean isDisplay;//是否显示
	private Timestamp startTime;//起始时间	
	private Timestamp overTime;//结束时间
	private String remark;//备注
	/**
	 * hasRole and isStatic default to false, while isDisplay starts null.
	 */
	private Boolean hasRole =false;
	private Boolean isStatic =false;//是否静态化
	private WytSysAdverTemplate tpl = new WytSysAdverTemplate();//样式模板
	private List<WytSysAdverValue> adValues =new ArrayList<WytSysAdverValue>();//广告值

	public WytSysAdvertisingClick() {
		
	}
	/**
	 * Stores the passed entry as given; if it is null, the getter later swaps in a new entry.
	 */
	public WytSysAdvertisingClick(WytSysConfigurationUrl wytSysConfigurationurl) {
		wytSysConfigurationUrl = wytSysConfigurationurl;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public WytSysConfigurationUrl getWytSysConfigurationUrl() {
		// The copy changes the shared entry itself. For example, with configuration "ad1" and a
		// linked entry whose configuration is blank, the entry's configuration becomes "ad1" and
		// stays that way. isBlank counts null, empty and whitespace-only strings as blank.
		if (this.wytSysConfigurationUrl!=null){
			//当外键表的configuration字段为空时使用本表的configuration字段
			if(StringUtils.isBlank(this.wytSysConfigurationUrl.getConfiguration())){
				this.wytSysConfigurationUrl.setConfiguration(this.getConfiguration());
			}
		}else{
			// The new entry is kept in the field, so later calls return this same instance.
			this.wytSysConfigurationUrl=new WytSysConfigurationUrl();
			this.wytSysConfigurationUrl.setConfiguration(this.getConfiguration());
		}
		return wytSysConfigurationUrl;
	}
	public void setWytSysConfigurationUrl(WytSysConfigurationUrl wytSysConfigurationUrl) {
		this.wytSysConfigurationUrl = wytSysConfigurationUrl;
	}
	public Boolean getIsDisplay() {
		return isDisplay;
	}
	public void setIsDisplay(Boolean isDisplay) {
		this.isDisplay = isDisplay;
	}
	public Timestamp getStartTime() {
		// The default is stored at first read, so repeated reads return that first moment rather
		// than a new time.
		if (this.startTime==null){
			this.startTime=new Timestamp(new Date().getTime());
		}
		return startTime;
	}
	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}
	public Timestamp getOverTime() {
		// If neither time was set, both defaults are taken at about the same instant, so the span
		// is roughly zero.
		if (this.overTime==null){
			this.overTime=new Timestamp(new Date().getTime());
		}
		return overTime;
	}
	public void setOverTime(Timestamp overTime) {
		this.overTime = overTime;
	}
	public String getConfiguration() {
		return configuration;
	}
	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}
	public Boolean getHasRole() {
		return hasRole;
	}
	public void setHasRole(Boolean hasRole) {
		this.hasRole = hasRole;
	}
	/**
	 * Returns the live list, so a caller's additions change this object.
	 */
	public List<WytSysAdverValue> getAdValues() {
		return adValues;
	}
	public void setAdValues(List<WytSysAdverValue> adValues) {
		this.adValues = adValues;
	}
	public WytSysAdverTemplate getTpl() {
		return tpl;
	}
	public void setTpl(WytSysAdverTemplate tpl) {
		this.tpl = tpl;
	}
	public Boolean getIsStatic() {
		return isStatic;
	}
	public void setIsStatic(Boolean isStatic) {
		this.isStatic = isStatic;
	}
	
}
