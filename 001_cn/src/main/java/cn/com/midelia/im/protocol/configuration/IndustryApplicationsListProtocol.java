/*
 * Holds one ordered array of IndustryApplicationsProtocol entries and converts it to and from a
 * JSON object whose "industryapplicationsprotocols" key holds a JSON array of their objects.
 * initialize, which the constructor runs, sets an empty array, and fromJson rebuilds the array to
 * match the input, so after either call the field is non-null unless a setter stores null.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行业应用协议的列表协议
 */
public class IndustryApplicationsListProtocol extends BaseProtocol
{

    /**
     * 与ID配套的应用列表
     */
    private IndustryApplicationsProtocol[] industryApplicationsProtocols;

    /**
     * 得到与ID配套的应用列表
     * 
     * @return 与ID配套的应用列表
     */
    public IndustryApplicationsProtocol[] getIndustryApplicationsProtocols()
    {
        // Returns the live array, not a copy, so changes to its elements change what toJson
        // writes.
        return industryApplicationsProtocols;
    } // end method getIndustryApplicationsProtocols

    /**
     * 设置与ID配套的应用列表
     * 
     * @param industryApplicationsProtocols 与ID配套的应用列表
     */
    public void setIndustryApplicationsProtocols(IndustryApplicationsProtocol[] industryApplicationsProtocols)
    {
        this.industryApplicationsProtocols = industryApplicationsProtocols;
    } // end method setIndustryApplicationsProtocols

    /**
     * 构造函数
     */
    public IndustryApplicationsListProtocol()
    {
        initialize();
    } // end constructor()

    /**
     * @see IProtocol#initialize()
     */
    @Override
    public void initialize()
    {
        // Base fields are reset first; the empty array means toJson writes [] instead of reaching
        // a null field.
        super.initialize();

        // 初始化应用列表
        industryApplicationsProtocols = new IndustryApplicationsProtocol[0];
    } // end method initialize

    /**
     * @see IProtocol#toJson()
     */
    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        JSONArray jsonArray = null;

        jsonArray = new JSONArray();
        // Each element's toJson is called directly, so every slot must hold a non-null entry.
        for (int i = 0; i < industryApplicationsProtocols.length; i++)
        {
            JSONObject jsonTemp = industryApplicationsProtocols[i].toJson();
            jsonArray.put(jsonTemp);
        } // end for

        try
        {
            json.put("industryapplicationsprotocols", jsonArray);
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch

        return json;
    } // end method toJson

    /**
     * @see IProtocol#fromJson(JSONObject)
     */
    @Override
    public void fromJson(JSONObject json)
    {
        super.fromJson(json);
        JSONArray jsonArray = null;

        try
        {
            // A missing key or a value that is not an array is logged here and leaves jsonArray
            // null, which the else branch turns into an empty list.
            jsonArray = json.getJSONArray("industryapplicationsprotocols");
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch

        if (jsonArray != null)
        {
            industryApplicationsProtocols = new IndustryApplicationsProtocol[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++)
            {
                // Each slot gets a fresh entry before parsing, so an element that is not an object
                // leaves a default entry and the length still matches the input: for [obj, "x",
                // obj] the result has 3 entries, with the middle one at its defaults.
                industryApplicationsProtocols[i] = new IndustryApplicationsProtocol();
                try
                {
                    industryApplicationsProtocols[i].fromJson(jsonArray.getJSONObject(i));
                } // end try
                catch (JSONException e)
                {
                    e.printStackTrace();
                } // end catch
            } // end for
        } // end if
        else
        {
            industryApplicationsProtocols = new IndustryApplicationsProtocol[0];
        } // end else
    } // end method fromJson
} // end class IndustryApplicationsListProtocol
