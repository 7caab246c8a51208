/*
 * Contract for sending a text message to one device token.
 */
package cn.com.midelia.im.plugins;

public interface IIPhonePlugin {
	public void push(String deviceToken,String message);
}
