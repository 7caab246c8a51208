/*
 * Holds the settings of one industry application entry (names, images, URL, window size limits,
 * search hints and flags) and converts them to and from a JSONObject with org.json. The
 * constructor runs initialize, which gives every field a default and creates or resets the two
 * nested protocol objects, so those objects exist before fromJson writes into them. toJson starts
 * from the base class's object and adds one lowercase key per field, nesting the events and config
 * objects as their own JSON. fromJson reads the same keys back, each in its own try block, so one
 * bad or missing key affects only that field.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class IndustryApplicationsProtocol extends BaseProtocol {

	/**
	 * Set to -1 by initialize and whenever the "id" key can't be read as an int; the lazy events
	 * getter also copies it into a newly built events object.
	 */
	private int id;
	private String industryName;
	private String menuName;
	private String image;
	private String largerImage;
	private int industryType;
	private String url;
	private String softVersion;
	private int signmethod;
	private String Additional;
	private boolean doEvents;
	/**
	 * Created by initialize; fromJson writes into this instance in place rather than replacing it,
	 * so it has to be non-null when fromJson runs.
	 */
	private IndustryApplicationsEventsProtocol industryApplicationsEventsProtocol;
	private boolean needFileTransfer;
	private int minWidth;
	private int minHeight;
	private boolean resizable;
	private boolean browserIndependent;
	private String searchTips;
	private String searchUrl;
	/**
	 * Same rule as the events object: initialize creates it, and fromJson fills it in place, so it
	 * has to be non-null then.
	 */
	private ConfigurationURLProtocol configUrl;
	private int sourceType;

	public String getSearchTips() {
		return searchTips;
	}

	public void setSearchTips(String searchTips) {
		this.searchTips = searchTips;
	}

	public String getSearchUrl() {
		return searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

	/**
	 * Builds a default instance when the field is null (for example after setConfigUrl(null)), so
	 * this getter and toJson never see null.
	 */
	public ConfigurationURLProtocol getConfigUrl() {
		if (configUrl == null) {
			configUrl = new ConfigurationURLProtocol();
		}
		return configUrl;
	}

	public void setConfigUrl(ConfigurationURLProtocol configUrl) {
		this.configUrl = configUrl;
	}

	public boolean isBrowserIndependent() {
		return browserIndependent;
	}

	public void setBrowserIndependent(boolean browserIndependent) {
		this.browserIndependent = browserIndependent;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	public int getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}

	public boolean isNeedFileTransfer() {
		return needFileTransfer;
	}

	public void setNeedFileTransfer(boolean needFileTransfer) {
		this.needFileTransfer = needFileTransfer;
	}

	/**
	 * Only when the field is null does this build a new events object and copy this entry's
	 * current id and sourceType into it; an object made by initialize or passed to the setter gets
	 * no such copy.
	 */
	public IndustryApplicationsEventsProtocol getIndustryApplicationsEventsProtocol() {
		if (industryApplicationsEventsProtocol == null) {
			industryApplicationsEventsProtocol = new IndustryApplicationsEventsProtocol();
			industryApplicationsEventsProtocol.setId(id);
			industryApplicationsEventsProtocol.setSourceType(sourceType);
		}
		return industryApplicationsEventsProtocol;
	}

	public void setIndustryApplicationsEventsProtocol(IndustryApplicationsEventsProtocol industryApplicationsEventsProtocol) {
		this.industryApplicationsEventsProtocol = industryApplicationsEventsProtocol;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	/**
	 * Returns "" in place of null.
	 */
	public String getImage() {
		if (image != null) {
			return image;
		}
		else {
			return "";
		}
	}

	public void setImage(String image) {
		// Stores "" instead of null, so the field stays non-null.
		if (null == image)
			image = "";
		this.image = image;
	}

	public int getIndustryType() {
		return industryType;
	}

	public void setIndustryType(int industryType) {
		this.industryType = industryType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSoftVersion() {
		return softVersion;
	}

	public void setSoftVersion(String softVersion) {
		this.softVersion = softVersion;
	}

	public int getSignmethod() {
		return signmethod;
	}

	public void setSignmethod(int signmethod) {
		this.signmethod = signmethod;
	}

	public String getAdditional() {
		return Additional;
	}

	public void setAdditional(String additional) {
		Additional = additional;
	}

	public boolean isDoEvents() {
		return doEvents;
	}

	public void setDoEvents(boolean doEvents) {
		this.doEvents = doEvents;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
	
	public String getLargerImage() {
		return largerImage;
	}

	public void setLargerImage(String largerImage) {
		this.largerImage = largerImage;
	}

	public boolean isResizable() {
		return resizable;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	/**
	 * Runs initialize so the nested objects exist before any fromJson call.
	 */
	public IndustryApplicationsProtocol() {
		this.initialize();
	}

	@Override
	public void initialize() {
		super.initialize();

		id = -1;
		industryName = "";
		menuName = "";
		image = "";
		industryType = 0;
		url = "";
		softVersion = "";
		signmethod = 0;
		Additional = "";
		doEvents = false;
		if (industryApplicationsEventsProtocol == null) {
			industryApplicationsEventsProtocol = new IndustryApplicationsEventsProtocol();
		}
		else {
			industryApplicationsEventsProtocol.initialize();
		}
		needFileTransfer = false;
		minWidth = 0;
		minHeight = 0;
		browserIndependent = false;
		searchTips = "";
		searchUrl = "";
		if (configUrl == null) {
			configUrl = new ConfigurationURLProtocol();
		}
		else {
			configUrl.initialize();
		}
		this.sourceType = 0;
		largerImage = "";
		this.resizable = false;
	};

	@Override
	public JSONObject toJson() {
		JSONObject jobj = super.toJson();

		try {
			jobj.put("id", id);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("industryname", industryName);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("menuname", menuName);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("image", image);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("industrytype", industryType);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("url", url);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("softversion", softVersion);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("signmethod", signmethod);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("additional", Additional);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("doevents", doEvents);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			// Goes through the getter so that a null field is filled in with a default object
			// before serializing.
			jobj.put("industryapplicationseventsprotocol", getIndustryApplicationsEventsProtocol().toJson());
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("needfiletransfer", needFileTransfer);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("minwidth", minWidth);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("minheight", minHeight);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("browserindependent", browserIndependent);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("searchtips", searchTips);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("searchurl", searchUrl);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("configurl", getConfigUrl().toJson());
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("sourcetype", sourceType);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("largerimage", largerImage);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			jobj.put("resizable", resizable);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}

		return jobj;
	};

	@Override
	public void fromJson(JSONObject jobj) {
		if (jobj == null) {
			this.initialize();
			return;
		}

		super.fromJson(jobj);

		try {
			this.id = jobj.getInt("id");
		}
		catch (JSONException ex) {
			this.id = -1;
			ex.printStackTrace();
		}
		try {
			this.industryName = jobj.getString("industryname");
		}
		catch (JSONException ex) {
			this.industryName = "";
			ex.printStackTrace();
		}
		try {
			this.menuName = jobj.getString("menuname");
		}
		catch (JSONException ex) {
			this.menuName = "";
			ex.printStackTrace();
		}
		try {
			this.image = jobj.getString("image");
		}
		catch (JSONException ex) {
			this.image = "";
			ex.printStackTrace();
		}
		try {
			this.industryType = jobj.getInt("industrytype");
		}
		catch (JSONException ex) {
			this.industryType = 0;
			ex.printStackTrace();
		}
		try {
			this.url = jobj.getString("url");
		}
		catch (JSONException ex) {
			this.url = "";
			ex.printStackTrace();
		}
		try {
			this.softVersion = jobj.getString("softversion");
		}
		catch (JSONException ex) {
			this.softVersion = "";
			ex.printStackTrace();
		}
		try {
			this.signmethod = jobj.getInt("signmethod");
		}
		catch (JSONException ex) {
			this.signmethod = 0;
			ex.printStackTrace();
		}
		try {
			this.Additional = jobj.getString("additional");
		}
		catch (JSONException ex) {
			this.Additional = "";
			ex.printStackTrace();
		}
		try {
			this.doEvents = jobj.getBoolean("doevents");
		}
		catch (JSONException ex) {
			this.doEvents = false;
			ex.printStackTrace();
		}
		try {
			// Fills the existing events object in place; a missing or non-object key resets it
			// through initialize instead. No id or sourceType is copied here, unlike in the
			// getter.
			this.industryApplicationsEventsProtocol.fromJson(jobj.getJSONObject("industryapplicationseventsprotocol"));
		}
		catch (JSONException ex) {
			this.industryApplicationsEventsProtocol.initialize();
			ex.printStackTrace();
		}
		try {
			this.needFileTransfer = jobj.getBoolean("needfiletransfer");
		}
		catch (JSONException ex) {
			this.needFileTransfer = false;
			ex.printStackTrace();
		}
		try {
			this.minWidth = jobj.getInt("minwidth");
		}
		catch (JSONException ex) {
			this.minWidth = 0;
			ex.printStackTrace();
		}
		try {
			this.minHeight = jobj.getInt("minheight");
		}
		catch (JSONException ex) {
			this.minHeight = 0;
			ex.printStackTrace();
		}
		try {
			this.browserIndependent = jobj.getBoolean("browserindependent");
		}
		catch (JSONException ex) {
			this.browserIndependent = false;
			ex.printStackTrace();
		}
		try {
			this.searchTips = jobj.getString("searchtips");
		}
		catch (JSONException ex) {
			this.searchTips = "";
			ex.printStackTrace();
		}
		try {
			this.searchUrl = jobj.getString("searchurl");
		}
		catch (JSONException ex) {
			this.searchUrl = "";
			ex.printStackTrace();
		}
		try {
			// Fills the existing config object in place; if the key is missing or not an object,
			// the object is reset through initialize instead.
			this.configUrl.fromJson(jobj.getJSONObject("configurl"));
		}
		catch (JSONException ex) {
			this.configUrl.initialize();
			ex.printStackTrace();
		}
		try {
			this.sourceType = jobj.getInt("sourcetype");
		}
		catch (JSONException ex) {
			this.sourceType = 0;
			ex.printStackTrace();
		}
		// If the key is missing or has the wrong type, largerImage keeps the value it held before
		// this call rather than going back to its initialize default. The same applies to
		// resizable below.
		try {
			this.largerImage = jobj.getString("largerimage");
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		try {
			this.resizable = jobj.getBoolean("resizable");
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
	};
}
