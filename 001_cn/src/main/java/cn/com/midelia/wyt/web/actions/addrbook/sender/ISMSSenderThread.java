/*
 * Declares the single call that launches a background message sender.
 */
package cn.com.midelia.wyt.web.actions.addrbook.sender;

public abstract interface ISMSSenderThread
{
	public abstract void startSender();
}
