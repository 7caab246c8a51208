/*
 * Serializable description of a connected client: operating system, MAC string, client kind,
 * network transport and version string. It has plain getters and setters with no validation, so
 * any field may be null.
 */
package cn.com.midelia.im.cluster.dto.soft;

import java.io.Serializable;

public class ClientSoftInfo implements Serializable {

	private static final long serialVersionUID = 6124709488343071169L;

	private String os;

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	private String mac;

	/**
	 * Expected to hold one of the shared instances from the getters or parse of
	 * ClientSoftMajorType. The network type field below works the same way with
	 * ClientSoftNetworkType.
	 */
	private ClientSoftMajorType clientSoftMajorType;

	private ClientSoftNetworkType clientSoftNetworkType;

	private String clientVersion;

	public ClientSoftMajorType getClientSoftMajorType() {
		return clientSoftMajorType;
	}

	public void setClientSoftMajorType(ClientSoftMajorType clientSoftMajorType) {
		this.clientSoftMajorType = clientSoftMajorType;
	}

	public ClientSoftNetworkType getClientSoftNetworkType() {
		return clientSoftNetworkType;
	}

	public void setClientSoftNetworkType(
			ClientSoftNetworkType clientSoftNetworkType) {
		this.clientSoftNetworkType = clientSoftNetworkType;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
}
