/*
 * Reports back, for one system message id, whether the user has read it. It sends just the id and
 * the read flag as "sysmessageid" and "sys", alongside the base class's JSON keys.
 */
package cn.com.midelia.im.protocol.systemmessage;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class SysMessageFeedbackProtocol extends BaseProtocol{
	 /**
	  * 系统消息id
	  */
	private int sysMessageID;
	
	/**
	 * 系统消息id
	 */
	public int getSysMessageID() {
		return sysMessageID;
	}

	/**
	 *  系统消息id
	 */
	public void setSysMessageID(int sysMessageID) {
		this.sysMessageID = sysMessageID;
	}
	
	/**
	 * 用户是否已经读取
	 */
	private boolean sys;
	
	/**
	 * boolean 用户是否已经读取
	 */
	public boolean isSys() {
		return sys;
	}

	/**
	 * 用户是否已经读取
	 */
	public void setSys(boolean sys) {
		this.sys = sys;
	}
	
	/**
	  * 构造函数
	  */
	 public SysMessageFeedbackProtocol()
	 {
		 initialize();
	 }

	@Override
	public void initialize() {
		sysMessageID=0;
		sys=false;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsobj = super.toJson();
		try {
			jsobj.put("sysmessageid", sysMessageID);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("sys", sys);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		return jsobj;
	}

	@Override
	public void fromJson(JSONObject jsobj) {
		// A null object returns at once and leaves the current id and flag as they are.
		if(jsobj==null)
			return ;
		super.fromJson(jsobj);
		try {
			// Each key is read separately, so a missing "sysmessageid" gives 0 while "sys" can
			// still be read.
			sysMessageID = jsobj.getInt("sysmessageid");
		} catch (JSONException e) {
			sysMessageID=0;
			e.printStackTrace();
		}
		try {
			sys = jsobj.getBoolean("sys");
		} catch (JSONException e) {
			sys=false;
			e.printStackTrace();
		};
	}

}
