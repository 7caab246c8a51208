/*
 * Holds three strings, md5Url, faceUrl and faceMd5, and maps them to the JSON keys "md5url",
 * "faceurl" and "facemd5" alongside BaseProtocol's fields. initialize empties all three and toJson
 * always writes them. fromJson reads them back with "" as the fallback.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomFaceUrlProtocol extends BaseProtocol {

	private String md5Url;
	private String faceUrl;
	private String faceMd5;
	
	public String getFaceUrl() {
		return faceUrl;
	}

	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}

	public String getFaceMd5() {
		return faceMd5;
	}

	public void setFaceMd5(String faceMd5) {
		this.faceMd5 = faceMd5;
	}

	public String getMd5Url() {
		return md5Url;
	}

	public void setMd5Url(String md5Url) {
		this.md5Url = md5Url;
	}

	public CustomFaceUrlProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.md5Url = "";
		this.faceUrl = "";
		this.faceMd5 = "";
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("md5url", this.md5Url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("faceurl", this.faceUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("facemd5", this.faceMd5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		if(json == null){
			this.initialize();
			return;
		}
		super.fromJson(json);
		try {
			// md5url is read unconditionally, so an absent key goes through the exception path and
			// is logged. The two keys below are checked with has first and default to "" silently.
			this.md5Url = json.getString("md5url");
		} catch (JSONException e) {
			this.md5Url = "";
			e.printStackTrace();
		}
		try {
			if(json.has("faceurl"))
				this.faceUrl = json.getString("faceurl");
			else
				this.faceUrl = "";
		} catch (JSONException e) {
			this.faceUrl = "";
			e.printStackTrace();
		}
		try {
			// For example, {"md5url":"a"} yields md5Url "a", faceUrl "" and faceMd5 "", with no
			// stack trace printed.
			if(json.has("facemd5"))
				this.faceMd5 = json.getString("facemd5");
			else
				this.faceMd5 = "";
		} catch (JSONException e) {
			this.faceMd5 = "";
			e.printStackTrace();
		}
	}

}
