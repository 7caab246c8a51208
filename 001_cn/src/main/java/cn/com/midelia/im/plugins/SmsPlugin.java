/*
 * Wraps an HTTP SMS web service as a Spring component implementing ISMSPlugin. Each method builds
 * a GET URL from the service address, an operation path and query parameters, fetches the XML
 * reply through HttpClientUtils, parses it with WsRequest and copies the result code and any named
 * node into SmsData. The address and credentials are read from system properties once, when the
 * object is built, and are shared by every call; setConfig ignores its argument, so no call order
 * is needed.
 */
package cn.com.midelia.im.plugins;

import cn.com.midelia.commons.plugin.std.ISMSPlugin;
import cn.com.midelia.commons.plugin.std.entity.sms.SmsData;
import cn.com.midelia.commons.plugin.std.entity.sms.SmsInfo;
import cn.com.midelia.commons.plugin.std.exception.SMSPluginException;
import cn.com.midelia.im.plugins.sms.WsRequest;
import cn.com.midelia.util.HttpClientUtils;
import cn.com.midelia.util.MD5Encrypt;

import java.net.URLEncoder;
import java.util.List;
import java.util.Properties;

import org.springframework.stereotype.Component;

@Component
public class SmsPlugin implements ISMSPlugin {
	// 短信开发者信息（服务地址、帐号、密码取系统属性 sms.serviceUrl、sms.loginName、sms.password）
	private String smsServiceUrl = System.getProperty("sms.serviceUrl", "http://203.0.113.10/SmsService/SmsService.asmx");
	private final String loginName = System.getProperty("sms.loginName", "");
	/**
	 * Only characters 8 through 23 of the MD5 encoding of the sms.password property are kept and
	 * sent as Password, so construction throws StringIndexOutOfBoundsException if the encoding is
	 * shorter than 24 characters.
	 */
	private final String password = MD5Encrypt.encode(System.getProperty("sms.password", "")).substring(8, 24);
	/**
	 * Sent as SmsKind by every operation except SetPassword.
	 */
	private final String smsKind = "808";

	// 设置短信SP配置的参数
	public void setConfig(Properties properties) {
	}
	
	// 获取账户余额
	public SmsData getBalance() throws SMSPluginException {
		try {
			// 组装参数
			StringBuilder strUrl = new StringBuilder(smsServiceUrl);
			strUrl.append("/GetBalance").append("?LoginName=").append(loginName)
					.append("&Password=").append(password).append("&SmsKind=")
					.append(smsKind);
			// No charset is passed here, unlike the calls that carry message text.
			String xml = HttpClientUtils.getReturnString(strUrl.toString());
			
			// The reply's code is copied as-is, so a nonzero service code still comes back inside
			// SmsData rather than as an exception.
			WsRequest ws = WsRequest.getInstance(xml);
			SmsData smsData = new SmsData();
			smsData.setCode(ws.getCode());
			smsData.setBalance(ws.getNode("Balance"));
			return smsData;

		} catch (Exception e) {
			// Failures are printed and null is returned, so callers must check for null instead of
			// catching SMSPluginException.
			e.printStackTrace();
		}
		return null;
	}


	// 获取禁用关键词
	public SmsData getBlackWords() throws SMSPluginException {
		try {
			StringBuilder strUrl = new StringBuilder(smsServiceUrl);
			// GetBlackWords sends only SmsKind, with no login or password.
			strUrl.append("/GetBlackWords").append("?SmsKind=").append(smsKind);
			// 发后台请求，并以xml文本形式输出返回结果
			String xml = HttpClientUtils.getReturnString(strUrl.toString());
			WsRequest ws = WsRequest.getInstance(xml);
			SmsData smsData = new SmsData();
			smsData.setCode(ws.getCode());
			smsData.setBlackWords(ws.getNode("BlackWords"));
			return smsData;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// 获取应该接收的上行短信
	@Override
	public List<SmsInfo> getMo() throws SMSPluginException {
		try {
			StringBuilder strUrl = new StringBuilder(smsServiceUrl);
			strUrl.append("/GetMo").append("?LoginName=").append(loginName)
					.append("&Password=").append(password).append("&SmsKind=")
					.append(smsKind);
			// 发后台请求，并以xml文本形式输出返回结果
			String xml = HttpClientUtils.getReturnString(strUrl.toString());
			WsRequest ws = WsRequest.getInstance(xml);
			// A nonzero service code yields null rather than an empty list, while network or parse
			// failures become SMSPluginException code 10000.
			if (ws.getCode() != 0) {
				return null;
			}			
			return ws.getMoSms();
		} catch (Exception e) {
			throw new SMSPluginException(10000, e.getMessage());
		}
	}

	// 查询内容中的禁用关键词
	public SmsData searchBlackWords(String msgContext) throws SMSPluginException {
		try {
			StringBuilder strUrl = new StringBuilder(smsServiceUrl);
			strUrl.append("/SearchBlackWords").append("?SmsKind=")
					.append(smsKind).append("&MsgContext=").append(URLEncoder.encode(msgContext, "UTF-8"));
			// 发后台请求，并以xml文本形式输出返回结果
			String xml = HttpClientUtils.getReturnString("UTF-8", strUrl.toString());
			WsRequest ws = WsRequest.getInstance(xml);
			SmsData smsData = new SmsData();
			smsData.setCode(ws.getCode());
			smsData.setBlackWords(ws.getNode("BlackWords"));
			return smsData;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// 设置帐号密码
	public SmsData setPassword(String loginName, String oldPassword,
			String newPassword) throws SMSPluginException {
		try {
			StringBuilder strUrl = new StringBuilder(smsServiceUrl);
			// The loginName parameter shadows the field, and both passwords go out exactly as
			// given, with no MD5 slicing and no URL-encoding.
			strUrl.append("/SetPassword").append("?LoginName=").append(loginName)
					.append("&OldPassword=").append(oldPassword)
					.append("&NewPassword=").append(newPassword);
			String xml = HttpClientUtils.getReturnString(strUrl.toString());
			WsRequest ws = WsRequest.getInstance(xml);
			SmsData smsData = new SmsData();
			smsData.setCode(ws.getCode());
			return smsData;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// 发送短信，可指定子扩展号
	@Override
	public SmsData sendEx(String sendSim, String expSmsId, String msgContext) throws SMSPluginException {
		try {		
			StringBuilder strUrl = new StringBuilder(smsServiceUrl);
			strUrl.append("/SendEx").append("?LoginName=").append(loginName)
					.append("&Password=").append(password)
					.append("&SmsKind=").append(smsKind).append("&SendSim=")
					.append(sendSim).append("&ExpSmsId=").
					append(expSmsId).append("&MsgContext=").append(URLEncoder.encode(msgContext, "UTF-8"));
			String xml = HttpClientUtils.getReturnString("UTF-8", strUrl.toString());
			WsRequest ws = WsRequest.getInstance(xml);
			SmsData smsData = new SmsData();
			// Only the result code is returned, so the caller must decide from it whether the send
			// succeeded.
			smsData.setCode(ws.getCode());
			return smsData;

		} catch (Exception e) {
			throw new SMSPluginException(10000, e.getMessage());
		}
	}

}
