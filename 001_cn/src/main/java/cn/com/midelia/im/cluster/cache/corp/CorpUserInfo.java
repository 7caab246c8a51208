/*
 * Serializable record of one company member, cached across the cluster by CorpUserInfoManager
 * under its id. refreshCorpUser stores this object through that manager and then has the company's
 * structure refresh its users. getAccount chooses between the login name and the login number,
 * depending on allowNameLogin. The other accessors are plain, except getHeadFileName, which swaps
 * a null file name for an empty string in the field itself.
 */
package cn.com.midelia.im.cluster.cache.corp;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * 公司人员信息
 */
public class CorpUserInfo  implements Serializable {

	
    /**
	 * 对象序列号
	 */
	private static final long serialVersionUID = 6797104493026940385L;
	private Integer id;
	private String loginName;
	private String loginNumber;
	// 允许名称登录
	private boolean allowNameLogin;
	private Integer corpId;
	private Integer branchsId;
	private String trueName;
	private Integer sex;
	private String watchword;
	private String headFileName;
	//删除标记
	private boolean deleted = false;
    //相对位置
	private long pos ;
	private boolean	receCorpState;

	/**
	 * 将当前人员写入集群并刷新企业组织结构人员
	 */
	public void refreshCorpUser(){
		// addCorpUserInfo uses getId() as the map key and getCorpId() to pick the lock and the
		// structure index, so both must be set before this call; the write finishes before the
		// structure refresh starts.
		CorpUserInfoManager.getInstance().addCorpUserInfo(this);
		// The company object is looked up by this user's corpId through getCorpInfoAndDB, and
		// refreshStructureUser is called on whatever that returns.
		CorpInfoManager.getInstance().getCorpInfoAndDB(getCorpId()).refreshStructureUser();
	}


	/**
	 * @return allowNameLogin
	 */
	public boolean isAllowNameLogin() {
		return allowNameLogin;
	}


	/**
	 * @param allowNameLogin
	 */
	public void setAllowNameLogin(boolean allowNameLogin) {
		this.allowNameLogin = allowNameLogin;
	}

	public String getAccount(){
		// Without name login, the login number is the account even when a login name exists.
		if(!allowNameLogin){
			return loginNumber;
		} else {
			// With name login on, a blank name (null, "" or spaces) still falls back to the
			// number. For example, name "abc" with number "1001" gives "abc", and name "  " gives
			// "1001".
			if(StringUtils.isBlank(loginName)){
				return loginNumber;
			} else {
				return loginName;
			}
		}
	}
	/**
	 * @return id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return branchsId
	 */
	public Integer getBranchsId() {
		return branchsId;
	}

	/**
	 * @param branchsId
	 */
	public void setBranchsId(Integer branchsId) {
		this.branchsId = branchsId;
	}

	/**
	 * @return corpId
	 */
	public Integer getCorpId() {
		return corpId;
	}

	/**
	 * @param corpId
	 */
	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	/**
	 * @return trueName
	 */
	public String getTrueName() {
		return trueName;
	}

	/**
	 * @param trueName
	 */
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	/**
	 * @return sex
	 */
	public Integer getSex() {
		return sex;
	}

	/**
	 * @param sex
	 */
	public void setSex(Integer sex) {
		this.sex = sex;
	}

	/**
	 * @return watchword
	 */
	public String getWatchword() {
		return watchword;
	}

	/**
	 * @param watchword
	 */
	public void setWatchword(String watchword) {
		this.watchword = watchword;
	}

	/**
	 * @return headFileName
	 */
	public String getHeadFileName() {
		// The null is replaced in the field itself, not only in the returned value. hashCode stays
		// the same because "".hashCode() is 0, as the null case is, but equals against a copy
		// whose field is still null now returns false.
		if(headFileName == null){
			headFileName = "";
		}
		return headFileName;
	}

	/**
	 * @param headFileName
	 */
	public void setHeadFileName(String headFileName) {
		this.headFileName = headFileName;
	}

	/**
	 * @return loginName
	 */
	public String getLoginName() {
		return loginName;
	}

	/**
	 * @param loginName
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}


	public boolean isReceCorpState() {
		return receCorpState;
	}

	public void setReceCorpState(boolean receCorpState) {
		this.receCorpState = receCorpState;
	}

	public long getPos() {
		return pos;
	}

	public void setPos(long pos) {
		this.pos = pos;
	}


	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * With this flag set, CorpUserInfoManager.addCorpUserInfo removes the user from the company
	 * index instead of adding it, while the record itself is still stored in the cluster map.
	 */
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}


	public String getLoginNumber() {
		return loginNumber;
	}


	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// All thirteen instance fields feed the hash with multiplier 31, and the booleans use
		// Boolean's 1231/1237 values.
		result = prime * result + (allowNameLogin ? 1231 : 1237);
		result = prime * result + ((branchsId == null) ? 0 : branchsId.hashCode());
		result = prime * result + ((corpId == null) ? 0 : corpId.hashCode());
		result = prime * result + (deleted ? 1231 : 1237);
		result = prime * result + ((headFileName == null) ? 0 : headFileName.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((loginName == null) ? 0 : loginName.hashCode());
		result = prime * result + ((loginNumber == null) ? 0 : loginNumber.hashCode());
		// Folds the 64-bit pos into an int by XORing its high and low halves, which gives the same
		// result as Long.hashCode. For example, pos (1L<<32)|1 gives 0.
		result = prime * result + (int) (pos ^ (pos >>> 32));
		result = prime * result + (receCorpState ? 1231 : 1237);
		result = prime * result + ((sex == null) ? 0 : sex.hashCode());
		result = prime * result + ((trueName == null) ? 0 : trueName.hashCode());
		result = prime * result + ((watchword == null) ? 0 : watchword.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires exactly the same class, so an instance of a subclass never compares equal to a
		// CorpUserInfo.
		if (getClass() != obj.getClass())
			return false;
		CorpUserInfo other = (CorpUserInfo) obj;
		if (allowNameLogin != other.allowNameLogin)
			return false;
		if (branchsId == null) {
			if (other.branchsId != null)
				return false;
		} else if (!branchsId.equals(other.branchsId))
			return false;
		if (corpId == null) {
			if (other.corpId != null)
				return false;
		} else if (!corpId.equals(other.corpId))
			return false;
		if (deleted != other.deleted)
			return false;
		if (headFileName == null) {
			if (other.headFileName != null)
				return false;
		} else if (!headFileName.equals(other.headFileName))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (loginName == null) {
			if (other.loginName != null)
				return false;
		} else if (!loginName.equals(other.loginName))
			return false;
		if (loginNumber == null) {
			if (other.loginNumber != null)
				return false;
		} else if (!loginNumber.equals(other.loginNumber))
			return false;
		if (pos != other.pos)
			return false;
		if (receCorpState != other.receCorpState)
			return false;
		if (sex == null) {
			if (other.sex != null)
				return false;
		} else if (!sex.equals(other.sex))
			return false;
		if (trueName == null) {
			if (other.trueName != null)
				return false;
		} else if (!trueName.equals(other.trueName))
			return false;
		if (watchword == null) {
			if (other.watchword != null)
				return false;
		} else if (!watchword.equals(other.watchword))
			return false;
		return true;
	}


	
	
	
}
