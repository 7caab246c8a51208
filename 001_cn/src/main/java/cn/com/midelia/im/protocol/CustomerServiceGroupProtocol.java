/*
 * Represents a group with an integer id, a display name and an array of CustomerServiceProtocol
 * entries, serialized as the base header plus id, displayname and a customerservicelist JSON
 * array. toJson delegates each entry to its own toJson, and fromJson rebuilds the array by
 * creating a fresh CustomerServiceProtocol for each element and calling its fromJson.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceGroupProtocol extends BaseProtocol {
	private int id;
	private String displayName;
	private CustomerServiceProtocol[] customerServiceList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public CustomerServiceProtocol[] getCustomerServiceList() {
		return customerServiceList;
	}

	public void setCustomerServiceList(
			CustomerServiceProtocol[] customerServiceList) {
		this.customerServiceList = customerServiceList;
	}

	public CustomerServiceGroupProtocol() {
		this.initialize();
	}

	public void initialize() {
		super.initialize();
		this.id = 0;
		this.displayName = "";
		// The default is an empty array, not null, so toJson's loop runs zero times;
		// setCustomerServiceList must likewise receive a non-null array with non-null entries,
		// because toJson reads its length and calls each entry.
		this.customerServiceList = new CustomerServiceProtocol[0];
	}

	public JSONObject toJson() {
		JSONObject jsonObjectSpace = super.toJson();

		try {
			jsonObjectSpace.put("id", this.id);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObjectSpace.put("displayname", this.displayName);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

		JSONArray customerServiceArray = new JSONArray();
		for (int i = 0; i < this.customerServiceList.length; i++) {
			JSONObject customerServiceObject = this.customerServiceList[i]
					.toJson();
			customerServiceArray.put(customerServiceObject);
		}

		try {
			jsonObjectSpace.put("customerservicelist", customerServiceArray);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

		return jsonObjectSpace;
	}

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			this.initialize();
			return;
		}
		super.fromJson(jsonObject);

		try {
			// A missing id becomes 0, not the -1 that the base header uses.
			this.id = jsonObject.getInt("id");
		} catch (org.json.JSONException e) {
			this.id = 0;
			e.printStackTrace();
		}

		try {
			this.displayName = jsonObject.getString("displayname");
		} catch (org.json.JSONException e) {
			this.displayName = "";
			e.printStackTrace();
		}

		// Any failure discards the whole list: with three elements where the second is not an
		// object, getJSONObject(1) throws and the list becomes empty, even though the first
		// element parsed.
		try {
			JSONArray customerServiceArray = jsonObject
					.getJSONArray("customerservicelist");
			this.customerServiceList = new CustomerServiceProtocol[customerServiceArray
					.length()];
			for (int i = 0; i < customerServiceArray.length(); i++) {
				CustomerServiceProtocol customerServiceProtocol = new CustomerServiceProtocol();
				customerServiceProtocol.fromJson(customerServiceArray
						.getJSONObject(i));
				this.customerServiceList[i] = customerServiceProtocol;
			}
		} catch (org.json.JSONException e) {
			this.customerServiceList = new CustomerServiceProtocol[0];
			e.printStackTrace();
		}

	}
}
