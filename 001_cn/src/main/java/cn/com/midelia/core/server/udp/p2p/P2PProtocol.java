/*
 * Declares the integer codes 1 through 5 and 10 as interface constants for implementers.
 */
package cn.com.midelia.core.server.udp.p2p;

public interface P2PProtocol {
	public int conLogin=1;
	public int conGetOtherInfo=2;
	public int conGetOtherInfoResult=3;
	public int conTransit=4;
	public int conHeartbeat=5;
	public int conTest=10;
	
}
