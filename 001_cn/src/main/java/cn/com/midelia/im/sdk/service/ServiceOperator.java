/*
 * Base class for clients of an IM server over HTTP. A static initializer reads im.properties and
 * may override the server URL, operator path, extension and HttpClientUtils debug flag. Each post
 * method joins the server URL, the operator path and a name derived from the calling subclass
 * method, then delegates to HttpClientUtils. All instances share these static settings.
 */
package cn.com.midelia.im.sdk.service;

import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.util.ConfigUtil;
import cn.com.midelia.im.sdk.util.HttpClientCallback;
import cn.com.midelia.im.sdk.util.HttpClientUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ServiceOperator {
	protected final String CANNOT_CONNECT_TO_SERVER="无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!";
	protected final String OTHER_ERROR="其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!";
	private static String INTERFACE_URL="http://locahost/FocuIMManage/";
	private static String INTERFACE_OPERATOR_PATH="httpservices/";
	private static String INTERFACE_EXTENSION=".action";
	private static final String PROP_INTERFACE_URL="im.server";
	private static final String PROP_INTERFACE_DEBUG="im.debug";
	private static final String PROP_INTERFACE_OPERATOR_PATH="im.operator.path";
	private static final String PROP_FILE_NAME="im.properties";
	private static final String PROP_INTERFACE_EXTENSION="im.extension";
	/**
	 * When null, the defaults above are kept and getInterfaceName uses only the default names.
	 */
	private static Properties config=null;
	static{
		config=ConfigUtil.getPropertiesForClassPathOrJarFile(PROP_FILE_NAME);
		if(config!=null){
			INTERFACE_URL=config.getProperty(PROP_INTERFACE_URL,INTERFACE_URL);
			INTERFACE_OPERATOR_PATH=config.getProperty(PROP_INTERFACE_OPERATOR_PATH,INTERFACE_OPERATOR_PATH);
			INTERFACE_EXTENSION=config.getProperty(PROP_INTERFACE_EXTENSION,INTERFACE_EXTENSION);
			// Boolean.parseBoolean yields true only for "true" in any letter case; a missing key
			// or any other text turns debug off.
			HttpClientUtils.setDebug(Boolean.parseBoolean(config.getProperty(PROP_INTERFACE_DEBUG,"false")));
		}else{
			HttpClientUtils.setDebug(false);
		}
	}
	
	public static String getIMServer(){
		return INTERFACE_URL;
	}

	
	/**
	 * 设置IM服务器的地址
	 */
	public static void setInterfaceUrl(String interface_url) {
		// Affects later posts of every operator; the value is joined without a separator, so it
		// needs a trailing slash.
		INTERFACE_URL = interface_url;
	}
	
	protected Log log=LogFactory.getLog(this.getClass());
	
	/**
	 * Frame 0 is this method and frame 1 is the post method, so frame 2 is the subclass method
	 * that called the post method; calling through any extra helper would resolve the wrong frame.
	 * For saveCorpCustomer in a class annotated corpCustomer, the default is
	 * corpCustomer-saveCorpCustomer.action. The property im.operator.corpCustomer.saveCorpCustomer
	 * replaces it when present. A caller without the annotation gets an empty name.
	 */
	public static String getInterfaceName(){
		StringBuffer sb=new StringBuffer();
		StackTraceElement[] stacks=new Throwable().getStackTrace();
		Class<?> clazz;
		try {
			clazz = Class.forName(stacks[2].getClassName());
			if(clazz.isAnnotationPresent(Operator.class)){
				Operator operator=clazz.getAnnotation(Operator.class);
				String defaultName=operator.value()+"-"+stacks[2].getMethodName()+INTERFACE_EXTENSION;
				sb.append(config!=null?config.getProperty("im.operator."+operator.value()+"."+stacks[2].getMethodName(),defaultName):defaultName);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	public String postReturnString(Map<String, String> params) throws ConnectException, IOException{
		String interfaceUrl=INTERFACE_URL+INTERFACE_OPERATOR_PATH+getInterfaceName();
		return HttpClientUtils.postReturnString(interfaceUrl, params);
	}
	
	public Object postReturnStream(Map<String, String> params,HttpClientCallback callback) throws ConnectException, IOException{
		String interfaceUrl=INTERFACE_URL+INTERFACE_OPERATOR_PATH+getInterfaceName();
		return HttpClientUtils.postReturnStream(interfaceUrl, params,callback);
	}
	
	public String postFilesToServer(Part[] parts) throws ConnectException,
			IOException{
		String interfaceUrl=INTERFACE_URL+INTERFACE_OPERATOR_PATH+getInterfaceName();
		return HttpClientUtils.postFilesToServer(interfaceUrl, parts);
	}
	
	public static void main(String[] args) {
		System.out.println(INTERFACE_URL);
	}
}
