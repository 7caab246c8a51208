/*
 * Pairs a default role with a list of corp rights through plain accessors; both are null until
 * set.
 */
package cn.com.midelia.wyt.version.init;

import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.sys.SysRole;

import java.util.List;

public class RightsInit {
	  private SysRole defaultRole;
      /**
       * This field is public, so code can read or replace it directly as well as through the
       * accessors below.
       */
      public List<WytCorpRight> corpRights;
	public SysRole getDefaultRole() {
		return defaultRole;
	}

	public void setDefaultRole(SysRole defaultRole) {
		this.defaultRole = defaultRole;
	}

	public List<WytCorpRight> getCorpRights() {
		return corpRights;
	}

	public void setCorpRights(List<WytCorpRight> corpRights) {
		this.corpRights = corpRights;
	}
      
}
