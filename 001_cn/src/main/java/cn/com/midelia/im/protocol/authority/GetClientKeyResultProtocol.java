/*
 * Holds the answer to a client-key request as an array of key strings, sent as a JSON array under
 * "clientkey" next to BaseProtocol's fields. The constructor calls initialize so the array starts
 * empty, and getClientKey also swaps a null for an empty array. toJson copies each element into a
 * JSONArray in order, and fromJson rebuilds the array with the same length as the incoming one.
 */
package cn.com.midelia.im.protocol.authority;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*************************************************
 * 申请客户端Key的应答结果
 *************************************************/
public class GetClientKeyResultProtocol extends BaseProtocol {

    private static final long serialVersionUID = 3693009598673857661L;
    private String[] clientKey;

    public GetClientKeyResultProtocol() {
        initialize();
    }

    public void initialize() {
        super.initialize();
        clientKey = new String[0];
    }

    public String[] getClientKey() {
        if (clientKey == null)
            clientKey = new String[0];
        return clientKey;
    }

    public void setClientKey(String[] clientKey) {
        // The array is stored by reference, so later changes the caller makes to it show through
        // here.
        this.clientKey = null;
        this.clientKey = clientKey;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        JSONArray clientKeyList = new JSONArray();
        for (int i = 0; i < clientKey.length; ++i) {
            clientKeyList.put(clientKey[i]);
        }
        try {
            json.put("clientkey", clientKeyList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void fromJson(JSONObject json) {
        if (json == null) {
            this.initialize();
            return;
        }
        super.fromJson(json);
        JSONArray clientKeyList = null;
        try {
            clientKeyList = json.getJSONArray("clientkey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (clientKeyList != null) {
            // Sized to the incoming array; an element that can't be read as a string leaves its
            // slot null.
            this.clientKey = new String[clientKeyList.length()];
            for (int i = 0; i < clientKeyList.length(); ++i) {
                try {
                    clientKey[i] = clientKeyList.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.clientKey = new String[0];
        }

    }

}
