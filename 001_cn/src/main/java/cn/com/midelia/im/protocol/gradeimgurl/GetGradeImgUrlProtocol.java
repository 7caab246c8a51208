/*
 * Carries one string, gradeimgurljson, on top of whatever the base protocol holds, and maps it to
 * and from a JSONObject key of the same name. The constructor sets it to an empty string through
 * initialize.
 */
package cn.com.midelia.im.protocol.gradeimgurl;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGradeImgUrlProtocol extends BaseProtocol  {

	private static final long serialVersionUID = 1L;
	/**
	 * Set to an empty string by initialize; fromJson replaces it only when the key is present, so
	 * otherwise it keeps its previous value.
	 */
	private String gradeimgurljson;
	
	
	
	public String getGradeimgurljson() {
		return gradeimgurljson;
	}
	public void setGradeimgurljson(String gradeimgurljson) {
		this.gradeimgurljson = gradeimgurljson;
	}
	public GetGradeImgUrlProtocol()
    {
        this.initialize();
    }
	 public void initialize() {
	        super.initialize();
	        this.gradeimgurljson="";
	    } 
	 public JSONObject toJson()
     {
         JSONObject json = super.toJson();
         try
         {
             json.put("gradeimgurljson", this.gradeimgurljson);
         }
         catch (JSONException e)
         {
             e.printStackTrace();
         } return json;
     }
	 
	 public void fromJson(JSONObject json)
     {
         if (null == json)
         {
             this.initialize();
             return;
         }
         try
         {
             // Only a present key overwrites the field, so a JSON object without "gradeimgurljson"
             // keeps the previous value rather than resetting it.
             if (json.has("gradeimgurljson"))
             {
                 this.gradeimgurljson = json.getString("gradeimgurljson");
             }
         }
         catch (JSONException e)
         {
             e.printStackTrace();
             // If getString throws on a present key, the field falls back to an empty string. The
             // base class still parses its keys afterwards.
             this.gradeimgurljson = "";
         }
         super.fromJson(json);
     }
}
