/*
 * Holds a login result made of a numeric id, a visit id string, a locus id and a nested
 * CustomerServicePlanProtocol, and maps them to the JSON keys "id", "visitid", "locusid" and
 * "customerserviceplan". The constructor runs initialize so the nested plan exists before toJson
 * or fromJson dereference it. Each key is written or read in its own try block, so a missing or
 * mistyped key only prints a stack trace and leaves that field as it was.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitLoginResultProtocol  extends BaseProtocol {
	private static final long serialVersionUID = 4119539664248747713L;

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
	private CustomerServicePlanProtocol customerServicePlan;

	public CustomerServicePlanProtocol getCustomerServicePlan() {
		return customerServicePlan;
	}

	public void setCustomerServicePlan(CustomerServicePlanProtocol customerServicePlan) {
		this.customerServicePlan = customerServicePlan;
	}
	
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	public VisitLoginResultProtocol() {
		this.initialize();
	}

	@Override
	public void initialize() {
		this.id =0;
		this.visitID = "";
		// An existing plan is reset in place rather than replaced, so a reference taken from
		// getCustomerServicePlan keeps pointing at the live object.
		if (this.customerServicePlan == null) {
			this.customerServicePlan =  new CustomerServicePlanProtocol();
		}else
			this.customerServicePlan.initialize();
		
		this.locusID = 0 ;
		
	}
	
	@Override
	public JSONObject toJson() {
		// Starts from an empty object instead of super.toJson(), so the output holds only these
		// four keys even though fromJson passes its input to super.fromJson.
		JSONObject js = new JSONObject();
		
		try {
			js.put("id", this.id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			js.put("visitid", this.visitID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			js.put("customerserviceplan", this.customerServicePlan.toJson());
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
			this.id = jse.getInt("id");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			this.visitID = jse.getString("visitid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// An absent "customerserviceplan" makes getJSONObject throw before fromJson runs, so
			// the plan keeps its earlier values.
			this.customerServicePlan.fromJson(jse.getJSONObject("customerserviceplan"));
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
