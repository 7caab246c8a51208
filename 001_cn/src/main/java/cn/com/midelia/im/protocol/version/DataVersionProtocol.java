/*
 * Holds one integer version counter per named data set on top of the BaseProtocol fields, and
 * converts it to and from a JSONObject. initialize sets every counter to 0; the constructor calls
 * it, and so does fromJson on null input. toJson writes every counter under a lowercase key.
 * fromJson reads the same keys back field by field, each in its own try block, so one bad or
 * absent key never stops the rest from being read. Fields differ in what a failed or absent key
 * leaves behind, as noted in fromJson.
 */
package cn.com.midelia.im.protocol.version;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class DataVersionProtocol extends BaseProtocol {
	private static final long serialVersionUID = 7390412452693880885L;
	private int userRelationListActiveVersion;
	private int userGroupListVersion;
	private int groupListVersion;
	private int sysConfigVersion;
	private int meUserInfoVersion;
	private int corpInfoVersion;
	private int memoVersion;
	private int favoriteVersion;
	private int sensitiveCharVersion;
	private int groupTypeVersion;
	private int advUrlVersion;
	private int userClientSettingVersion;
	private int addressVersion;
	private int marketVersion;
	private int gradeImgUrlVersion;
	private int userTypeDataVersion;
	private int uaasAppVersion;
	/**
	 * The inline 0 is set again by initialize, which the constructor calls.
	 */
	private int addressBookVersion=0;
	

/**
	 * @return the userTypeDataVersion
	 */
	public int getUserTypeDataVersion() {
		return userTypeDataVersion;
	}
/**
	 * @param userTypeDataVersion the userTypeDataVersion to set
	 */
	public void setUserTypeDataVersion(int userTypeDataVersion) {
		this.userTypeDataVersion = userTypeDataVersion;
	}

/**
	 * @return the gradeImgUrlVersion
	 */
	public int getGradeImgUrlVersion() {
		return gradeImgUrlVersion;
	}
/**
	 * @param gradeImgUrlVersion the gradeImgUrlVersion to set
	 */
	public void setGradeImgUrlVersion(int gradeImgUrlVersion) {
		this.gradeImgUrlVersion = gradeImgUrlVersion;
	}
/**
	 * @return the addressVersion
	 */
	public int getAddressVersion() {
		return addressVersion;
	}
/**
	 * @param addressVersion the addressVersion to set
	 */
	public void setAddressVersion(int addressVersion) {
		this.addressVersion = addressVersion;
	}
	/**
	 * @return the marketVersion
	 */
	public int getMarketVersion() {
		return marketVersion;
	}
	/**
	 * @param marketVersion the marketVersion to set
	 */
	public void setMarketVersion(int marketVersion) {
		this.marketVersion = marketVersion;
	}
	public int getUserClientSettingVersion() {
		return userClientSettingVersion;
	}
	public void setUserClientSettingVersion(int userClientSettingVersion) {
		this.userClientSettingVersion = userClientSettingVersion;
	}
	/**
	 * @return the advUrlVersion
	 */
	public int getAdvUrlVersion() {
		return advUrlVersion;
	}
	/**
	 * @param advUrlVersion the advUrlVersion to set
	 */
	public void setAdvUrlVersion(int advUrlVersion) {
		this.advUrlVersion = advUrlVersion;
	}
	public int getSensitiveCharVersion() {
		return sensitiveCharVersion;
	}
	public void setSensitiveCharVersion(int sensitiveCharVersion) {
		this.sensitiveCharVersion = sensitiveCharVersion;
	}
	public int getGroupTypeVersion() {
		return groupTypeVersion;
	}
	public void setGroupTypeVersion(int groupTypeVersion) {
		this.groupTypeVersion = groupTypeVersion;
	}
	/**
	 * @return the memoVersion
	 */
	public int getMemoVersion() {
		return memoVersion;
	}
	/**
	 * @param memoVersion the memoVersion to set
	 */
	public void setMemoVersion(int memoVersion) {
		this.memoVersion = memoVersion;
	}
	/**
	 * @return the favoriteVersion
	 */
	public int getFavoriteVersion() {
		return favoriteVersion;
	}
	/**
	 * @param favoriteVersion the favoriteVersion to set
	 */
	public void setFavoriteVersion(int favoriteVersion) {
		this.favoriteVersion = favoriteVersion;
	}
	public int getUserRelationListActiveVersion() {
		return userRelationListActiveVersion;
	}
	public void setUserRelationListActiveVersion(int userRelationListActiveVersion) {
		this.userRelationListActiveVersion = userRelationListActiveVersion;
	}
	public int getUserGroupListVersion() {
		return userGroupListVersion;
	}
	public void setUserGroupListVersion(int userGroupListVersion) {
		this.userGroupListVersion = userGroupListVersion;
	}
	public int getGroupListVersion() {
		return groupListVersion;
	}
	public void setGroupListVersion(int groupListVersion) {
		this.groupListVersion = groupListVersion;
	}
	public int getSysConfigVersion() {
		return sysConfigVersion;
	}
	public void setSysConfigVersion(int sysConfigVersion) {
		this.sysConfigVersion = sysConfigVersion;
	}
	public int getMeUserInfoVersion() {
		return meUserInfoVersion;
	}
	public void setMeUserInfoVersion(int meUserInfoVersion) {
		this.meUserInfoVersion = meUserInfoVersion;
	}
	public int getCorpInfoVersion() {
		return corpInfoVersion;
	}
	public void setCorpInfoVersion(int corpInfoVersion) {
		this.corpInfoVersion = corpInfoVersion;
	}
	public int getUaasAppVersion() {
		return uaasAppVersion;
	}

	public void setUaasAppVersion(int uaasAppVersion) {
		this.uaasAppVersion = uaasAppVersion;
	}
	
/**
	 * @return the addressBookVersion
	 */
	public int getAddressBookVersion() {
		return addressBookVersion;
	}
/**
	 * @param addressBookVersion the addressBookVersion to set
	 */
	public void setAddressBookVersion(int addressBookVersion) {
		this.addressBookVersion = addressBookVersion;
	}
	
	public DataVersionProtocol() {
		initialize();
	}
	
	/**
	 * Resets the base fields and then all eighteen counters to 0. A new counter must be added
	 * here, in toJson and in fromJson, or it keeps a stale value when the object is reused.
	 */
	@Override
	public void initialize() {
		super.initialize();
		
		userRelationListActiveVersion = 0;
		userGroupListVersion = 0;
		groupListVersion = 0;
		sysConfigVersion = 0;
		meUserInfoVersion = 0;
		corpInfoVersion = 0;
		memoVersion = 0;
		favoriteVersion = 0;
		sensitiveCharVersion = 0;
		groupTypeVersion = 0;
		advUrlVersion = 0;
		userClientSettingVersion = 0;
		addressVersion = 0;
		marketVersion = 0;
		gradeImgUrlVersion = 0;
		userTypeDataVersion=0;
		uaasAppVersion = 0;
		addressBookVersion =0;
	}
	
	/**
	 * Starts from the base object and adds the eighteen counters with one put per try, so an
	 * exception on one key prints a trace and the rest are still written. Keys are the lowercase
	 * field names and must match those read in fromJson.
	 */
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		try {
			json.put("userrelationlistactiveversion", userRelationListActiveVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("usergrouplistversion", userGroupListVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("grouplistversion", groupListVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("sysconfigversion", sysConfigVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("meuserinfoversion", meUserInfoVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		

		try {
			json.put("corpinfoversion", corpInfoVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}		

		try {
			json.put("memoversion", memoVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}		

		try {
			json.put("favoriteversion", favoriteVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		
		try {
			json.put("sensitivecharversion", sensitiveCharVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("grouptypeversion", groupTypeVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		try {
			json.put("advurlversion", advUrlVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		try {
			json.put("userclientsettingversion", userClientSettingVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("addressversion", addressVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		try {
			json.put("marketversion", marketVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("gradeimgurlversion", gradeImgUrlVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("usertypedataversion", userTypeDataVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("uaasappversion", uaasAppVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try{
			json.put("addressbookversion", addressBookVersion);
		}catch(JSONException e){
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Counters are read in the same order as toJson, each independently, so a mixed result is
	 * possible. Example with every counter previously 7 and input {"memoversion": 5}: memoVersion
	 * becomes 5, the first five counters drop to 0 with printed traces, corpInfoVersion and
	 * marketVersion stay 7, and userClientSettingVersion becomes 0 without a trace.
	 */
	@Override
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		
		super.fromJson(json);
		// The first five counters are read without a has check, so an absent key throws, prints a
		// trace and falls back to 0.
		try {
			userRelationListActiveVersion = json.getInt("userrelationlistactiveversion");
		} catch (JSONException e) {
			userRelationListActiveVersion = 0;
			e.printStackTrace();
		}
		
		try {
			userGroupListVersion = json.getInt("usergrouplistversion");
		} catch (JSONException e) {
			userGroupListVersion = 0;
			e.printStackTrace();
		}
		
		try {
			groupListVersion = json.getInt("grouplistversion");
		} catch (JSONException e) {
			groupListVersion = 0;
			e.printStackTrace();
		}
		
		try {
			sysConfigVersion = json.getInt("sysconfigversion");
		} catch (JSONException e) {
			sysConfigVersion = 0;
			e.printStackTrace();
		}
		
		try {
			meUserInfoVersion = json.getInt("meuserinfoversion");
		} catch (JSONException e) {
			meUserInfoVersion = 0;
			e.printStackTrace();
		}		
		
		// Here the catch leaves corpInfoVersion at its previous value instead of 0; the same holds
		// for sensitiveCharVersion, groupTypeVersion and advUrlVersion below.
		try {
			corpInfoVersion = json.getInt("corpinfoversion");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// memoVersion and favoriteVersion fall back to 0 on a missing or non-numeric value.
		try {
			memoVersion = json.getInt("memoversion");
		} catch (JSONException e) {
			memoVersion = 0;
			e.printStackTrace();
		}	

		try {
			favoriteVersion = json.getInt("favoriteversion");
		} catch (JSONException e) {
			favoriteVersion = 0;
			e.printStackTrace();
		}
		
		try {
			sensitiveCharVersion = json.getInt("sensitivecharversion");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			groupTypeVersion = json.getInt("grouptypeversion");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			advUrlVersion = json.getInt("advurlversion");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// From here on each key is probed with has first, so an absent key takes the quiet path
		// and logs nothing.
		try {
			if(json.has("userclientsettingversion")){
				userClientSettingVersion = json.getInt("userclientsettingversion");
			} else {
				userClientSettingVersion = 0;
			}
		} catch (JSONException e) {
			userClientSettingVersion = 0;
			e.printStackTrace();
		}
		
		// An absent key gives 0, but a present non-numeric value leaves addressVersion unchanged
		// because the catch does not reset it.
		try {
			if(json.has("addressversion")){
				addressVersion = json.getInt("addressversion");
			} else {
				addressVersion = 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		try {
			// There is no else branch, so an absent marketversion or gradeimgurlversion key keeps
			// the previous value, and so does a bad value.
			if(json.has("marketversion")){
				marketVersion = json.getInt("marketversion");
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		try {
			if(json.has("gradeimgurlversion")){
				gradeImgUrlVersion = json.getInt("gradeimgurlversion");
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		  // The has check sits outside the try, which is the body of the if. An absent key leaves
		  // userTypeDataVersion unchanged, while a present non-numeric value sets it to 0.
		  if (json.has("usertypedataversion")) 
			  try {
              userTypeDataVersion = json.getInt("usertypedataversion");
          } catch (JSONException e) {
              userTypeDataVersion = 0;
              e.printStackTrace();
          } 
		  
		// Both an absent key and a bad value give uaasAppVersion 0, and this catch prints no
		// trace.
		try {
			if(json.has("uaasappversion")){
				uaasAppVersion = json.getInt("uaasappversion");
			} else {
				uaasAppVersion = 0;
			}
		} catch (JSONException e) {
			uaasAppVersion = 0;
		}
		
		// An absent or non-numeric addressbookversion ends at 0, so the result here never depends
		// on earlier state.
		try{
			if(json.has("addressbookversion")){
				addressBookVersion =json.getInt("addressbookversion");
			}else{
				addressBookVersion =0;
			}
		}catch(JSONException e){
			e.printStackTrace();
			addressBookVersion =0;
		}
	}
}
