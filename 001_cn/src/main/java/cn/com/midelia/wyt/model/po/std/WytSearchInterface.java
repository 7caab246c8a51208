/*
 * Holds a search interface as an id, a name and an address string, with plain getters and setters.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 搜索接口
 */
public class WytSearchInterface implements Serializable {

	private static final long serialVersionUID = 851004215407692653L;

	private Integer id;
	private String interfaceName;
	/**
	 * Kept as plain text; nothing here parses it or checks it as an address.
	 */
	private String interfaceAddress;

	public WytSearchInterface() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getInterfaceAddress() {
		return interfaceAddress;
	}

	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
}
