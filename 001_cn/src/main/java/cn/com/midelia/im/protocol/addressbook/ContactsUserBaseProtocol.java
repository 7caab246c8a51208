/*
 * Holds one contact's fields and converts them to and from a JSON object whose keys are the
 * lowercase field names; for example, userName travels as "username" and branchId as "branchid".
 * The constructor runs initialize, so strings start as empty strings and ints as 0, never null.
 * toJson extends the object built by BaseProtocol. fromJson reads the base fields first, then
 * reads each field of its own in a separate try block, so one bad key does not stop the rest.
 */
package cn.com.midelia.im.protocol.addressbook;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A contact of the personal address book.
 */
public class ContactsUserBaseProtocol extends BaseProtocol {

	private int id;
	private String userName;
	private String number;
	private int branchId;
	private String remarks;
	private String headUrl;
	private String email;
	private String company;
	private String address;
	private int pos;

	public ContactsUserBaseProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public int getBranchId() {
		return branchId;
	}

	public void setBranchId(int branchId) {
		this.branchId = branchId;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	/**
	 * Resets the BaseProtocol fields first, then every field of its own, so reusing one instance
	 * for a new contact leaves no value from the last one.
	 */
	public void initialize() {
		super.initialize();
		id = 0;
		userName = "";
		number = "";
		branchId = 0;
		remarks = "";
		headUrl = "";
		email = "";
		company = "";
		address = "";
		pos = 0;
	}

	/**
	 * Each put sits in its own try block, so a failure on one key is printed and skipped. A string
	 * set to null through a setter is left out, because org.json removes a key whose value is
	 * null.
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("username", userName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("number", number);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("branchid", branchId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("remarks", remarks);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("headurl", headUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("email", email);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("company", company);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("address", address);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("pos", pos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Round trip: calling fromJson on the output of toJson gives back the same values, since both
	 * use the same keys. With a null argument every field, base ones included, goes back to its
	 * default. A missing key resets only its own field, to 0 or the empty string.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			id = json.getInt("id");
		} catch (JSONException e) {
			id = 0;
			e.printStackTrace();
		}
		try {
			// The key is "username", all lowercase, matching toJson; renaming it on one side alone
			// makes this field read back as the empty string.
			userName = json.getString("username");
		} catch (JSONException e) {
			userName = "";
			e.printStackTrace();
		}
		try {
			number = json.getString("number");
		} catch (JSONException e) {
			number = "";
			e.printStackTrace();
		}
		try {
			branchId = json.getInt("branchid");
		} catch (JSONException e) {
			branchId = 0;
			e.printStackTrace();
		}
		try {
			remarks = json.getString("remarks");
		} catch (JSONException e) {
			remarks = "";
			e.printStackTrace();
		}
		try {
			headUrl = json.getString("headurl");
		} catch (JSONException e) {
			headUrl = "";
			e.printStackTrace();
		}
		try {
			email = json.getString("email");
		} catch (JSONException e) {
			email = "";
			e.printStackTrace();
		}
		try {
			company = json.getString("company");
		} catch (JSONException e) {
			company = "";
			e.printStackTrace();
		}
		try {
			address = json.getString("address");
		} catch (JSONException e) {
			address = "";
			e.printStackTrace();
		}
		try {
			pos = json.getInt("pos");
		} catch (JSONException e) {
			pos = 0;
			e.printStackTrace();
		}
	}
}
