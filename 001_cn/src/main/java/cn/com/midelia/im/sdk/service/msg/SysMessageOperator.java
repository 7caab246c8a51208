/*
 * Sends system messages and corporate announcements and fetches them back, each time filling a
 * string map from the arguments and posting it through the inherited postReturnString. The two
 * sending methods parse the reply as an integer status and raise a SysMessageException for
 * negative values. The two fetching methods return the reply text unchanged. I/O failures become a
 * ServiceException pointing at the im.server setting in im.properties, and other failures are
 * wrapped in SysMessageException. One shared instance is reached through getInstance.
 */
package cn.com.midelia.im.sdk.service.msg;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.exception.ServiceException;
import cn.com.midelia.im.sdk.service.msg.entity.SysMessage;
import cn.com.midelia.im.sdk.service.msg.exception.SysMessageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@Operator("msg")
public class SysMessageOperator extends ServiceOperator {
	
	private static class SysMessageOpeatorHolder{
		static SysMessageOperator smo = new SysMessageOperator();
	}
	
	public static SysMessageOperator getInstance(){
		return SysMessageOpeatorHolder.smo;
	}
	
	public Integer sendMessageToUsers(SysMessage sm) throws SysMessageException{
		try{
			Map<String,String> paramsMap = new HashMap<String, String>();
			paramsMap.put("sender", sm.getSender());
			// Values that are not strings are joined with "", so a null becomes the text "null";
			// string fields such as sender go in as they are.
			paramsMap.put("display", sm.getDisplay()+"");
			paramsMap.put("closeDelay", sm.getCloseDelay()+"");
			paramsMap.put("showDelay", sm.getShowDelay()+"");
			paramsMap.put("announceType", sm.getAnnounceType()+"");
			paramsMap.put("frequency", sm.getFrequency()+"");
			paramsMap.put("title", sm.getTitle());
			paramsMap.put("content", sm.getContent());
			paramsMap.put("receivers", sm.getReceivers());
			paramsMap.put("position", sm.getPosition()+"");
			paramsMap.put("height", sm.getHeight()+"");
			paramsMap.put("width", sm.getWidth()+"");
			String re = postReturnString(paramsMap);
			if(log.isDebugEnabled()){
				log.debug(re);
			}
			// A reply that is not an integer throws NumberFormatException, which the last catch
			// wraps in SysMessageException. For example, "12" returns 12, "-1" reports empty
			// receivers, and "-5" falls to the default message about an outdated client.
			Integer status = Integer.valueOf(re);
			if(status<0){
				switch (status){
					case -1:throw new SysMessageException(status,"receivers,不能为空！");
					default : throw new SysMessageException(status,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return status;
		}catch(IOException e){
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch(SysMessageException e){
			throw e;
		}catch(Exception e){
			throw new SysMessageException(e.getMessage(),e);
		}
	}
	
	/**
	 * Sends the same fields as sendMessageToUsers plus code, the effective and expiry dates, the
	 * receive types, the realTime flag and url, and reads the status the same way.
	 */
	public Integer saveCorpAnnounce(String code,SysMessage sm) throws SysMessageException{
		try{
			Map<String,String> paramsMap = new HashMap<String, String>();
			paramsMap.put("code", code);
			paramsMap.put("sender", sm.getSender());
			paramsMap.put("display", sm.getDisplay()+"");
			paramsMap.put("closeDelay", sm.getCloseDelay()+"");
			paramsMap.put("showDelay", sm.getShowDelay()+"");
			paramsMap.put("announceType", sm.getAnnounceType()+"");
			paramsMap.put("frequency", sm.getFrequency()+"");
			paramsMap.put("title", sm.getTitle());
			paramsMap.put("content", sm.getContent());
			paramsMap.put("receivers", sm.getReceivers());
			paramsMap.put("position", sm.getPosition()+"");
			paramsMap.put("height", sm.getHeight()+"");
			paramsMap.put("width", sm.getWidth()+"");
			paramsMap.put("expiredDate", sm.getExpiredDate()+"");
			paramsMap.put("effectiveDate", sm.getEffectiveDate()+"");
			paramsMap.put("receiveType", sm.getReceiveType()+"");
			paramsMap.put("realTime", sm.isRealTime()+"");
			paramsMap.put("url", sm.getUrl());
			paramsMap.put("annReceiveType", sm.getAnnReceiveType()+"");
			String re = postReturnString(paramsMap);
			if(log.isDebugEnabled()){
				log.debug(re);
			}
			Integer status = Integer.valueOf(re);
			if(status<0){
				switch (status){
					case -1:throw new SysMessageException(status,"receivers,不能为空！");
					default : throw new SysMessageException(status,"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			}
			return status;
		}catch(IOException e){
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch(SysMessageException e){
			throw e;
		}catch(Exception e){
			throw new SysMessageException(e.getMessage(),e);
		}
	}
	
	public String getMessages(String code,Integer pageNo,Integer pageSize,Integer type) throws SysMessageException{
		String re = "";
		try{
			Map<String,String> paramsMap = new HashMap<String, String>();
			paramsMap.put("code", code);
			// Paging values and type are sent as text. Nothing here checks their range, and the
			// reply is not parsed.
			paramsMap.put("pageNo", pageNo+"");
			paramsMap.put("pageSize", pageSize+"");
			paramsMap.put("type", type+"");
			re = postReturnString(paramsMap);
			if(log.isDebugEnabled()){
				log.debug(re);
			}
			return re;
		}catch(IOException e){
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch(Exception e){
			throw new SysMessageException(e.getMessage(),e);
		}
	}
	
	public String getCorpAnnounceInfoById(Integer announceId) throws SysMessageException{
		String re = "";
		try{
			Map<String,String> paramsMap = new HashMap<String, String>();
			// Only the id is sent, and the reply text is returned as is.
			paramsMap.put("announceId", announceId+"");
			re = postReturnString(paramsMap);
			if(log.isDebugEnabled()){
				log.debug(re);
			}
			return re;
		}catch(IOException e){
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		}catch(Exception e){
			throw new SysMessageException(e.getMessage(),e);
		}
	}
	
}
