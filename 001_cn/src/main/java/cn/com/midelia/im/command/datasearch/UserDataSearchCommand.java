/*
 * Answers a keyword search with two result sets: members of the caller's corporation whose data
 * matches the keywords, and JSON records fetched from every configured search interface address.
 * doCommand takes a result object from a pooled queue or makes one, fills the user content from
 * the corporation lookup and the web content from getJsonArray, sends it, and then returns both
 * the result and the request to their queues. getJsonArray puts the URL-encoded keywords and the
 * limit into each configured address, probes it with isValid, and reads the response one JSON
 * object per line. Request objects come from getProtocolObject and go back to the same inherited
 * queue when doCommand finishes.
 */
package cn.com.midelia.im.command.datasearch;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.user.UserDataSearchProtocol;
import cn.com.midelia.im.protocol.user.UserDataSearchResultProtocol;
import cn.com.midelia.wyt.model.config.biz.IWytSearchInterfaceBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytSearchInterface;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserDataSearchCommand extends BaseCommand<AbstractClient, UserDataSearchProtocol> {
	@Autowired
	IWytCorpUserBiz wytCorpUserBiz;
	@Autowired
    IWytUserBiz wytUserBiz;
	@Autowired
	IWytSearchInterfaceBiz wytSearchInterFaceBiz;
	/**
	 * Pool of reusable result objects; LinkedBlockingQueue keeps poll and offer thread-safe. A
	 * polled object may still hold an earlier search, which is why doCommand resets its fields
	 * first.
	 */
	protected Queue<UserDataSearchResultProtocol>userDataSearchResultProtocolQueue=new LinkedBlockingQueue<UserDataSearchResultProtocol>();
	 // Sends a HEAD request; any response message other than "Not Found" counts as reachable
	 public boolean isValid(String strUrl) {  
	        URL url;
	        try {  
	            url = new URL(strUrl);  
	            // A URL that is not HTTP makes this cast throw, and the catch turns that into
	            // false.
	            HttpURLConnection connt = (HttpURLConnection) url.openConnection();  
	            connt.setRequestMethod("HEAD");  
	            // Reading the message sends the HEAD request. A response with no reason phrase
	            // gives null, the comparison throws, and the result is false.
	            String strMessage = connt.getResponseMessage();  
	            if (strMessage.compareTo("Not Found") != 0) {  
	                return true;  
	            } else {  
	                return false;  
	            }  
	        } catch (Exception e) {  
	            return false;  
	        }  
	    }
	private static String encodeUrlValue(String value){
		try{
			// Every JVM must support UTF-8, so this checked exception is only rethrown as an
			// unchecked one.
			return URLEncoder.encode(value, "UTF-8");
		}catch(UnsupportedEncodingException e){
			throw new IllegalStateException(e);
		}
	}
	public JSONArray getJsonArray(String keyWords,int limit){
		JSONArray jsonArray=new JSONArray();
		// The keywords are encoded once, outside the loop. For example, "a b" becomes "a+b".
		String encodedKeyWords=encodeUrlValue(keyWords);
		List<WytSearchInterface>wtSearchInterfaces=wytSearchInterFaceBiz.getAll();
		for(int i=0 ;i<wtSearchInterfaces.size();i++){
			// the configured address holds the <%keywords%> and <%limit%> placeholders
			String endpoint=wtSearchInterfaces.get(i).getInterfaceAddress();
			 // For example, with keywords "a b" and limit 5, the query part
			 // "q=<%keywords%>&n=<%limit%>" becomes "q=a+b&n=5".
			 String tempUrl=endpoint.replace("<%keywords%>", encodedKeyWords);
			 tempUrl=tempUrl.replace("<%limit%>", String.valueOf(limit));
			 // The prefix check looks at the configured address, not at the substituted URL. Only
			 // plain http addresses are fetched, so https ones are skipped even when they answer
			 // the probe.
			 if(isValid(tempUrl)&&endpoint.startsWith("http://")){
					try{
						URL url = new URL(tempUrl);  
				        URLConnection conn = url.openConnection();  
				        InputStreamReader r = new InputStreamReader(  conn.getInputStream());  
				        BufferedReader rd = new BufferedReader(r);  	  
				        String line = null;  
					    // Each non-empty line must be one complete JSON object. A line that is not
					    // makes the JSONObject constructor throw, which ends this endpoint but
					    // keeps the objects already added.
					    while ((line= rd.readLine()) != null) {
					      if(line!=null&&!line.equals("")){
					    	  JSONObject lineJson=new JSONObject(line);
					    	  jsonArray.put(lineJson);
					      }
					    }
					    rd.close();  
					}catch(Exception e){
						// Any connect, read or parse failure is only logged, and the loop goes on
						// to the next interface.
						log.info(tempUrl + "无效地址！");
					}
			 }	 
	     }
		 // The array is empty when no interfaces are configured or none of them return lines.
		 return jsonArray;
	}
	@Override
	public void doCommand(AbstractClient client,UserDataSearchProtocol protocol) {
		UserDataSearchResultProtocol userDataSearchResultProtocol=userDataSearchResultProtocolQueue.poll();
		if(userDataSearchResultProtocol==null){
			userDataSearchResultProtocol =new UserDataSearchResultProtocol();
		}
		try{
			// These defaults are what gets sent if the lookup below throws before overwriting
			// them.
			userDataSearchResultProtocol.setUserContent("");
			userDataSearchResultProtocol.setWebContent(new JSONArray().toString());
			userDataSearchResultProtocol.setWordKeys(protocol.getKeyWords());
			try{
				// A negative corporation id means there is no corporation to search, so the user
				// content stays empty.
				if(client.getCorpID()>=0){//首先查询当前登陆的人所在的企业号
					List<WytCorpUser>wytCorpUsers=wytCorpUserBiz.getCorpUsers(client.getCorpID(), protocol.getKeyWords());
					JSONArray jsonArray=new JSONArray();
					for(int i=0;i<wytCorpUsers.size();i++){
						JSONObject json=new JSONObject();
						try {
							json.put("id", wytCorpUsers.get(i).getWytUser().getId());
							json.put("displayname", wytCorpUsers.get(i).getTrueName());
							json.put("sex", wytCorpUsers.get(i).getSex());
							
							//添加用户状态判断
							User tempUser = UserManager.getUser(wytCorpUsers.get(i).getId().getUserId());
							if(tempUser != null){
								json.put("state", tempUser.getUserState().getUserStateEnum().intValue());
							}else{
								json.put("state", 0);
							}
							jsonArray.put(json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// When nothing matches, the field is set to an empty string rather than "[]".
					if(jsonArray.length()==0){
						userDataSearchResultProtocol.setUserContent("");
					}else{
						userDataSearchResultProtocol.setUserContent(jsonArray.toString());
					}
			    }else{
			    	userDataSearchResultProtocol.setUserContent("");
			    }
				// The limit 5 goes into each address. How many records each endpoint returns is up
				// to that endpoint.
				userDataSearchResultProtocol.setWebContent(getJsonArray(protocol.getKeyWords(),5).toString());
				userDataSearchResultProtocol.setWordKeys(protocol.getKeyWords());
			}catch(Exception e){
				e.printStackTrace();
			}
			client.sendProtocol(ConProtocol.conSearchKeyWordsResult,userDataSearchResultProtocol);
		}finally{
			// Both objects are returned to their pools even if sending throws.
			userDataSearchResultProtocolQueue.offer(userDataSearchResultProtocol);
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conSearchKeyWords;
	}

	@Override
	public UserDataSearchProtocol getProtocolObject() {
		UserDataSearchProtocol userDataSearchProtocol=readProtocolQueue.poll();
		if(userDataSearchProtocol==null){
			userDataSearchProtocol=new UserDataSearchProtocol();
		}
		return userDataSearchProtocol;
	}
	
}
