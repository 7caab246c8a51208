/*
 * Records one client install event per request. The client version sent as v is resolved to an
 * update record; if one exists, a statistics row is saved with that update's id, the install
 * action type, and the caller's address, browser and operating system taken from the current HTTP
 * request. The outcome is reported through the inherited success or failure responses.
 */
package cn.com.midelia.wyt.web.actions.sys.statistics;

import cn.com.midelia.commons.ssh.utility.ClientInfo;
import cn.com.midelia.im.cluster.cache.version.UpdateInfo;
import cn.com.midelia.im.cluster.cache.version.UpdateManager;
import cn.com.midelia.wyt.model.po.enumtype.ClientActionType;
import cn.com.midelia.wyt.model.po.std.WytClientStatistics;
import cn.com.midelia.wyt.model.statistics.biz.IWytClientStatisticsBiz;
import cn.com.midelia.wyt.web.actions.statistics.AbstractClientStatisticsAction;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope(value = "prototype")
@Controller
public class InstallationStatisticsAction extends AbstractClientStatisticsAction {

	private static final long serialVersionUID = -6899237152887159927L;

	@Resource
	private IWytClientStatisticsBiz wytClientStatisticsBiz;

	private Integer v;
	private Integer type;

	public Integer getV() {
		return v;
	}

	public void setV(Integer v) {
		this.v = v;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * Returns a three-slot array of address, browser and OS; when no servlet request is bound, all
	 * three slots stay null.
	 */
	private String[] getClientInfo() {
		String[] cinfo = new String[3];
		HttpServletRequest request = ServletActionContext.getRequest();
		if (request == null) {
			return cinfo;
		}
		// Prefers the x-forwarded-for header over the socket address so callers behind a proxy are
		// counted by their forwarded address. The header is stored as-is, so it may hold a
		// comma-separated chain.
		if (request.getHeader("x-forwarded-for") == null) {
			cinfo[0] = request.getRemoteAddr();
		} else {
			cinfo[0] = request.getHeader("x-forwarded-for");
		}

		String agent = request.getHeader("user-agent");

		ClientInfo clientInfo = new ClientInfo(agent);
		// Concatenation keeps a null browser name from throwing and yields "null" text instead.
		cinfo[1] = clientInfo.getExplorerName() + " " + clientInfo.getExplorerVer();
		cinfo[2] = clientInfo.getOSName() + " " + clientInfo.getOSVer();
		return cinfo;
	}

	public String count() throws Exception {
		String[] cinfo = getClientInfo();
		// An unknown version yields null, and then nothing is saved.
		UpdateInfo updateInfo = UpdateManager.getInstance().getUpdate(v);
		if (updateInfo != null) {
			wytClientStatisticsBiz.save(new WytClientStatistics(updateInfo.getId(), getAction(), cinfo[0], cinfo[1], cinfo[2]));
			return sendSuccess();
		}
		return sendFailure();
	}

	@Override
	protected ClientActionType getAction() {
		return ClientActionType.getInstall();
	}
}
