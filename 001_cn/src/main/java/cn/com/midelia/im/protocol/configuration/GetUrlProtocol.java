package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

/**
 * 请求URL的协议
 */
public class GetUrlProtocol extends BaseProtocol
{
    /**
     * 构造函数
     */
    public GetUrlProtocol()
    {
        // This request adds no fields. Construction, serialization and parsing all defer to the
        // base class.
        initialize();
    } // end constructor()

    /**
     * @see IProtocol#initialize()
     */
    @Override
    public void initialize()
    {
        super.initialize();
    } // end method initialize

    /**
     * @see IProtocol#toJson()
     */
    @Override
    public JSONObject toJson()
    {
        return super.toJson();
    } // end method toJson

    /**
     * @see IProtocol#fromJson(JSONObject)
     */
    @Override
    public void fromJson(JSONObject json)
    {
        // A null document resets the object instead of reaching super.fromJson.
        if (json == null)
        {
            initialize();
            return;
        } // end if

        super.fromJson(json);
    } // end method fromJson
} // end class GetUrlProtocol
