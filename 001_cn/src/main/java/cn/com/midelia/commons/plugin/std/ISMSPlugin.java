package cn.com.midelia.commons.plugin.std;

import cn.com.midelia.commons.plugin.std.entity.sms.SmsData;
import cn.com.midelia.commons.plugin.std.entity.sms.SmsInfo;
import cn.com.midelia.commons.plugin.std.exception.SMSPluginException;

import java.util.List;

/**
 * Sends and receives short messages through an SMS service.
 */
public interface ISMSPlugin {

	/** The messages received since the last call. */
	List<SmsInfo> getMo() throws SMSPluginException;

	/** Sends msgContext to the mobile number sendSim from the extension number expSmsId; code 0 means sent. */
	SmsData sendEx(String sendSim, String expSmsId, String msgContext) throws SMSPluginException;
}
