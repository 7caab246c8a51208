/*
 * Common fields for protocol messages: sender and receiver IDs, a description and a version,
 * starting at -1, -2, null and -1.
 */
package cn.com.midelia.core.protocol;

public class BaseProtocol
{

	protected int sendID = -1;
	protected int receID = -2;
	protected String describe;
	protected int version = -1;
	
	public int getSendID()
	{
		return sendID;
	}
	public void setSendID(int sendID)
	{
		this.sendID = sendID;
	}
	public int getReceID()
	{
		return receID;
	}
	public void setReceID(int receID)
	{
		this.receID = receID;
	}
	public String getDescribe()
	{
		// Turns a null description into an empty string and keeps it.
		if(this.describe == null)
		{
			this.describe = "";
		}
		return describe;
	}

	public int getVersion()
	{
		return version;
	}
	
	public void setVersion(int version)
	{
		this.version = version;
	}
	
}
