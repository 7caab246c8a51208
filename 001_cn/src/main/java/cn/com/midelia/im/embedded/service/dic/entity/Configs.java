/*
 * Holds configuration entries as a string map built from a JSON array of key/value objects, with
 * typed getters that fall back to a default when a key is absent.
 */
package cn.com.midelia.im.embedded.service.dic.entity;

import java.util.HashMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public class Configs extends HashMap<String, String>{

	private static final long serialVersionUID = 6230184196124399967L;

	public Configs() {
		super();
	}

	public Configs(JSONArray configs) {
		super();
		if( configs == null || configs.size() <=0 ) return;
		for( int i = 0; i < configs.size(); i++ ) {
			JSONObject config = configs.getJSONObject(i);
			// Entries with no value field are stored as an empty string.
			put( config.getString("key"), config.has("value")? config.getString("value"): "" );
		}
	}
	
	public String stringValue( String key ) {
		return containsKey(key)?get(key):null;
	}
	
	public Integer intValue( String key ) {
		// An absent key yields 0, but a present non-numeric value makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt( containsKey(key)?get(key):"0" );
	}
	
	public Long longValue( String key ) {
		return Long.parseLong( containsKey(key)?get(key):"0" );
	}
	
	public Boolean booleanValue( String key ) {
		return Boolean.parseBoolean( containsKey(key)?get(key):"false" );
	}
	
	public JSONObject jsonObjectValue( String key ) {
		try{
			// Unparsable JSON yields an empty object rather than an exception.
			return containsKey(key)?JSONObject.fromObject(get(key)):new JSONObject();
		}catch( JSONException e ) {
			return new JSONObject();
		}
	}
}
