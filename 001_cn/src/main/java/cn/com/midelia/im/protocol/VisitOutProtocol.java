/*
 * Carries a visit id string and a locus id under the JSON keys "visitid" and "locusid";
 * initialize, called from the constructor, resets them to "" and 0. toJson writes only those two
 * keys, while fromJson first hands its input to super.fromJson. A null input or a missing key
 * leaves the affected fields unchanged.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitOutProtocol  extends BaseProtocol {
	
	private String visitID;
	public String getVisitID() {
		return visitID;
	}
	public void setVisitID(String visitID) {
		this.visitID = visitID;
	}
	
	private int locusID;
	public int getLocusID() {
		return locusID;
	}
	public void setLocusID(int locusID) {
		this.locusID = locusID;
	}
	public VisitOutProtocol() {
		this.initialize();
	}

	@Override
	public void initialize() {
		this.visitID = "";
		this.locusID = 0;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject js = new JSONObject();
		
		try {
			js.put("visitid", this.visitID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			js.put("locusid", this.locusID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js;
	}

	@Override
	public void fromJson(JSONObject jse) {
		if (jse == null) {
			return;
		}
		super.fromJson(jse);
		
		try {
			this.visitID = jse.getString("visitid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.locusID = jse.getInt("locusid");
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
	}
}
