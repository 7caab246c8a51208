/*
 * Carries a list of customer service contacts and the groups they belong to, each as an array of
 * nested protocol objects. Both arrays convert to and from JSON arrays. initialize sets both to
 * length zero, so toJson can loop over them without a null check and writes empty JSON arrays for
 * an empty result. fromJson rebuilds each array from scratch, creating a new element object for
 * each JSON entry.
 */
package cn.com.midelia.im.protocol.syscustomerservice;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.friend.FriendBranchProtocol;
import cn.com.midelia.im.protocol.friend.FriendUserTidyProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSysCustomerServiceResultProtocol extends BaseProtocol {

	 private static final long serialVersionUID = 1L;
	 
	 /**
	  * 客服
	  */
	 private FriendUserTidyProtocol[] friendUsersProtocol;


	/**
	 * FriendUserTidyProtocol[] 客服
	 */
	public FriendUserTidyProtocol[] getFriendUsersProtocol() {
		return friendUsersProtocol;
	}


	/**
	 * 客服
	 */
	public void setFriendUsersProtocol(FriendUserTidyProtocol[] friendUsersProtocol) {
		this.friendUsersProtocol = friendUsersProtocol;
	}
	
	/**
	 * 客服分组
	 */
	private FriendBranchProtocol[] friendBranchsProtocol;


	/**
	 * FriendBranchProtocol[] 客服分组
	 */
	public FriendBranchProtocol[] getFriendBranchsProtocol() {
		return friendBranchsProtocol;
	}
	/**
	 * 客服分组
	 */
	public void setFriendBranchsProtocol(
			FriendBranchProtocol[] friendBranchsProtocol) {
		this.friendBranchsProtocol = friendBranchsProtocol;
	}


	/**
	 * 构造函数
	 */
	public GetSysCustomerServiceResultProtocol()
	{
		initialize();
	}


	/**
	 * 初始化成员变量
	 */
	@Override
	public void initialize() {
		super.initialize();
		// Empty arrays, not null, are the resting state that toJson loops over and that the
		// fromJson failure paths return to.
		friendUsersProtocol=new FriendUserTidyProtocol[0];
		friendBranchsProtocol=new FriendBranchProtocol[0];
	}

	/**
	 * 把Bean对象转换成Json对象
	 */
	@Override
	public JSONObject toJson() {
		JSONObject js = super.toJson();
		JSONArray arr = new JSONArray();
		// Elements are serialized in array order, so index i in the JSON array matches
		// friendUsersProtocol[i] after a fromJson round trip.
		for(int i = 0; i < friendUsersProtocol.length; i++) {
			arr.put(friendUsersProtocol[i].toJson());
		}
		try {
			js.put("friendusersprotocol", arr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		arr = new JSONArray();
		for(int i = 0; i < friendBranchsProtocol.length; i++) {
			arr.put(friendBranchsProtocol[i].toJson());
		}
		try {
			js.put("friendbranchsprotocol", arr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js;
	}

	/**
	 * 从Json对象转换成Bean对象
	 * @param json json对象
	 */
	@Override
	public void fromJson(JSONObject json) {
		if(json==null)
		{
			initialize();
			return ;
		}
		super.fromJson(json);
		
		try {
			JSONArray arr=json.getJSONArray("friendusersprotocol");
			// The array is sized from the JSON length before filling. If one entry, say the third
			// of three, is not a JSON object, the catch replaces the whole array with an empty one
			// and the two entries already parsed are dropped.
			friendUsersProtocol=new FriendUserTidyProtocol[arr.length()];
			for(int i=0;i<arr.length();i++)
			{
				friendUsersProtocol[i]=new FriendUserTidyProtocol();
				friendUsersProtocol[i].fromJson(arr.getJSONObject(i));
			}
		} catch (JSONException e) {
			friendUsersProtocol=new FriendUserTidyProtocol[0];
			e.printStackTrace();
		}
		
		try {
			JSONArray arr=json.getJSONArray("friendbranchsprotocol");
			friendBranchsProtocol=new FriendBranchProtocol[arr.length()];
			for(int i=0;i<arr.length();i++)
			{
				friendBranchsProtocol[i]=new FriendBranchProtocol();
				friendBranchsProtocol[i].fromJson(arr.getJSONObject(i));
			}
		} catch (JSONException e) {
			friendBranchsProtocol=new FriendBranchProtocol[0];
			e.printStackTrace();
		}
	}
}
