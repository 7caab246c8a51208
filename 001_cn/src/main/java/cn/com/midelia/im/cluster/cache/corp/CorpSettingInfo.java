/*
 * Holds one company's display and account settings as a value that can be serialized into the
 * cluster cache. Every field except corpUserSort is set once in the constructor. miniPage() works
 * out the mini-page JSON that should be used: it returns the stored value, or falls back to a JSON
 * object built from the "minipage" entry of ConfigurationUrlManager when the stored value is blank
 * or not switched on. equals and hashCode cover all ten fields, so two instances match only when
 * every setting matches.
 */
package cn.com.midelia.im.cluster.cache.corp;

import cn.com.midelia.im.cluster.config.ConfigurationUrlManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationUrlDto;

import java.io.Serializable;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * 企业设置信息
 */
public class CorpSettingInfo implements Serializable{
	
	/**
	 * 对象序列号
	 */
	private static final long serialVersionUID = 5335235422670946135L;
	/**
	 * 主键
	 */
	private Integer corpId;
	/**
	 * 小应用
	 */
	private String miniPage;
	/**
	 * 是否显示组织机构
	 */
	private boolean allowDisplayStructure = false;
	/**
	 * 图标
	 */
	private String icon;
	/**
	 * 是否允许定制联系人
	 */
	private boolean allowContact = true;
	/**
	 * 是否允许搜索
	 */
	private boolean allowSearch = true;
	/**
	 * 是否允许变更显示账号
	 */
	private boolean allowChangeDisplayName = true;
	/**
	 * 账号前缀
	 */
	private String accountPrefix;
	/**
	 * 连接符号
	 */
	private String joinChar;
	
	/**
	 * 企业联系人排序类别
	 */
	private int corpUserSort = 0;
	
	/**
	 * Takes every setting by position, and three booleans and three Strings sit side by side, so
	 * swapping two of them still compiles. The field initializers (false, true, 0) are always
	 * overwritten here, since this is the only constructor.
	 */
	public CorpSettingInfo(Integer corpId, String miniPage, boolean allowDisplayStructure, String icon, boolean allowContact, boolean allowSearch, boolean allowChangeDisplayName,String accountPrefix,String joinChar, int corpUserSort ){
		this.corpId = corpId;
		this.miniPage = miniPage;
		this.allowDisplayStructure = allowDisplayStructure;
		this.icon = icon;
		this.allowContact = allowContact;
		this.allowSearch = allowSearch;
		this.allowChangeDisplayName = allowChangeDisplayName;
		this.accountPrefix = accountPrefix;
		this.joinChar = joinChar;
		this.corpUserSort = corpUserSort;
	}

	public Integer getCorpId() {
		return corpId;
	}

	/**
	 * Returns the raw stored value with no fallback; call miniPage() when the mini-page that
	 * should actually be used is wanted.
	 */
	public String getMiniPage() {
		return miniPage;
	}

	/**
	 * 获取小应用,未设置或未开启时返回系统小应用
	 */
	public String miniPage(){
		// Blank means null, empty or whitespace only, as StringUtils.isNotBlank defines it; those
		// values go straight to the system default.
		if(StringUtils.isNotBlank(miniPage)){
			try{
				JSONObject json = JSONObject.fromObject(miniPage);
				// A missing "open" key counts as closed, so {"url":"x"} yields the system
				// mini-page, while {"open":true,...} is returned unchanged.
				boolean isOpen = json.has("open") && json.getBoolean("open");
				if(!isOpen){
					return getSysMiniPage();
				} else {
					return miniPage;
				}
			} catch(JSONException jsonException){
				// A value that json-lib cannot parse as an object, or whose "open" entry cannot be
				// read as a boolean, raises JSONException and is returned as stored, without the
				// system fallback.
				return miniPage;
			}
		} else {
			return getSysMiniPage();
		}
	}
	
	/**
	 * 获取系统小应用
	 */
	private String getSysMiniPage(){
		// The default is rebuilt from configuration on each call rather than kept, so a change in
		// the "minipage" configuration shows up on the next call.
		ConfigurationUrlDto miniPageDto = ConfigurationUrlManager.getInstance().getConfig("minipage");
		JSONObject result = new JSONObject();
		result.put("url", miniPageDto.getUrl());
		result.put("params", miniPageDto.getParameters());
		result.put("width", miniPageDto.getWidth());
		result.put("height", miniPageDto.getHeight());
		// open is always true here, so passing this output back through miniPage() would return it
		// unchanged.
		result.put("open", true);
		return result.toString();
	}

	public String getAccountPrefix() {
		return accountPrefix;
	}

	public String getJoinChar() {
		return joinChar;
	}

	public boolean isAllowDisplayStructure() {
		return allowDisplayStructure;
	}

	public String getIcon() {
		return icon;
	}

	public boolean isAllowContact() {
		return allowContact;
	}

	public boolean isAllowSearch() {
		return allowSearch;
	}

	public boolean isAllowChangeDisplayName() {
		return allowChangeDisplayName;
	}

	public int getCorpUserSort() {
		return corpUserSort;
	}

	/**
	 * This is the only setter. corpUserSort takes part in equals and hashCode, so changing it on
	 * an instance that sits in a hash-based set, or serves as a map key, breaks lookups of that
	 * instance.
	 */
	public void setCorpUserSort(int corpUserSort) {
		this.corpUserSort = corpUserSort;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((accountPrefix == null) ? 0 : accountPrefix.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false; each field's
		// hash is added to the running total after the total is multiplied by 31.
		result = prime * result + (allowChangeDisplayName ? 1231 : 1237);
		result = prime * result + (allowContact ? 1231 : 1237);
		result = prime * result + (allowDisplayStructure ? 1231 : 1237);
		result = prime * result + (allowSearch ? 1231 : 1237);
		result = prime * result + ((corpId == null) ? 0 : corpId.hashCode());
		result = prime * result + corpUserSort;
		result = prime * result + ((icon == null) ? 0 : icon.hashCode());
		result = prime * result + ((joinChar == null) ? 0 : joinChar.hashCode());
		result = prime * result + ((miniPage == null) ? 0 : miniPage.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes instead of using instanceof, so an instance of a subclass never
		// equals a CorpSettingInfo.
		if (getClass() != obj.getClass())
			return false;
		CorpSettingInfo other = (CorpSettingInfo) obj;
		if (accountPrefix == null) {
			if (other.accountPrefix != null)
				return false;
		} else if (!accountPrefix.equals(other.accountPrefix))
			return false;
		if (allowChangeDisplayName != other.allowChangeDisplayName)
			return false;
		if (allowContact != other.allowContact)
			return false;
		if (allowDisplayStructure != other.allowDisplayStructure)
			return false;
		if (allowSearch != other.allowSearch)
			return false;
		if (corpId == null) {
			if (other.corpId != null)
				return false;
		} else if (!corpId.equals(other.corpId))
			return false;
		if (corpUserSort != other.corpUserSort)
			return false;
		if (icon == null) {
			if (other.icon != null)
				return false;
		} else if (!icon.equals(other.icon))
			return false;
		if (joinChar == null) {
			if (other.joinChar != null)
				return false;
		} else if (!joinChar.equals(other.joinChar))
			return false;
		if (miniPage == null) {
			if (other.miniPage != null)
				return false;
		} else if (!miniPage.equals(other.miniPage))
			return false;
		return true;
	}
	
}
