package com.alipay.config;

/* *
 *类名：AlipayConfig
 *功能：基础配置类
 *详细：设置帐户有关信息及返回路径
 */

public class AlipayConfig {
	
	// 合作身份者ID，签约账号
	public static String partner = "YOUR_PARTNER_ID";
	
	// 商户的密钥
	public static String key = "YOUR_ALIPAY_KEY";
	
	// 调试用，TXT日志文件路径
	public static String log_path = "D:\\alipay_log_" + System.currentTimeMillis()+".txt";
	
	// 卖家支付宝账号
	public static String seller_email = "seller@shop.example";
	
	// 字符编码格式 目前支持utf-8
	public static String input_charset = "UTF-8";

	// 签名方式 不需修改
	public static String sign_type = "MD5";

	// 访问模式
	public static  String transport= "http";
	
		//服务器异步通知页面路径 需http://格式的完整路径，不能加?id=123这类自定义参数，必须外网可以正常访问
		public static String notify_url = "http://pay.shop.example:8280/IMManage/returndata/to/alipaydata-verifyNotify.action";

		//页面跳转同步通知页面路径 需http://格式的完整路径，不能加?id=123这类自定义参数，必须外网可以正常访问
		public static String return_url = "http://pay.shop.example:8280/IMManage/returndata/to/alipaydata-verifyReturn.action";
}
