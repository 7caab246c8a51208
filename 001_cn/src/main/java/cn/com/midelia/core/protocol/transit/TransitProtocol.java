package cn.com.midelia.core.protocol.transit;

import java.io.Serializable;

/**
 * 客户端和客户端直接的交互中转协议
 *
 */
public class TransitProtocol  implements Serializable {
	/**
	 * Kept fixed so instances serialized by one node still deserialize on another.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * @Fields protocol : 验证用协议
	 */ 
	private String protocol;
	/**
	 * @Fields toPc : 到PC才需要验证
	 */ 
	private boolean toPc;
	/**
	 * @Fields toMobile : 到手机才需要验证
	 */ 
	private boolean toMobile;
	/**
	 * @Fields toWeb : 到web才需要验证
	 */ 
	private boolean toWeb;
	/**  
	 * @return protocol  
	 */
	public String getProtocol() {
		return protocol;
	}
	/**  
	 * @param protocol the protocol to set  
	 */
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	/**  
	 * @return toPc  
	 */
	public boolean isToPc() {
		return toPc;
	}
	/**  
	 * @param toPc the toPc to set  
	 */
	public void setToPc(boolean toPc) {
		this.toPc = toPc;
	}
	/**  
	 * @return toMobile  
	 */
	public boolean isToMobile() {
		return toMobile;
	}
	/**  
	 * @param toMobile the toMobile to set  
	 */
	public void setToMobile(boolean toMobile) {
		this.toMobile = toMobile;
	}
	/**  
	 * @return toWeb  
	 */
	public boolean isToWeb() {
		return toWeb;
	}
	/**  
	 * @param toWeb the toWeb to set  
	 */
	public void setToWeb(boolean toWeb) {
		this.toWeb = toWeb;
	}
}
