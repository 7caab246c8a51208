/*
 * Builds the advert reply for one client and sends it back. The caller's first role level picks
 * the chat-window text adverts and the login, main, chat, video and audio advert URLs. The
 * mini-window URL and size come from the corp's own JSON setting when that setting is enabled and
 * parses. Otherwise they come from the globally enabled configuration, and if none exists they
 * stay as an empty URL with zero size. As in the other commands, the request object is taken from
 * readProtocolQueue and returned to it in finally.
 */
package cn.com.midelia.im.command.advurl;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.corp.CorpSettingInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpSettingInfoManager;
import cn.com.midelia.im.protocol.advurl.ChatCharactersAdvertProtocol;
import cn.com.midelia.im.protocol.advurl.GetAdvertProtocol;
import cn.com.midelia.im.protocol.advurl.GetAdvertResultProtocol;
import cn.com.midelia.im.protocol.configuration.ConfigurationURLProtocol;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdvertisingClickBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;

import java.util.List;

import javax.annotation.Resource;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.stereotype.Component;

@Component
public class GetAdvertCommand extends BaseCommand<AbstractClient, GetAdvertProtocol> {

	protected String	protocolStr;
	@Resource
	private IWytSysAdvertisingClickBiz	wytSysAdverClickBiz;
	@Resource
	private IConfigUrlBiz				configUrlBiz;
	@Resource
	private IWytUserRoleLevelBiz	wytUserRoleLevelBiz;
	
	public GetAdvertCommand() {
		allAnonymity = true;
	}

