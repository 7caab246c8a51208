package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

/**
 * 获取市场信息的请求协议
 */
public class GetMarketInformationProtocol extends BaseProtocol
{
    /**
     * This request carries no fields of its own. Its JSON form is whatever the base class
     * produces.
     */
    private static final long serialVersionUID = 2720074279809113201L;

    /**
     * 构造函数
     */
    public GetMarketInformationProtocol()
    {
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
} // end class GetMarketInformationProtocol
