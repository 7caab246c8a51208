/*
 * Parses an XML request body with dom4j, with external entities and external DTD loading turned
 * off. The root's Code child is read as an int during construction, and the root is kept for later
 * lookups. getMoSms turns each MoSms child into an SmsInfo carrying the mobile number, content,
 * destination and time. getNode returns the text of a direct child of the root.
 */
package cn.com.midelia.im.plugins.sms;

import cn.com.midelia.commons.plugin.std.entity.sms.SmsInfo;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class WsRequest {
	
	private Element reqElement;
	
	/**
	 * The -1 never reaches callers: the constructor either stores the parsed Code or throws.
	 */
	private int code = -1;
	
	/**
	 * Each call parses its own XML.
	 */
	public static WsRequest getInstance(String strXml) throws Exception {
		return new WsRequest(strXml);
	}
	
	/**
	 * @param serviceXml
	 * @throws DocumentException 
	 */
	public WsRequest(String serviceXml) throws DocumentException {
		// 禁止解析外部实体
		SAXReader reader = new SAXReader();
		// A SAXException from setFeature is rethrown as DocumentException, so the constructor
		// declares only one checked type.
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}
		Document doc = reader.read(new StringReader(serviceXml));
		reqElement = doc.getRootElement();
		
		// If Code is missing, element returns null and getText throws NullPointerException;
		// non-numeric text throws NumberFormatException; either way construction fails.
		code = Integer.parseInt(reqElement.element("Code").getText());
	}
	
	@SuppressWarnings("unchecked")
	public List<SmsInfo> getMoSms() {
		// A root with no MoSms children gives an empty list, not null.
		List<SmsInfo> smsinfos=new ArrayList<SmsInfo>();
		List<Element> moSmsNodes=reqElement.elements("MoSms");
		Iterator<Element> ie=moSmsNodes.iterator();
		while(ie.hasNext()){
			Element moSms=ie.next();
			SmsInfo smsInfo=new SmsInfo();
			// All four children must be present, because element returns null for a missing child
			// and getText then throws.
			smsInfo.setMobile(moSms.element("Mobile").getText());
			smsInfo.setMsgContext(moSms.element("MsgContext").getText());
			smsInfo.setDestAddr(moSms.element("DestAddr").getText());
			smsInfo.setMoTime(moSms.element("MoTime").getText());
			smsinfos.add(smsInfo);
		}
		return smsinfos;
	}
	
	public String getNode(String node) {
		// elementText returns null when the root has no child with this name.
		return reqElement.elementText(node);	
	}
	
	public Element getReqElement() {
		return reqElement;
	}

	public int getCode() {
		return code;
	}
	
}
