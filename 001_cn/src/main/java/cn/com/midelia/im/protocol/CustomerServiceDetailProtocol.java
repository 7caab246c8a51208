/*
 * Extends CustomerServiceProtocol with an HTML file name, stored under the htmlfilename key after
 * whatever the parent writes, and defaulting to an empty string.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceDetailProtocol extends CustomerServiceProtocol {

	private static final long serialVersionUID = -6365556915327272051L;
	private String htmlFileName;

	public String getHtmlFileName() {
		return htmlFileName;
	}

	public void setHtmlFileName(String htmlFileName) {
		this.htmlFileName = htmlFileName;
	}

	public CustomerServiceDetailProtocol() {
		this.initialize();
	}

	public void initialize() {
		super.initialize();
		this.htmlFileName = "";
	}

	public JSONObject toJson() {
		JSONObject jsonObjectSpace = super.toJson();

		try {
			jsonObjectSpace.put("htmlfilename", this.htmlFileName);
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
			// If the key is missing, the field keeps the value it held before this call instead of
			// being reset to empty.
			this.htmlFileName = jsonObject.getString("htmlfilename");
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}
}