	@Override
	public void doCommand(AbstractClient client, GetAdvertProtocol protocol) {
		try {
			GetAdvertResultProtocol getAdvertResultProtocol = new GetAdvertResultProtocol();
			WytUserRoleLevel roleLeavel = null;
			// Only the first role level is used; with no roles roleLeavel stays null and is passed
			// as null to every advert lookup below.
			List<WytUserRoleLevel> roleListList = wytUserRoleLevelBiz.getUserRoleLevels(client.getUserID());
			if(roleListList.size()>0){
				roleLeavel = roleListList.get(0);
			}
			
			//聊天窗口左下方的广告极其频率
			List<WytSysAdverValue> list = wytSysAdverClickBiz.getValuesByRole(roleLeavel,"chatadvertisingLeftBelow");
			ChatCharactersAdvertProtocol[] chatCharactersAdvertList;
			// A null list becomes an empty array, so the reply always carries an array, never
			// null.
			if(list!=null){
				chatCharactersAdvertList = new ChatCharactersAdvertProtocol[list.size()];
				for (int i = 0; i < list.size(); i++) {
					chatCharactersAdvertList[i] = new ChatCharactersAdvertProtocol();
					chatCharactersAdvertList[i].setId(list.get(i).getId());
					chatCharactersAdvertList[i].setUrl(list.get(i).getUrl());
					chatCharactersAdvertList[i].setCharacters(list.get(i).getVal());
				}
			}else{
				chatCharactersAdvertList = new ChatCharactersAdvertProtocol[0];
			}
			getAdvertResultProtocol.setChatCharactersAdvertList(chatCharactersAdvertList);
			
			// All five URLs are looked up up front for the same role and are each wrapped in a new
			// ConfigurationURLProtocol below.
			String loginAdverUrl = wytSysAdverClickBiz.getAdverUrlByRole(roleLeavel,"loginadvertising");
			String mainAdverUrl = wytSysAdverClickBiz.getAdverUrlByRole(roleLeavel,"MainAdvertisingUrl");
			String chatAdverUrl = wytSysAdverClickBiz.getAdverUrlByRole(roleLeavel,"chatadvertising");
			String videoAdverUrl = wytSysAdverClickBiz.getAdverUrlByRole(roleLeavel,"videoAdvertising");
			String audioAdverUrl = wytSysAdverClickBiz.getAdverUrlByRole(roleLeavel,"audioAdvertising"); 
			ConfigurationURLProtocol configurationURLProtocol = new ConfigurationURLProtocol();
			configurationURLProtocol.setUrl(loginAdverUrl);
			getAdvertResultProtocol.setLogintisingAdverUrl(configurationURLProtocol);
			
			configurationURLProtocol = new ConfigurationURLProtocol();
			configurationURLProtocol.setUrl(mainAdverUrl);
			getAdvertResultProtocol.setMaintisingAdverUrl(configurationURLProtocol);
			
			configurationURLProtocol = new ConfigurationURLProtocol();
			configurationURLProtocol.setUrl(chatAdverUrl);
			getAdvertResultProtocol.setChatadvertisingAdverUrl(configurationURLProtocol);
			
            // These defaults are what the client gets when no branch below finds a usable
            // configuration.
            configurationURLProtocol = new ConfigurationURLProtocol();
			configurationURLProtocol.setUrl("");
			configurationURLProtocol.setHeight(0);
            configurationURLProtocol.setWidth(0);
			// A corp ID of zero or below skips the corp settings and uses only the global
			// mini-window configuration.
			if(client.getCorpID()<=0){
				WytSysConfigurationUrl configUrl = configUrlBiz.getMiniUrlByIsEnable();
				if(configUrl!=null){
				    configurationURLProtocol.setUrl(configUrl.getUrl());
			        configurationURLProtocol.setHeight(configUrl.getHeight());
			        configurationURLProtocol.setWidth(configUrl.getWidth());
				}
			}else{
				CorpSettingInfo corpSettingInfo = CorpSettingInfoManager.getInstance().getSetting(client.getCorpID());
				// The corp setting is parsed only when it is longer than five characters; null or
				// shorter values go straight to the global fallback.
				if(corpSettingInfo!=null&&corpSettingInfo.getMiniPage() != null&&corpSettingInfo.getMiniPage().length()>5){
					try {
						JSONObject json = new JSONObject(corpSettingInfo.getMiniPage());
						// A missing or non-boolean "open" key throws JSONException and is handled
						// by the catch below.
						if(json.getBoolean("open")){
							// With org.json a missing "params" key throws JSONException instead of
							// returning null. When it is present it is appended to the URL, e.g.
							// url "/mini" with params "?id=7" gives "/mini?id=7".
							String params = json.getString("params");
							if(params!=null){
								configurationURLProtocol.setUrl(json.getString("url")+params);
							}else{
								configurationURLProtocol.setUrl(json.getString("url"));
							}
							// Height and width must be JSON integers, or the parse fails and the
							// catch applies.
							configurationURLProtocol.setHeight(json.getInt("height"));
							configurationURLProtocol.setWidth(json.getInt("width"));
						}else{
							WytSysConfigurationUrl configUrl = configUrlBiz.getMiniUrlByIsEnable();
							if(configUrl!=null){
							    configurationURLProtocol.setUrl(configUrl.getUrl());
						        configurationURLProtocol.setHeight(configUrl.getHeight());
						        configurationURLProtocol.setWidth(configUrl.getWidth());
							}
						}
					} catch (JSONException e) {
						// Any JSON failure falls back to the global configuration. If that is also
						// null, values already set before the failure stay in the reply.
						WytSysConfigurationUrl configUrl = configUrlBiz.getMiniUrlByIsEnable();
						if(configUrl!=null){
						    configurationURLProtocol.setUrl(configUrl.getUrl());
					        configurationURLProtocol.setHeight(configUrl.getHeight());
					        configurationURLProtocol.setWidth(configUrl.getWidth());
						}
					    e.printStackTrace();
					}
				}else{//获取后台配置的小窗口地址
	    			WytSysConfigurationUrl configUrl = configUrlBiz.getMiniUrlByIsEnable();
	    			if(configUrl!=null){
					    configurationURLProtocol.setUrl(configUrl.getUrl());
				        configurationURLProtocol.setHeight(configUrl.getHeight());
				        configurationURLProtocol.setWidth(configUrl.getWidth());
					}
	    		}
			}
            getAdvertResultProtocol.setMiniAdverUrl(configurationURLProtocol);
			
			configurationURLProtocol = new ConfigurationURLProtocol();
			configurationURLProtocol.setUrl(videoAdverUrl);
			getAdvertResultProtocol.setVideoAdverUrl(configurationURLProtocol);
			
			configurationURLProtocol = new ConfigurationURLProtocol();
			configurationURLProtocol.setUrl(audioAdverUrl);
			getAdvertResultProtocol.setVoiceAdverUrl(configurationURLProtocol);
			
			// The reply is serialised with ID 32020, while this command handles requests with ID
			// 32019.
			String protocolStr = client.getSendProtocol(32020, getAdvertResultProtocol);
			client.sendProtocol(protocolStr);
		} finally {
			// Returned in finally so the request object is recycled even if a lookup or the send
			// throws.
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return 32019;
	}

	@Override
	public GetAdvertProtocol getProtocolObject() {
		// Pooled request object; a new one is built only when the pool is empty.
		GetAdvertProtocol advertProtocol = readProtocolQueue.poll();
		if (advertProtocol == null) {
			advertProtocol = new GetAdvertProtocol();
		}
		return advertProtocol;
	}
}
