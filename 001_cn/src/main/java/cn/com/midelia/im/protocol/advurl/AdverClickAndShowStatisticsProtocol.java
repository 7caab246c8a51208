/*
 * Batches AdverClickAndShowProtocol records: toJson writes them as a JSON array under
 * "adverclickandshowlist" from each record's toJson, and fromJson rebuilds the array from it. The
 * constructor runs initialize, which sets an empty array, because toJson reads the length with no
 * null check.
 */
package cn.com.midelia.im.protocol.advurl;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdverClickAndShowStatisticsProtocol extends BaseProtocol {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -6299438479463349034L;
	// 广告点击显示日志列表
	private AdverClickAndShowProtocol[] adverClickAndShowList;
	public AdverClickAndShowProtocol[] getAdverClickAndShowList() {
		return adverClickAndShowList;
	}
	public void setAdverClickAndShowList(
			AdverClickAndShowProtocol[] adverClickAndShowList) {
		this.adverClickAndShowList = adverClickAndShowList;
	}
	public AdverClickAndShowStatisticsProtocol() {
		this.initialize();
	}
	public void initialize() {
		super.initialize();
		this.adverClickAndShowList = new AdverClickAndShowProtocol[0];
	}

	public JSONObject toJson() {
		JSONObject js = super.toJson();
		
		JSONArray jsonArray = new JSONArray();
		// An empty list is still written, as [].
		for (int i = 0; i < this.adverClickAndShowList.length; i++) {
			jsonArray.put(this.adverClickAndShowList[i].toJson());
		}
		
		try {
			js.put("adverclickandshowlist", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js;
	}

	public void fromJson(JSONObject jse) {
		if (jse == null) {
			return;
		}
		super.fromJson(jse);
		
			try {
				// A missing key throws before the array is replaced, keeping the old list; a
				// non-object element ends the loop with later slots null. Each new record starts
				// from its constructor defaults, so keys absent from an element read back as "" or
				// 0.
				JSONArray jsonArray = jse.getJSONArray("adverclickandshowlist");
				this.adverClickAndShowList = new AdverClickAndShowProtocol[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					this.adverClickAndShowList[i] = new AdverClickAndShowProtocol();
					this.adverClickAndShowList[i].fromJson(jsonArray.getJSONObject(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
