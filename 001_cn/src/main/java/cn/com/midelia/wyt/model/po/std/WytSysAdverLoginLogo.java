package cn.com.midelia.wyt.model.po.std;

import java.sql.Timestamp;

/**
 * Login logo with a display window from startTime to overTime; unlike its neighbours, this class
 * does not implement Serializable.
 */
public class WytSysAdverLoginLogo {
      private Integer id;
	
	  private Timestamp startTime;
	
	  private Timestamp overTime;

	  private String path;
	
	  /**
	   * Defaults to false, so a new logo is not the default unless it is set that way.
	   */
	  private Boolean isDefault=false; 
	  
	  
	  private String linkurl;

	public WytSysAdverLoginLogo() {
	
	}

	
	
	/**
	 * @param id
	 * @param startTime
	 * @param overTime
	 * @param path
	 */
	public WytSysAdverLoginLogo(Integer id, Timestamp startTime,
			Timestamp overTime, String path) {
		this.id = id;
		this.startTime = startTime;
		this.overTime = overTime;
		this.path = path;
	}


	/**
	 * The constructors without a linkurl argument leave it null.
	 */
	public WytSysAdverLoginLogo(Integer id, Timestamp startTime,
			Timestamp overTime, String path,String linkurl) {
		this.id = id;
		this.startTime = startTime;
		this.overTime = overTime;
		this.path = path;
		this.linkurl=linkurl;
	}
	
	/**
	 * @param id
	 * @param startTime
	 * @param overTime
	 */
	public WytSysAdverLoginLogo(Integer id, Timestamp startTime,
			Timestamp overTime) {
		this.id = id;
		this.startTime = startTime;
		this.overTime = overTime;
	}



	/**
	 * Leaves id null, which is how a logo looks before it is saved.
	 */
	public WytSysAdverLoginLogo(Timestamp startTime,
			Timestamp overTime, String path) {
		this.startTime = startTime;
		this.overTime = overTime;
		this.path = path;
	}


	public WytSysAdverLoginLogo(Timestamp startTime,
			Timestamp overTime, String path,String linkurl) {
		this.startTime = startTime;
		this.overTime = overTime;
		this.path = path;
		this.linkurl=linkurl;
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
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return the startTime
	 */
	public Timestamp getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the overTime
	 */
	public Timestamp getOverTime() {
		return overTime;
	}

	/**
	 * @param overTime the overTime to set
	 */
	public void setOverTime(Timestamp overTime) {
		this.overTime = overTime;
	}

	/**
	 * @return the isDefault
	 */
	public Boolean getIsDefault() {
		return isDefault;
	}

	/**
	 * @param isDefault the isDefault to set
	 */
	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}
	

	
	
}
