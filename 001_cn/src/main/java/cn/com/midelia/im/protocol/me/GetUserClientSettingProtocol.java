/*
 * Request with no fields of its own: it sends and reads only what BaseProtocol handles, and if
 * fromJson gets a null object it resets through initialize instead of reading.
 */
package cn.com.midelia.im.protocol.me;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

//获得用户客户端配置请求
public class GetUserClientSettingProtocol extends BaseProtocol {

	private static final long serialVersionUID = -7129977917783275487L;

	public GetUserClientSettingProtocol() {
		this.initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
	}

	@Override
	public JSONObject toJson() {
		return super.toJson();
	}

	@Override
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			this.initialize();
			return;
		}
		super.fromJson(jsonObject);
	}
}
