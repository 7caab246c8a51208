/*
 * Client-side wrapper for corporation management calls. Each public method packs its arguments
 * into a string map, either as URL-encoded scalars or as a URL-encoded JSON form of an entity
 * under jsonString. It hands the map to the inherited postReturnString and turns the text reply
 * into a return value or an exception. Integer replies are parsed, and negative codes (or zero,
 * for update and changeSet) are mapped to a CorpException or CorpAddException carrying the code
 * and a message; getSet instead expects a JSON object with a success flag. An IOException from the
 * call becomes a ServiceException pointing at the im.server setting in im.properties, and one
 * shared instance is reached through getInstance.
 */
package cn.com.midelia.im.sdk.service.corp;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.corp.entity.CorpAdd;
import cn.com.midelia.im.sdk.service.corp.entity.CorpDelete;
import cn.com.midelia.im.sdk.service.corp.entity.CorpSet;
import cn.com.midelia.im.sdk.service.corp.entity.CorpUpdate;
import cn.com.midelia.im.sdk.service.corp.exception.CorpAddException;
import cn.com.midelia.im.sdk.service.corp.exception.CorpException;
import cn.com.midelia.im.sdk.service.corp.exception.isCorpExistsException;
import cn.com.midelia.im.sdk.service.exception.ServiceException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

@Operator(value = "corp")
public class CorpOperator extends ServiceOperator {
	/**
	 * Private, so the only instance is the one the holder creates.
	 */
	private CorpOperator() {
		
	}
	
	/**
	 * Holder idiom: the nested class is initialized on the first getInstance call, and the JVM
	 * runs class initialization once, so every caller gets the same CorpOperator.
	 */
	private static class CorpOperatorHolder {
		static CorpOperator corpOperator = new CorpOperator();
	}	
	public static CorpOperator getInstance(){  
		return CorpOperatorHolder.corpOperator;
	}  

