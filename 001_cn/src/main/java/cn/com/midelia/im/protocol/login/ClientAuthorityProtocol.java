/*
 * Holds the permission flags granted to a client and the member cap for discussion groups,
 * serialized to and from a JSONObject on top of the BaseProtocol fields. initialize sets every
 * flag false except canChangeNickName, which is true, and sets the cap to 20. fromJson does not
 * treat all keys alike. Some fall back to a default when missing or mistyped, while others keep
 * whatever value the object held before the call, so the result can depend on what was set
 * earlier.
 */
package cn.com.midelia.im.protocol.login;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientAuthorityProtocol extends BaseProtocol{

	/**
	 * Java serialization compares this value when reading stored instances; changing it stops
	 * instances written under the old value from being read.
	 */
	private static final long serialVersionUID = 3606863794610376714L;
	
	private boolean canChangeNickName;
	private boolean customerService;
	
	private boolean allowDisplayStructure;		//展示org树形结构权限
	private boolean isCorpAdmin;                    //归属公司的管理员标识
	//是否机构管理员
	private boolean  canManageCorpUser;
	//超级管理员
	private boolean administrator;
	//已开通短信功能
	private boolean haveSMS;
	//已开通电话功能
	private boolean havePhone;
	//讨论组最大成员数上限（默认20）
	private int discussionGroupMaxUser ;
	
	
	
	/**
	 * @return the discussionGroupMaxUser
	 */
	public int getDiscussionGroupMaxUser() {
		return discussionGroupMaxUser;
	}

	/**
	 * @param discussionGroupMaxUser the discussionGroupMaxUser to set
	 */
	public void setDiscussionGroupMaxUser(int discussionGroupMaxUser) {
		this.discussionGroupMaxUser = discussionGroupMaxUser;
	}

	public boolean isCanChangeNickName() {
		return canChangeNickName;
	}

	public void setCanChangeNickName(boolean canChangeNickName) {
		this.canChangeNickName = canChangeNickName;
	}

	public boolean isCustomerService() {
		return customerService;
	}

	public void setCustomerService(boolean customerService) {
		this.customerService = customerService;
	}

	public boolean isAllowDisplayStructure() {
		return allowDisplayStructure;
	}

	public void setAllowDisplayStructure(boolean allowDisplayStructure) {
		this.allowDisplayStructure = allowDisplayStructure;
	}

	public boolean isCorpAdmin() {
		return isCorpAdmin;
	}

	public void setCorpAdmin(boolean isCorpAdmin) {
		this.isCorpAdmin = isCorpAdmin;
	}

	

	public boolean isCanManageCorpUser() {
		return canManageCorpUser;
	}

	public void setCanManageCorpUser(boolean canManageCorpUser) {
		this.canManageCorpUser = canManageCorpUser;
	}

	public boolean isAdministrator() {
		return administrator;
	}

	public void setAdministrator(boolean administrator) {
		this.administrator = administrator;
	}
	
	

	public boolean isHaveSMS() {
		return haveSMS;
	}

	public void setHaveSMS(boolean haveSMS) {
		this.haveSMS = haveSMS;
	}

	public boolean isHavePhone() {
		return havePhone;
	}

	public void setHavePhone(boolean havePhone) {
		this.havePhone = havePhone;
	}

	/**
	 * The cap of 20 here matches the fallback fromJson uses when "discussiongroupmaxuser" is
	 * missing or not an int.
	 */
	public void initialize() {
		super.initialize();
		canChangeNickName = true;
		customerService = false;
		allowDisplayStructure = false;
		isCorpAdmin = false;
		discussionGroupMaxUser = 20;
		canManageCorpUser = false;
		administrator = false;
		haveSMS=false;	
		havePhone=false;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = super.toJson();
		
		try {
			json.put("canchangenickname", canChangeNickName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("customerservice", customerService);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			json.put("allowdisplaystructure", allowDisplayStructure);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("iscorpadmin", isCorpAdmin);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("discussiongroupmaxuser", discussionGroupMaxUser);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("canmanagecorpuser", canManageCorpUser);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("administrator", administrator);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	    try {
		    json.put("havesms", haveSMS);
	    } catch (JSONException e) {
		   e.printStackTrace();
	    }
		
		try {
		    json.put("havephone", havePhone);
		} catch (JSONException e) {
			e.printStackTrace();
	   }

		return json;

	}
	
	/**
	 * Null input resets all fields to the initialize defaults. Example after initialize, with
	 * {"havesms":true}: haveSMS becomes true, the cap is 20, and canManageCorpUser and havePhone
	 * are false. canChangeNickName stays true only because its failed read leaves it untouched.
	 */
	public void fromJson(JSONObject json)
	{
		if(json==null)
		{
			this.initialize();
			return;
		}
		
		super.fromJson(json);
		
		// The catch does not reset the field, so a missing or non-boolean key leaves the previous
		// value in place.
		try {
			this.canChangeNickName = json.getBoolean("canchangenickname");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			this.customerService = json.getBoolean("customerservice");
		} catch (JSONException e1) {
			customerService = false;
			e1.printStackTrace();
		}
		
		// An absent key keeps the previous value; only a present but non-boolean value resets to
		// false.
		try {
			if(json.has("allowdisplaystructure"))
			{
				this.allowDisplayStructure = json.getBoolean("allowdisplaystructure");
			}
		}catch (JSONException e1) {
			allowDisplayStructure = false;
			e1.printStackTrace();
		}
		
		// This is the reverse of the case above: an absent key resets to false, while a
		// non-boolean value keeps the previous one.
		if(json.has("iscorpadmin"))
		{
			try {
				this.isCorpAdmin = json.getBoolean("iscorpadmin");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else
		{
			isCorpAdmin = false;
		}
		
		// An absent key and a non-int value both give 20.
		try{
			if(json.has("discussiongroupmaxuser")){
				this.discussionGroupMaxUser = json.getInt("discussiongroupmaxuser");
			}else{
				this.discussionGroupMaxUser = 20;
			}
		}catch(JSONException e){
			discussionGroupMaxUser = 20;
			e.printStackTrace();
		}
		
		try {
			if(json.has("canmanagecorpuser")){
				this.canManageCorpUser = json.getBoolean("canmanagecorpuser");
			}else{
				this.canManageCorpUser = false;
			}
		} catch (JSONException e) {
			canManageCorpUser = false;
			e.printStackTrace();
		}
		
		// As with "allowdisplaystructure", absence keeps the previous value and only a bad value
		// resets to false.
		try {
			if(json.has("administrator")){
				this.administrator = json.getBoolean("administrator");
			}
		} catch (JSONException e) {
			administrator = false;
			e.printStackTrace();
		}

		// getBoolean throws when the key is absent, so absence and a bad value both end at false.
		try {
			this.haveSMS = json.getBoolean("havesms");
		} catch (JSONException e1) {
			haveSMS = false;
			e1.printStackTrace();
		}
		
		try {
			if(json.has("havephone")){
				this.havePhone = json.getBoolean("havephone");
			}else{
				this.havePhone = false;
			}
		} catch (JSONException e1) {
			havePhone = false;
			e1.printStackTrace();
		}


		
	}

	
	
}
