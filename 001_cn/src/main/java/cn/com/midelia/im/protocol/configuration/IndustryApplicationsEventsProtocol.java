package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行业应用###安装／更新／卸载 来源类型（0是Normal，1是用户,2是系统）
 */
public class IndustryApplicationsEventsProtocol extends BaseProtocol
{
    /**
     * id
     */
    private int id;

    /**
     * events 行业应用的事件。
	 * Normal = 0,
	 * Install = 1,
	 * UnInstall = 2,
	 * Updata = 3
     */
    private int events;
    
    /**
     * 来源类型（0是Normal，1是用户,2是系统）
     */
    private int sourceType;
    
    
    /**
     * @return id
     */
    public int getId()
    {
        return id;
    } // end method getId

    /**
     * @param id
     */
    public void setId(int id)
    {
        this.id = id;
    } // end method setId

    /**
     * @return events
     */
    public int getEvents()
    {
        return events;
    } // end method getEvents

    /**
     * @param events
     */
    public void setEvents(
            int events)
    {
        this.events = events;
    } // end method setEvents
    
    
    /**
     * @return sourceType
     */
    public int getSourceType()
    {
        return sourceType;
    } // end method getSourceType

    /**
     * @param sourceType
     */
    public void setSourceType(
            int sourceType)
    {
        this.sourceType = sourceType;
    } // end method setSourceType
    
    

    /**
     * 构造函数
     */
    public IndustryApplicationsEventsProtocol()
    {
        initialize();
    } // end constructor()

    /**
     * @see IProtocol#initialize()
     */
    @Override
    public void initialize()
    {
        // Every field starts at 0. fromJson instead uses -1 for a missing id, so a parsed object
        // without an id can be told apart from a freshly built one.
        super.initialize();

        id = 0;
        events = 0;
        sourceType = 0;
    } // end method initialize

    /**
     * @see IProtocol#toJson()
     */
    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();

        // id
        try
        {
            json.put("id", id);
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch

        // events
        try
        {
            json.put("events", events);
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch
        
        // sourceType
        try
        {
            json.put("sourcetype", sourceType);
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
        // There is no null check here. Passing null fails at the first getInt, so callers must
        // supply a document.
        super.fromJson(json);

        // id
        try
        {
            id = json.getInt("id");
        } // end try
        catch (JSONException e)
        {
            // -1 marks an id that is absent or not an integer, as distinct from the default 0.
            id = -1;
            e.printStackTrace();
        } // end catch

        // events
        try
        {
            events = json.getInt("events");
        } // end try
        catch (JSONException e)
        {
            // A missing event falls back to 0, the same value as the documented Normal code.
            events = 0;
            e.printStackTrace();
        } // end catch
        
        // sourceType
        try
        {
            // When this key is missing or invalid, the previous sourceType is kept. Unlike id and
            // events, it gets no fallback value.
            sourceType = json.getInt("sourcetype");
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch

    } // end method fromJson
} // end class IndustryApplicationsEventsProtocol
