/*
 * A message type with no fields of its own: initialize, toJson and fromJson all defer to the base
 * class, and a null JSON input resets it to its defaults.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class InputStateProtocol extends BaseProtocol
{	
	
	public InputStateProtocol()
	{
		initialize();
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
	}
	
	@Override
	public JSONObject toJson()
	{
		JSONObject ret = super.toJson();
		
		return ret;
	}
	
	@Override
	public void fromJson(JSONObject json)
	{
		if(	null == json)
		{
			initialize();
			return;
		}
		
		super.fromJson(json);
	}
}
