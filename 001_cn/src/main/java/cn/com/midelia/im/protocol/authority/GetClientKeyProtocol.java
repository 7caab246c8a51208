/*
 * Carries a request for client keys: a single key count travels under the JSON key "keycount"
 * alongside whatever BaseProtocol writes and reads. toJson and fromJson mirror each other, so a
 * count set with setKeyCount and serialized comes back the same after parsing.
 */
package cn.com.midelia.im.protocol.authority;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/********************************
 * 获取客户端key的请求类
 *********************************/
public class GetClientKeyProtocol extends BaseProtocol {

    private static final long serialVersionUID = 4480848277436348249L;
    private int KeyCount;

    public int getKeyCount() {
        return KeyCount;
    }

    public void setKeyCount(int KeyCount) {
        this.KeyCount = KeyCount;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Zero is the default count, and fromJson falls back to the same value when "keycount" is
        // missing or not an integer.
        KeyCount = 0;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("keycount", getKeyCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void fromJson(JSONObject json) {
        // A null object resets every field instead of leaving earlier values in place.
        if (json == null) {
            this.initialize();
            return;
        }
        super.fromJson(json);
        try {
            this.setKeyCount(json.getInt("keycount"));
        } catch (JSONException e) {
            this.KeyCount = 0;
            e.printStackTrace();
        }
    }
}
