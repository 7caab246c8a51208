/*
 * Describes text formatting (size, font name, a colour string, and bold, italic and underline
 * flags) and serialises it to JSON under the keys size, fontname, color, bold, italic and
 * underline. The constructor applies the defaults through initialize. toJson extends the parent's
 * JSON object, and fromJson reads each key back on its own, so one bad key does not disturb the
 * others.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

//字体
public class FontProtocol extends BaseProtocol{
	private static final long serialVersionUID = 4715970356693600846L;
	/**字号*/
	private int size;
	/**字体*/
	private String fontName;
	/**颜色*/
	private String color;
	/**加粗*/
	private boolean bold;
	/**斜体*/
	private boolean italic;
	/**下划线*/
	private boolean underline;
	
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public String getFontName() {
		return fontName;
	}
	public void setFontName(String fontname) {
		this.fontName = fontname;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public boolean isBold() {
		return bold;
	}
	public void setBold(boolean bold) {
		this.bold = bold;
	}
	public boolean isItalic() {
		return italic;
	}
	public void setItalic(boolean italic) {
		this.italic = italic;
	}
	public boolean isUnderline() {
		return underline;
	}
	public void setUnderline(boolean underline) {
		this.underline = underline;
	}
	
	public FontProtocol(){
		this.initialize();
	}
	@Override
	public void initialize() {
		super.initialize();
		// The defaults are size 14, the font name string shown, the hex colour #000000 (black) and
		// all flags off. fromJson repeats these same literals in its catch blocks, so a change
		// here must also be made there.
		this.size = 14;
		this.fontName = "宋体";
		this.color = "#000000";
		this.bold = false;
		this.italic = false;
		this.underline = false;
	}
	@Override
	public JSONObject toJson() {
		//----------------------------------------必须包含此行----------------------------
				JSONObject jobj = super.toJson();
		//--------------------------------------------------------------------------------
				
		try {
			jobj.put("size", this.size);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			jobj.put("fontname", this.fontName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			jobj.put("color", this.color);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			jobj.put("bold", this.bold);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			jobj.put("italic", this.italic);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			jobj.put("underline", this.underline);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobj;
	}
	
	@Override
	public void fromJson(JSONObject json) {
		//----------------------------------------必须包含此行----------------------------
		if (null == json) {this.initialize();return;}
		// Reached only for a non-null object; a null argument has already reset every field
		// through initialize and returned.
		super.fromJson(json);
		//--------------------------------------------------------------------------------
		try {
			// Each missing or wrongly typed key falls back to its default while the rest are read
			// normally. For example, {"size":20,"bold":true} yields size 20 and bold on, with the
			// default name, colour, italic and underline.
			this.size = json.getInt("size");
		} catch (JSONException e) {
			this.size = 14;
			e.printStackTrace();
		}
		try {
			this.fontName = json.getString("fontname");
		} catch (JSONException e) {
			this.fontName = "宋体";
			e.printStackTrace();
		}
		try {
			this.color = json.getString("color");
		} catch (JSONException e) {
			this.color = "#000000";
			e.printStackTrace();
		}
		try {
			this.bold = json.getBoolean("bold");
		} catch (JSONException e) {
			this.bold = false;
			e.printStackTrace();
		}
		try {
			this.italic = json.getBoolean("italic");
		} catch (JSONException e) {
			this.italic = false;
			e.printStackTrace();
		}
		try {
			this.underline = json.getBoolean("underline");
		} catch (JSONException e) {
			this.underline = false;
			e.printStackTrace();
		}
	}

	
}
