/*
 * Holds one user's client-side settings string together with a version number that starts at 0 and
 * is never handed out as null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 用户客户端设置类
 */
public class WytUserClientSetting implements Serializable {
	private static final long serialVersionUID = -2709483195325743506L;
	private Integer userId;
	private String clientSetting = "";
	private Integer clientSettingVersion = 0;
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getClientSetting() {
		return clientSetting;
	}
	public void setClientSetting(String clientSetting) {
		this.clientSetting = clientSetting;
	}
	public Integer getClientSettingVersion() {
		// A null version, for example one stored through the setter, is replaced by 0 and written
		// back, so later reads see 0 as well.
		if(clientSettingVersion == null){
			clientSettingVersion = 0;
		}
		return clientSettingVersion;
	}
	public void setClientSettingVersion(Integer clientSettingVersion) {
		this.clientSettingVersion = clientSettingVersion;
	}
	
}