	/**
	 * 企业状态更改
	 * 
	 * @param corpid      企业编号
	 * @param state 		新的状态
	 * @return
	 * @throws CorpException
	 */
	public Integer changeState(Integer corpid, Integer state)
			throws CorpException {
		try {
			Map<String,String> params = new HashMap<String,String>();
			// Both values go through toString before encoding, so a null corpid or state raises
			// NullPointerException, which the final catch wraps in a CorpException.
			params.put("corpId", URLEncoder.encode(corpid.toString(),"UTF-8"));
			params.put("state", URLEncoder.encode(state.toString(),"UTF-8"));
			String result = postReturnString(params);
			if(log.isDebugEnabled()) {
				log.debug(result);
			}
			// The reply must be a bare integer; any other text throws NumberFormatException and
			// surfaces as a CorpException saying the expected data was not returned. Example:
			// reply "1" returns 1, while reply "-2" throws a CorpException with code -2.
			Integer resInteger = Integer.valueOf(result);
			if(resInteger>=0){
				return resInteger;
			}
			else if(resInteger<0){
				throw new CorpException(resInteger, "更改状态失败！！");
			}
		} catch (NumberFormatException e) {
			throw new CorpException("没有返回预期的数据!",e);
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (CorpException e){
			throw e;
		} catch (Exception e){
			throw new CorpException(e.getMessage(),e);
		}
		return -1;
	}
	
	/**
	 * 企业创建
	 * 
	 * @param ca  CorpAdd 实例
	 * @return
	 * @throws CorpAddException
	 */
	public int add(CorpAdd ca) throws CorpAddException {
		try {
			// json-lib builds the JSON from the CorpAdd bean's properties; the whole JSON text is
			// URL-encoded and sent as the single jsonString parameter.
			JSONObject json = JSONObject.fromObject(ca);
			Map<String,String> params = new HashMap<String,String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			String result = postReturnString(params);
			if(log.isDebugEnabled()) {
				log.debug(result);
			}
			// A NumberFormatException here has no dedicated catch and reaches the Exception
			// branch, becoming a CorpAddException with the parser's message.
			Integer resultInteger = Integer.valueOf(result);
			if(resultInteger<0){
				// Each code from -1 to -19 names one rejected field or rule; for example, a reply
				// of "-3" throws code -3 saying the full corp name already exists. Any other
				// negative code lands in default, whose message suggests an outdated client.
				switch(resultInteger){
					case -1:throw new CorpAddException(resultInteger,"找不到企业全称字段!");
					case -2:throw new CorpAddException(resultInteger,"企业全称不能为空!");
					case -3:throw new CorpAddException(resultInteger,"企业全称已经存在!");
					case -4:throw new CorpAddException(resultInteger,"找不到企业级别字段!");
					case -5:throw new CorpAddException(resultInteger,"企业级别数据有误(<=0)");
					case -6:throw new CorpAddException(resultInteger,"找不到对应的企业级别");
					case -7:throw new CorpAddException(resultInteger,"找不到行业字段");
					case -8:throw new CorpAddException(resultInteger,"行业字段数据有误(<=0)");
					case -9:throw new CorpAddException(resultInteger,"找不到到对应的行业");
					case -10:throw new CorpAddException(resultInteger,"找不到用户别名字段");
					case -11:throw new CorpAddException(resultInteger,"别名不能为空");
					case -12:throw new CorpAddException(resultInteger,"找不到用户编号字段");
					case -13:throw new CorpAddException(resultInteger,"用户编号有误(<=0)");
					case -14:throw new CorpAddException(resultInteger,"找不到IM账号字段");
					case -15:throw new CorpAddException(resultInteger,"IM账号不能为空");
					case -16:throw new CorpAddException(resultInteger,"指定的创建者");
					case -17:throw new CorpAddException(resultInteger,"指定的创建者不能为企业用户");
					case -18:throw new CorpAddException(resultInteger,"终止时间必须大于开通时间");
					case -19:throw new CorpAddException(resultInteger,"重复的企业代码");
					default:throw new CorpAddException(resultInteger,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			// Zero and positive replies are returned unchanged.
			return resultInteger;
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (CorpAddException e){
			throw e;
		} catch (Exception e){
			throw new CorpAddException(e.getMessage(),e);
		}
	}

	/**
	 * Asks the server whether a corp with this name exists: any positive reply means yes, 0 means
	 * no, and -1 and -2 report a server error and an empty name. corpName goes into the map as
	 * given, without the URLEncoder step the other methods use. Only NumberFormatException and
	 * IOException are caught, so other runtime exceptions reach the caller unwrapped.
	 */
	public boolean isCorpExists(String corpName) throws isCorpExistsException{
		try 
		{
			String rs="";
			Map<String,String> params = new HashMap<String,String>();
			params.put("corpName", corpName);
			rs=postReturnString(params);
			if(log.isDebugEnabled()) {
				log.debug(rs);
			}
			int code=Integer.parseInt(rs);
			if (code>0) return true;
			switch(code){
				case 0:return false;
				case -1:throw new isCorpExistsException(code,"服务器处理异常!");
				case -2:throw new isCorpExistsException(code,"企业名称不能为空!");
				default:throw new isCorpExistsException(code,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
			}
		}
		catch (NumberFormatException e) {
			throw new isCorpExistsException("没有返回预期的数据!",e);
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}
	
	/**
	 * Sends an empty parameter map and returns the reply text as is, with no parsing or error-code
	 * check, so callers must interpret its format themselves.
	 */
	public String getCorpCategiries() throws ServiceException{
		try 
		{
			String rs="";
			Map<String,String> params = new HashMap<String,String>();
			rs=postReturnString(params);
			if(log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}
	}
	
	/**
	 * Returns the raw reply for one category id; a null cateId fails in toString and is wrapped in
	 * a CorpException by the catch-all.
	 */
	public String getCorpLevelsByCateId(Integer cateId) throws CorpException
	{
		String rs="";
		try {
			Map<String,String> params = new HashMap<String,String>();
			params.put("cateId", URLEncoder.encode(cateId.toString(),"UTF-8"));
			rs=postReturnString(params);
			if(log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;
			
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e){
			throw new CorpException(e.getMessage(),e);
		}
	}
	
	/**
	 * Same shape as getCorpCategiries: empty request, raw reply returned.
	 */
	public String getIndustries() throws ServiceException{
		try 
		{
			String rs="";
			Map<String,String> params = new HashMap<String,String>();
			rs=postReturnString(params);
			if(log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;
		}
		catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	 	}
	}
	
	/**
	 * 企业注销
	 * 
	 * @param cd （CorpDelete）
	 * @return
	 * @throws CorpException
	 */	
	public Integer del(CorpDelete cd) throws CorpException {
		try {
			JSONObject json = JSONObject.fromObject(cd);
			Map<String,String> params = new HashMap<String,String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			String result = postReturnString(params);
			if(log.isDebugEnabled()) {
				log.debug(result);
			}
			Integer resultInteger = Integer.valueOf(result);
			// Only -1 has its own message (deletion failed or corp not found); 0 and positive
			// values are returned as the result.
			if(resultInteger<0){
				switch(resultInteger){
					case -1:throw new CorpException(resultInteger,"删除企业失败(可能原因：该企业不存在或是没找到对应的企业)");
					default:throw new CorpException(resultInteger,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return resultInteger;
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (CorpException e){
			throw e;
		} catch (Exception e){
			throw new CorpException(e.getMessage(),e);
		}
	}
	
	/**
	 * 企业更新
	 * 
	 * @param cu(CorpUpdate)
	 * @return
	 * @throws CorpException
	 */	
	public Integer update(CorpUpdate cu) throws CorpException {
		try {
			JSONObject json = JSONObject.fromObject(cu);
			Map<String,String> params = new HashMap<String,String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			String result = postReturnString(params);
			if(log.isDebugEnabled()) {
				log.debug(result);
			}
			Integer resultInteger = Integer.valueOf(result);
			// Unlike add and del, zero counts as failure here. The 0 case reports bad parameters
			// and appends the request JSON, so a reply of "0" yields a message ending in the
			// serialized CorpUpdate. Codes -1 to -10 each name one failed check.
			if(resultInteger<=0){
				switch(resultInteger){
					case -10:throw new CorpException(resultInteger,"企业代码对应的企业不存在");
					case -9:throw new CorpException(resultInteger,"终止时间必须大于等于开通时间");
					case -8:throw new CorpException(resultInteger,"找不到对应的行业");
					case -7:throw new CorpException(resultInteger,"行业编号无效[<=0]");
					case -6:throw new CorpException(resultInteger,"找不到对应的企业级别");
					case -5:throw new CorpException(resultInteger,"企业级别编号无效[<=0]");
					case -4:throw new CorpException(resultInteger,"企业全称已被注册!");
					case -3:throw new CorpException(resultInteger,"找不到对应的企业!");
					case -2:throw new CorpException(resultInteger,"企业编号有误[<=0]");
					case -1:throw new CorpException(resultInteger,"找不到企业编号字段[id]");
					case 0:throw new CorpException(resultInteger,"参数有误!"+json.toString());
					default:throw new CorpException(resultInteger,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return resultInteger;
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (CorpException e){
			throw e;
		} catch (Exception e){
			throw new CorpException(e.getMessage(),e);
		}
	}	
	
	/**
	 * 更改企业专属配置
	 * 
	 * @param set(CorpSet)
	 * @return
	 * @throws CorpException
	 */	
	public boolean changeSet(CorpSet set) throws CorpException{
		try {
			JSONObject json = JSONObject.fromObject(set);
			Map<String,String> params = new HashMap<String,String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			String result = postReturnString(params);
			if(log.isDebugEnabled()) {
				log.debug(result);
			}
			Integer resultInteger = Integer.valueOf(result);
			// Same rule as update, where zero or negative fails; any positive reply is reported
			// only as true, so the number itself is discarded.
			if(resultInteger<=0){
				switch(resultInteger){
					case -4:throw new CorpException(resultInteger,"企业代码对应的企业不存在");
					case -3:throw new CorpException(resultInteger,"找不到对应的企业!");
					case -2:throw new CorpException(resultInteger,"企业编号有误[<=0]");
					case -1:throw new CorpException(resultInteger,"找不到企业编号字段[id]");
					case 0:throw new CorpException(resultInteger,"参数有误!"+json.toString());
					default:throw new CorpException(resultInteger,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return true;
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (CorpException e){
			throw e;
		} catch (Exception e){
			throw new CorpException(e.getMessage(),e);
		}
	}
	
	/**
	 * 获取企业专属配置 by corpCode
	 * 
	 * @param corpCode 企业代码
	 * @return
	 * @throws CorpException
	 */	
	public CorpSet getSet(String corpCode) throws CorpException
	{
		// Wraps the code in a one-key JSON object so both lookups share the request and error
		// handling of getSet(JSONObject).
		JSONObject json=new JSONObject();
		json.put("corpCode", corpCode);
		return getSet(json);
	}
	
	/**
	 * 获取企业专属配置 by corpId
	 * 
	 * @param corpId 企业编号
	 * @return
	 * @throws CorpException
	 */	
	public CorpSet getSet(Integer corpId) throws CorpException
	{
		// Same as the corpCode overload, but keyed by corpId.
		JSONObject json=new JSONObject();
		json.put("corpId", corpId);
		return getSet(json);
	}
	
	public CorpSet getSet(JSONObject json) throws CorpException{
		try {
			Map<String,String> params = new HashMap<String,String>();
			params.put("jsonString", URLEncoder.encode(json.toString(),"UTF-8"));
			String result = postReturnString(params);
			if(log.isDebugEnabled()) {
				log.debug(result);
			}
			// Unlike the other calls, the reply here is a JSON object: success true carries the
			// settings under result, and success false carries an integer error code. Text that is
			// not a JSON object throws from fromObject and is wrapped by the catch-all.
			JSONObject r=JSONObject.fromObject(result);
			// A reply without a success key is reported as code -100 with the outdated-client
			// message.
			if(!r.has("success")) throw new CorpException(-100,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
			if(r.getBoolean("success")){
				// toBean copies the properties of the result object onto a new CorpSet.
				return (CorpSet) JSONObject.toBean(r.getJSONObject("result"), CorpSet.class);
			}
			else{
				// A missing error key makes getInt throw, which the catch-all turns into a
				// CorpException with that message.
				Integer resultInteger = r.getInt("error");
				// The error codes match those of changeSet; for example,
				// {"success":false,"error":-4} throws code -4 saying no corp matches the corp
				// code.
				switch(resultInteger){
					case -4:throw new CorpException(resultInteger,"企业代码对应的企业不存在");
					case -3:throw new CorpException(resultInteger,"找不到对应的企业!");
					case -2:throw new CorpException(resultInteger,"企业编号有误[<=0]");
					case -1:throw new CorpException(resultInteger,"找不到企业编号字段[id]");
					case 0:throw new CorpException(resultInteger,"参数有误!"+json.toString());
					default:throw new CorpException(resultInteger,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (CorpException e){
			throw e;
		} catch (Exception e){
			throw new CorpException(e.getMessage(),e);
		}
	}
}
