/*
 * Records client download events through the shared client-statistics base, with download as the
 * action type. lastest looks up the newest PC update for version type v and rewrites its download
 * URL to the host and port of the current request. On success the view receives lastestUrl;
 * otherwise a failure response is sent.
 */
package cn.com.midelia.wyt.web.actions.sys.statistics;

import cn.com.midelia.wyt.model.config.biz.IWytSysPCUpdateBiz;
import cn.com.midelia.wyt.model.po.enumtype.ClientActionType;
import cn.com.midelia.wyt.model.po.enumtype.Platform;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;
import cn.com.midelia.wyt.web.actions.statistics.AbstractClientStatisticsAction;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class DownloadStatisticsAction extends AbstractClientStatisticsAction {

	private static final long serialVersionUID = -3647647213010939573L;

	@Override
	protected ClientActionType getAction() {
		return ClientActionType.getDownload();
	}
	
	/**
	 * Defaults to the stable channel; setV can replace it before lastest runs.
	 */
	private VersionType v= VersionType.getStable();
	
	private String lastestUrl;

	public String getLastestUrl() {
		return lastestUrl;
	}

	public void setLastestUrl(String lastestUrl) {
		this.lastestUrl = lastestUrl;
	}
	
	@Resource
	IWytSysPCUpdateBiz wytSysPCUpdateBiz;
	
	public static String resolveUrl(String url) {
		if (StringUtils.isNotBlank(url) && url.startsWith("http://"))
		{
			url = url.substring("http://".length());
			if (url.indexOf("/") != -1)
			{
				String serverName = ServletActionContext.getRequest().getServerName();
				int port = ServletActionContext.getRequest().getServerPort();
				
				url = url.substring(url.indexOf("/"));
				return "http://" + serverName + (port==80?"":(":"+port)) + url;
			}
		}
		return url;
	}
	

	public String lastest() throws Exception {
		// Asks for the latest update for channel v on the PC platform. A null result leads to
		// sendFailure.
		WytSysPcupdate wytSysPcupdate = wytSysPCUpdateBiz.getLastPCUpdate(v, Platform.getPC(),false);
		if(wytSysPcupdate!=null){
			this.lastestUrl = resolveUrl(wytSysPcupdate.getDownloadUrl());
			return SUCCESS;
		}
		return sendFailure();
	}

	public VersionType getV() {
		return v;
	}

	public void setV(VersionType v) {
		this.v = v;
	}

	
}
