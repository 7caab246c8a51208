/*
 * Holds one customer-service plan (an id, a name, a phone string and an array of group entries)
 * and converts it to and from JSON under the keys id, name, tel and customerservicegrouplist. The
 * constructor calls initialize, so a fresh object has id 0, empty strings and an empty group
 * array. toJson adds to the object returned by the parent's toJson and nests each group's own
 * toJson output. fromJson does the reverse: it creates one CustomerServiceGroupProtocol per array
 * element and has it read its own entry.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//顾客服务信息模板
public class CustomerServicePlanProtocol extends BaseProtocol{

	private static final long serialVersionUID = -3846558002985291908L;
	
	private CustomerServiceGroupProtocol[] customerServiceGroupList;
	public CustomerServiceGroupProtocol[] getCustomerServiceGroupList() {
		return customerServiceGroupList;
	}

	public void setCustomerServiceGroupList(
			CustomerServiceGroupProtocol[] customerServiceGroupList) {
		this.customerServiceGroupList = customerServiceGroupList;
	}

	private int id;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	private String name;
	private String tel;

	public CustomerServicePlanProtocol(){
		this.initialize();
	}
	@Override
	public void initialize() {
		super.initialize();
		// An empty array rather than null lets toJson loop over the groups without a null check.
		this.customerServiceGroupList = new CustomerServiceGroupProtocol[0];
		this.id=0;
		this.name="";
		this.tel="";
	}
	
	@Override
	public JSONObject toJson() {
		//----------------------------------------必须包含此行----------------------------
		JSONObject jobj = super.toJson();
		//--------------------------------------------------------------------------------
		
		try {
			// Each key is written in its own try block, so a failure on one key is printed and the
			// remaining keys are still added.
			jobj.put("id", this.id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			jobj.put("name", this.name);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			jobj.put("tel", this.tel);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		JSONArray list = new JSONArray();
		for(int i=0;i<customerServiceGroupList.length;i++){
			list.put(customerServiceGroupList[i].toJson());
		}
		try {
			jobj.put("customerservicegrouplist", list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return jobj;
	}

	@Override
	public void fromJson(JSONObject json) {
		//----------------------------------------必须包含此行----------------------------
		if (null == json) {this.initialize();return;}
		super.fromJson(json);
		//--------------------------------------------------------------------------------
		try {
			// Unlike the group list, a missing or wrongly typed id, name or tel is not reset here;
			// the field keeps whatever value the object held before the call.
			this.id = json.getInt("id");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			this.name = json.getString("name");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			this.tel = json.getString("tel");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		JSONArray list;
		try {
			list = json.getJSONArray("customerservicegrouplist");
			// If any element is not a JSON object, the catch below replaces the whole array with
			// an empty one. For a three-element list whose second entry is a string, the result
			// has length 0, not 1.
			this.customerServiceGroupList = new CustomerServiceGroupProtocol[list.length()];
			for(int i=0;i<list.length();i++){
				this.customerServiceGroupList[i]=new CustomerServiceGroupProtocol();
				this.customerServiceGroupList[i].fromJson(list.getJSONObject(i));
			}
		} catch (JSONException e) {
			this.customerServiceGroupList = new CustomerServiceGroupProtocol[0];
			e.printStackTrace();
		}
	}

}
