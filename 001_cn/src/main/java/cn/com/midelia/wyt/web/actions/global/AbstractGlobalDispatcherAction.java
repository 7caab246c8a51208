/*
 * Picks the Struts result name for a global entry request. A result already stored in the session
 * under user_last_access_action wins. Otherwise a missing server version leads to installation,
 * and a known version leads to a system or corp index page.
 */
package cn.com.midelia.wyt.web.actions.global;

import cn.com.midelia.util.Server;
import cn.com.midelia.util.Version;

import com.opensymphony.xwork2.ActionSupport;

import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;

public abstract class AbstractGlobalDispatcherAction extends ActionSupport{
	
	
	private static final long serialVersionUID = -151834753212392774L;

	public String execute() throws Exception {
		HttpSession session = ServletActionContext.getRequest().getSession();
		
		if(session.getAttribute("user_last_access_action")==null){
			Version version = Server.getVersion();
			if(version ==null)
				return "toInstall";
			else{
				// When the subclass allows corp management, only non-professional versions reach
				// toCorpIndex; in every other case toSysIndex is returned.
				if (allowDispatcherToCorpMng()) {
					if(version.isProfessional())
						return "toSysIndex";
					else
						return "toCorpIndex";
				}else
					return "toSysIndex";
			}
		}else{
			return (String) session.getAttribute("user_last_access_action");
		}
	}
	/**
	 * 是否允许跳转到集团管理界面
	 * @return
	 */
	protected abstract boolean allowDispatcherToCorpMng();
}
