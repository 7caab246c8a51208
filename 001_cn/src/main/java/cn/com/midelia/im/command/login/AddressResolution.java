package cn.com.midelia.im.command.login;

/**
 * One inner/outer address pair for a login point, read from the "servers" array of the
 * AddressResolution configuration. A server matches a pair through either its inner or its outer
 * IP and port.
 */
class AddressResolution {
	private String inner;
	private int innerPort;
	private String outer;
	private int outerPort;
	/**
	 * @return the inner
	 */
	public String getInner() {
		return inner;
	}
	/**
	 * @param inner the inner to set
	 */
	public void setInner(String inner) {
		this.inner = inner;
	}
	/**
	 * @return the innerPort
	 */
	public int getInnerPort() {
		return innerPort;
	}
	/**
	 * @param innerPort the innerPort to set
	 */
	public void setInnerPort(int innerPort) {
		this.innerPort = innerPort;
	}
	/**
	 * @return the outer
	 */
	public String getOuter() {
		return outer;
	}
	/**
	 * @param outer the outer to set
	 */
	public void setOuter(String outer) {
		this.outer = outer;
	}
	/**
	 * @return the outerPort
	 */
	public int getOuterPort() {
		return outerPort;
	}
	/**
	 * @param outerPort the outerPort to set
	 */
	public void setOuterPort(int outerPort) {
		this.outerPort = outerPort;
	}
	
}
