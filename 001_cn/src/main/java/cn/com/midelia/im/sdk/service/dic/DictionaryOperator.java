/*
 * Wraps five lookups of region and market data. Each builds a small parameter map, hands it to the
 * inherited postReturnString and returns the response text unchanged. Country and market requests
 * send an empty map, while province, district and city requests each send one id. Every method
 * turns an IOException into a ServiceException telling the user to check the im.server setting in
 * im.properties, and wraps any other failure in a CorpException. One shared instance is reached
 * through getInstance.
 */
package cn.com.midelia.im.sdk.service.dic;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.corp.exception.CorpException;
import cn.com.midelia.im.sdk.service.exception.ServiceException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@Operator("dic")
public class DictionaryOperator extends ServiceOperator {
	
	private DictionaryOperator(){}
	
	/**
	 * The JVM creates the single instance when this holder class is first initialized, which
	 * happens on the first getInstance call.
	 */
	private static class DictionaryOperatorHolder{
		static DictionaryOperator dictionaryOperator = new DictionaryOperator();
	}
	
	public static DictionaryOperator getInstance(){
		return DictionaryOperatorHolder.dictionaryOperator;
	}
	
	public String getCountry() {
		try{
			// No parameters are added, so the request carries an empty map.
			Map<String, String> params = new HashMap<String,String>();
			
			String result = postReturnString( params);
			if(log.isDebugEnabled()){
				log.debug(result);
			}
			return result;
			
			
		}catch (IOException  e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch (Exception e) {
			// IOException is caught first, so only failures that are not I/O errors reach this
			// wrapper.
			throw new CorpException(e.getMessage(),e);
		}
	}

	public String getProvince(Integer countryId) {
		try{
			Map<String, String> params = new HashMap<String,String>();
			// Concatenation turns a null countryId into the text "null" instead of failing here.
			params.put("countryId", countryId+"");
			String result = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(result);
			}
			return result;
		}catch (IOException  e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch (Exception e) {
			throw new CorpException(e.getMessage(),e);
		}
	} 
	public String getDistrict(Integer provinceId){
		try{
			Map<String, String> params = new HashMap<String,String>();
			params.put("provinceId", provinceId+"");
			String result = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(result);
			}
			return result;
		}catch (IOException  e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch (Exception e) {
			throw new CorpException(e.getMessage(),e);
		}
		
	}
	
	public String getCity(Integer districtId){
		try{
			Map<String, String> params = new HashMap<String,String>();
			params.put("districtId", districtId+"");
			String result = postReturnString(params);
			if(log.isDebugEnabled()){
				log.debug(result);
			}
			return result;
		}catch (IOException  e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch (Exception e) {
			throw new CorpException(e.getMessage(),e);
		}
	}
	public String getMarket(){
		try{
			Map<String, String> params = new HashMap<String,String>();
			String result = postReturnString(params );
			if(log.isDebugEnabled()){
				log.debug(result);
			}
			return result;
		}catch (IOException  e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch (Exception e) {
			throw new CorpException(e.getMessage(),e);
		}
	}

}
