/*
 * Singleton client for corp customer calls, mapped to the corpCustomer interface by its
 * annotation. Each method turns its entity into JSON, URL-encodes it as UTF-8 into the jsonString
 * parameter and posts it through postReturnString, whose endpoint comes from the calling method's
 * name. Save and delete read the reply as an integer status and turn bad statuses and failures
 * into exceptions. The page query returns the reply text unchanged.
 */
package cn.com.midelia.im.sdk.service.csm;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.csm.entity.CorpCustomer;
import cn.com.midelia.im.sdk.service.csm.entity.CustomersReturnPage;
import cn.com.midelia.im.sdk.service.csm.exception.CorpCustomerException;
import cn.com.midelia.im.sdk.service.exception.ServiceException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

@Operator(value="corpCustomer")
public class CorpCustomerOperator extends ServiceOperator {

	private CorpCustomerOperator(){
		
	}
	
	/**
	 * Holder idiom: the instance is created on the first getInstance call, once, through class
	 * initialization.
	 */
	private static class CorpCustomerOperatorHolder{
		static CorpCustomerOperator corpCustomerOperator=new CorpCustomerOperator();
	}
	
	public static CorpCustomerOperator getInstance(){
		return CorpCustomerOperatorHolder.corpCustomerOperator;
	}

	/**
	 * 添加企业号成员
	 */
	public int saveCorpCustomer(CorpCustomer corpCustomer) throws Exception {
		try {
			JSONObject json = JSONObject.fromObject(corpCustomer);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			// The endpoint is named after this method, for example
			// corpCustomer-saveCorpCustomer.action, so renaming the method changes the URL.
			String rs = postReturnString(params);
			if(this.log.isDebugEnabled()){
				this.log.debug(rs);
			}
			// A reply such as "12" returns 12; text that is not a plain integer, including text
			// with surrounding whitespace, throws NumberFormatException.
			Integer status = Integer.valueOf(rs);
			if (status <= 0) {
				switch (status) {
				// A status of 0 gets its own message; any negative status, for example -3, becomes
				// a CorpCustomerException carrying -3 and OTHER_ERROR.
				case 0:
					throw new CorpCustomerException(status,
							"数据提交出现异常：\n\t1.用户没有指定要添加到哪个企业,\n\t2.没有指定待添加的用户");
				default:
					throw new CorpCustomerException(status,this.OTHER_ERROR);
				}
			}
			return status;
		} catch (NumberFormatException e) {
			throw new CorpCustomerException("没有返回预期的数据!", e);
		} catch (UnsupportedEncodingException e) {
			throw new CorpCustomerException("参数传递有误!", e);
		} catch (IOException e) {
			throw new ServiceException(this.CANNOT_CONNECT_TO_SERVER);
		}
	}

	/**
	 * 删除企业号成员
	 */
	public int delCorpCustomer(CorpCustomer corpCustomer) throws Exception {
		try {
			JSONObject json = JSONObject.fromObject(corpCustomer);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String rs = postReturnString(params);
			if(this.log.isDebugEnabled()){
				this.log.debug(rs);
			}
			Integer status = Integer.valueOf(rs);
			if (status <= 0) {
				switch (status) {
				case 0:
					throw new CorpCustomerException(status,
							"数据提交出现异常：\n\t1.用户没有指定要删除企业下的用户,\n\t2.没有指定待删除的用户");
				default:
					throw new CorpCustomerException(status, this.OTHER_ERROR);
				}
			}
			return status;
		} catch (NumberFormatException e) {
			throw new CorpCustomerException("没有返回预期的数据!", e);
		} catch (UnsupportedEncodingException e) {
			throw new CorpCustomerException("参数传递有误!", e);
		} catch (IOException e) {
			throw new ServiceException(this.CANNOT_CONNECT_TO_SERVER);
		}
	}
	
	/**
	 * 分页获取企业成员,返回服务器的原始结果
	 */
	public String getCustomersReturnPage(CustomersReturnPage customersReturnPage) throws Exception {
		String rs="";
		try {
			JSONObject json = JSONObject.fromObject(customersReturnPage);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			rs = postReturnString(params);
			if(this.log.isDebugEnabled()){
				this.log.debug(rs);
			}
			return rs;
		} catch (IOException e) {
			throw new ServiceException(this.CANNOT_CONNECT_TO_SERVER);
		} catch(Exception e){
			throw new CorpCustomerException(e.getMessage(),e);
		}
	}
	
}
