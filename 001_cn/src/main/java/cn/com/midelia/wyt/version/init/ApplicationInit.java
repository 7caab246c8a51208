/*
 * Carries two lists of application records, one system-level and one per-corp, through plain
 * getters and setters with no logic. Both lists are null until set, and each setter keeps the list
 * reference it is given.
 */
package cn.com.midelia.wyt.version.init;

import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplications;

import java.util.List;

public class ApplicationInit {
	List<WytIndustryApplications> sysApps;//应用设置
	List<WytCorpIndustryApplications> corpApps;
	public List<WytIndustryApplications> getSysApps() {
		return sysApps;
	}

	public void setSysApps(List<WytIndustryApplications> sysApps) {
		this.sysApps = sysApps;
	}

	public List<WytCorpIndustryApplications> getCorpApps() {
		return corpApps;
	}

	public void setCorpApps(List<WytCorpIndustryApplications> corpApps) {
		this.corpApps = corpApps;
	}
	
	
}
