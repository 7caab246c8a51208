/*
 * Records one download or install action on the client: the version id, the action type, the IP
 * address, the browser and operating-system strings, and the time it happened. The five-argument
 * constructor fills every field except id and leaves execTime at its default.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.enumtype.ClientActionType;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 客户端下载、安装统计
 */
public class WytClientStatistics implements Serializable {

	private static final long serialVersionUID = 191919167809126826L;

	private Integer id;
	private Integer versionId;
	private ClientActionType action;
	private String ip;
	private String explorer;
	private String os;
	/**
	 * Set to the moment the object is built, so a record never given setExecTime carries its
	 * construction time rather than a time chosen by the caller.
	 */
	private Timestamp execTime = new Timestamp(System.currentTimeMillis());

	public WytClientStatistics() {
	}

	public WytClientStatistics(Integer versionId, ClientActionType action, String ip, String explorer, String os) {
		this.versionId = versionId;
		this.action = action;
		this.ip = ip;
		this.explorer = explorer;
		this.os = os;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVersionId() {
		return versionId;
	}

	public void setVersionId(Integer versionId) {
		this.versionId = versionId;
	}

	public ClientActionType getAction() {
		return action;
	}

	public void setAction(ClientActionType action) {
		this.action = action;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getExplorer() {
		return explorer;
	}

	public void setExplorer(String explorer) {
		this.explorer = explorer;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public Timestamp getExecTime() {
		return execTime;
	}

	public void setExecTime(Timestamp execTime) {
		this.execTime = execTime;
	}
}
