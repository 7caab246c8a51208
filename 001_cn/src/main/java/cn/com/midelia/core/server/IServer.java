/*
 * Contract for a server that has a port and an on/off active switch.
 */
package cn.com.midelia.core.server;

public interface IServer {

	public Integer getPort();

	public void setPort(Integer port);

	public boolean isActive();
	
	public void setActive(boolean active);
	

}
