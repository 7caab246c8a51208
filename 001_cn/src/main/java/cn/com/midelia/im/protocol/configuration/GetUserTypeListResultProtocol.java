package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户类型列表的返回协议 
 */
public class GetUserTypeListResultProtocol extends BaseProtocol
{
    /**
     * 用户类型项数据协议数组
     */
    private UserTypeItemProtocol[] userTypeItemsProtocol;

    /**
     * @return userTypeItemsProtocol
     */
    public UserTypeItemProtocol[] getUserTypeItemsProtocol()
    {
        return userTypeItemsProtocol;
    }

    /**
     * @param userTypeItemsProtocol
     */
    public void setUserTypeItemsProtocol(UserTypeItemProtocol[] userTypeItemsProtocol)
    {
        this.userTypeItemsProtocol = userTypeItemsProtocol;
    }

    /**
     * 构造函数
     */
    public GetUserTypeListResultProtocol()
    {
        initialize();
    }
    
    /**
     * @see IProtocol#initialize()
     */
    @Override
    public void initialize()
    {
        // The item array is not set here, so it stays null until a setter call or a successful
        // fromJson.
        super.initialize();
    } // end method initialize

    /**
     * @see IProtocol#toJson()
     */
    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();

        JSONArray jsonArray = new JSONArray();
        // A null array is written as an empty list. Each element must be non-null. Otherwise this
        // loop throws before anything is written.
        for (int i = 0; userTypeItemsProtocol != null && i < userTypeItemsProtocol.length; i++)
        {
            jsonArray.put(userTypeItemsProtocol[i].toJson());
        } //end for
        try
        {
            json.put("usertypeitemsprotocol", jsonArray);
        } //end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } //end catch
        return json;
    } // end method toJson

    /**
     * @see IProtocol#fromJson(JSONObject)
     */
    @Override
    public void fromJson(JSONObject json)
    {
        if (json == null)
        {
            initialize();
            return;
        } // end if
        super.fromJson(json);
        try
        {
            // A missing key throws before the array is replaced, so the previous items are kept.
            JSONArray jsonArray = json.getJSONArray("usertypeitemsprotocol");
            // If element i is not an object, the exception stops the loop. Slots i and later stay
            // null while the array keeps its full length. For example, with 3 entries and a bad
            // entry at index 1, the result is [item, empty item, null].
            userTypeItemsProtocol = new UserTypeItemProtocol[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++)
            {
                userTypeItemsProtocol[i] = new UserTypeItemProtocol();
                userTypeItemsProtocol[i].fromJson(jsonArray.getJSONObject(i));
            } //end for
        } //end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } //end catch
    } // end method fromJson
} // end class GetUserTypeListResultProtocol
